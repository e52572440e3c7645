/*
 * load makes a BitmapTask that serves as both the work and the result handler passed to
 * ActionCallbacks.run. call fetches and decodes the image; onResult puts it in the view and
 * informs the LoadCallback. The task is returned, and onLoaded receives it too, so a caller can
 * tell which load finished.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.io.InputStream;
import java.net.URL;

/** Loads images from their addresses (absolute, or relative to the API's base address) off the main thread. */
public class BitmapLoader {

    /** Loads the image into the view (when the image could be read), then tells the callback. */
    public static BitmapTask load(String address, ImageView view, BitmapTask.LoadCallback callback) {
        BitmapTask task = new BitmapTask(address, view, callback);
        ActionCallbacks.run(task, task);
        return task;
    }

    /** One image's load. */
    public static class BitmapTask implements ActionCallbacks.Call<Bitmap>, ActionCallbacks.Result<Bitmap> {

        /** Told on the main thread once the load ends; the bitmap is null when it failed. */
        public abstract static class LoadCallback {
            public abstract void onLoaded(BitmapTask task, Bitmap b);
        }

        final String address;
        final ImageView view;
        final LoadCallback callback;

        BitmapTask(String address, ImageView view, LoadCallback callback) {
            this.address = address;
            this.view = view;
            this.callback = callback;
        }

        @Override
        public Bitmap call() throws Exception {
            URL base = new URL(ZhiyueApplication.getInstance().getZhiyueModel().getBaseUrl());
            // URL(base, address) resolves a relative address against the base and ignores the base
            // for an absolute one. With a base whose path is /api/, "img/a.png" resolves under
            // /api/, while "/a.png" replaces the whole path.
            try (InputStream in = new URL(base, address).openStream()) {
                // decodeStream gives null for data it cannot decode, and try-with-resources closes
                // the stream either way.
                return BitmapFactory.decodeStream(in);
            }
        }

        @Override
        public void onResult(Exception e, Bitmap bitmap) {
            // On null the view keeps whatever image it already had.
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
            callback.onLoaded(this, bitmap);
        }
    }
}
