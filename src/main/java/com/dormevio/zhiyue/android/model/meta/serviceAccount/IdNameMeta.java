/*
 * Serializable id and name pair with getters only, each null when absent.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

/** An item known by its id and name. */
public class IdNameMeta implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
