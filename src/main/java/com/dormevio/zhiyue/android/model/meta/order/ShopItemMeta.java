/*
 * Holds a shop item's details as strings and its list of OrderProductMeta, with getters only.
 * Unlike the order classes it is not Serializable, so it cannot be passed to
 * ObjectSerializer.serialize as is; its products, which are Serializable, can.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/** A shop item as its owner manages it: the shop's details and its products, pinned ones first. */
public class ShopItemMeta {
    private String title;
    private String info;
    private String contact;
    private String address;
    private String notice;
    private String clipId;
    private String category;
    private List<OrderProductMeta> products;

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getContact() {
        return contact;
    }

    public String getAddress() {
        return address;
    }

    public String getNotice() {
        return notice;
    }

    public String getClipId() {
        return clipId;
    }

    public String getCategory() {
        return category;
    }

    public List<OrderProductMeta> getProducts() {
        return products;
    }
}
