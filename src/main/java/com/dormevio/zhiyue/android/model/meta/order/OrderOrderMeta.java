/*
 * Holds one order with its money figures, its shop item and its per-product counts. OrderItemMeta
 * and OrderProductCountMeta are Serializable too, so the whole graph can go through Java
 * serialization together.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

/** A placed order. Status: 1 unpaid, 2 paid, 3 shipped, 4 refund asked, 5 done, 6 closed, 7 refunded. */
public class OrderOrderMeta implements Serializable {
    private String orderId;
    private int status;
    /**
     * Money values stay as the strings given, so nothing is rounded here; parse them before any
     * arithmetic.
     */
    private String amount;
    private String turnover;
    private String discount;
    private int isShareDiscount;
    private String payInfo;
    private OrderItemMeta item;
    private List<OrderProductCountMeta> products;

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getDiscount() {
        return discount;
    }

    public int getIsShareDiscount() {
        return isShareDiscount;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public OrderItemMeta getItem() {
        return item;
    }

    public List<OrderProductCountMeta> getProducts() {
        return products;
    }
}
