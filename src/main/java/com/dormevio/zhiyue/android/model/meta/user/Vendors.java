/*
 * Wraps the user; getUser is null when no user was filled in.
 */
package com.dormevio.zhiyue.android.model.meta.user;

/** The accounts (weixin, qq …) a user signs in with, and the user. */
public class Vendors {
    private User user;

    public User getUser() {
        return user;
    }
}
