/*
 * Decodes a local image file in two passes, first its bounds only and then a subsampled bitmap, on
 * the calling thread, and sets the result on the given view.
 */
package com.dormevio.zhiyue.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Shows local image files in image views, scaled down to the size they are shown at. */
public class ImageFetcher {

    /** Decodes the file at about size pixels a side and sets it on the view. */
    public void loadImage(String path, ImageView view, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // Smaller side divided by size, never below 1: a 4000x3000 file shown at size 300 gives
        // 3000 / 300 = 10, and a size of 0 is divided as 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, size));
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        view.setImageBitmap(bitmap);
    }
}
