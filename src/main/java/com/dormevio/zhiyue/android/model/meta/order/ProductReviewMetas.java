/*
 * Wraps the review list; it reads as null when nothing filled it, so null-check before use.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/** The reviews of an order's products. */
public class ProductReviewMetas {
    private List<ProductReviewMeta> items;

    public List<ProductReviewMeta> getItems() {
        return items;
    }
}
