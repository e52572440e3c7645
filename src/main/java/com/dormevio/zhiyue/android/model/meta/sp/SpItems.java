/*
 * Wraps a category's providers; the list reads as null when absent.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.util.List;

/** The providers of a category. */
public class SpItems {
    private List<SpItem> items;

    public List<SpItem> getItems() {
        return items;
    }
}
