/*
 * Serializable line of an order, listed in OrderOrderMeta.products; count is an int and reads 0
 * when absent.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/** A product of an order and how many of it were bought. */
public class OrderProductCountMeta implements Serializable {
    private String id;
    private String name;
    private int count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
