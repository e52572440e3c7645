/*
 * One review as plain Serializable data: the reviewed product's id, an int score (0 when absent)
 * and the text.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/** A customer's review of a product. */
public class ProductReviewMeta implements Serializable {
    private String id;
    private String productId;
    private int score;
    private String text;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public int getScore() {
        return score;
    }

    public String getText() {
        return text;
    }
}
