/*
 * Serializable data for one saved address; id, key and address are strings with getters only and
 * read as null when absent.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

/** One of the user's addresses: its key names the row and is what a request asks for. */
public class AddressDetailMeta implements Serializable {
    private String id;
    private String key;
    private String address;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getAddress() {
        return address;
    }
}
