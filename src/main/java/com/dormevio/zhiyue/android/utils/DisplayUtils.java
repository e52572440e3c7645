/*
 * Converts density-independent pixels to whole pixels, rounding to nearest for non-negative dp: 10
 * dp at density 2.75 gives 27.5 + 0.5, which casts to 28.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;

public class DisplayUtils {

    /** The size in pixels of dp density-independent pixels on this screen. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
