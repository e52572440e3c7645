/*
 * Serializable user data. The no-argument constructor leaves every field at its default; the
 * two-argument one sets id and name, while blockComment stays false.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import java.io.Serializable;

/** The signed-in user. */
public class User implements Serializable {
    private String id;
    private String name;
    private boolean blockComment;

    public User() {
    }

    public User(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getBlockComment() {
        return blockComment;
    }
}
