/*
 * Plain Serializable data on an order's shop item, read through getters only. Because
 * OrderOrderMeta holds one as its item, this class being Serializable lets a whole order be
 * serialized with it.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

/** The shop item that an order was placed in, with its owner's contacts. */
public class OrderItemMeta implements Serializable {
    private String id;
    private String title;
    private String ownerTel;
    private String ownerUserId;
    private String ownerUserName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOwnerTel() {
        return ownerTel;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getOwnerUserName() {
        return ownerUserName;
    }
}
