/*
 * Hides a product row's loading spinner when its bitmap task reports the image as loaded.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

class ImageLoadedCallback extends BitmapLoader.BitmapTask.LoadCallback {
    final ShopProductListActivity.ProductItemHolder holder;

    ImageLoadedCallback(ShopProductListActivity.ProductItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoaded(BitmapLoader.BitmapTask task, Bitmap b) {
        // The bitmap argument is not checked, so the spinner is hidden even when b is null.
        holder.view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }
}
