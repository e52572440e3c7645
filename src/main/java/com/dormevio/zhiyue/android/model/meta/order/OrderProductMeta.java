/*
 * Carries one product's data: text, an image address, prices as strings, stock and sold count, the
 * type, three flags, and group fields that only a type 2 product fills. Fields have getters only.
 * Being Serializable, a product can travel whole through ObjectSerializer.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/**
 * A product of a shop item as its owner manages it. Type 1 and 2 are the two kinds of product (2 has
 * the group fields); pin marks a product pinned to the top, offline one taken off sale.
 */
public class OrderProductMeta implements Serializable {
    private String id;
    private String itemId;
    private String name;
    private String desc;
    /**
     * Can be passed to BitmapLoader.load, which accepts both forms of address named at getImages.
     */
    private String images;
    /**
     * Prices are kept as text, so they order as text: "10" sorts before "9". Parse them before
     * sorting or summing.
     */
    private String price;
    private String regularPrice;
    /**
     * Both stock and count default to 0 when absent, so a 0 cannot tell a missing value from none.
     */
    private int stock;
    private int count;
    private int type;
    /**
     * Exposed as isProductPin, isProductEditable and isOffline; each is false when absent.
     */
    private boolean pin;
    private boolean editable;
    private boolean offline;
    private String groupPrice;
    /**
     * Group fields read null or 0 on a product that lacks them, so check getType before showing
     * them.
     */
    private int groupMinAmount;
    private int groupMaxAmount;
    private int groupLimit;
    private String groupStartTime;
    private String groupCloseTime;
    private String groupNotice;
    private String deliveryTime;
    private String deliveryArea;
    private int groupStatus;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    /** The image's address, absolute or relative to the API's base address. */
    public String getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public int getStock() {
        return stock;
    }

    /** How many were sold. */
    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public boolean isProductPin() {
        return pin;
    }

    public boolean isProductEditable() {
        return editable;
    }

    public boolean isOffline() {
        return offline;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public int getGroupMinAmount() {
        return groupMinAmount;
    }

    public int getGroupMaxAmount() {
        return groupMaxAmount;
    }

    public int getGroupLimit() {
        return groupLimit;
    }

    public String getGroupStartTime() {
        return groupStartTime;
    }

    public String getGroupCloseTime() {
        return groupCloseTime;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public int getGroupStatus() {
        return groupStatus;
    }
}
