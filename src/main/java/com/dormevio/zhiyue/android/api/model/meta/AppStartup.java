/*
 * Sign-in reply read by JsonMapper: getResult returns the reply's code member, and user is mapped
 * as a nested model, staying null when absent.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.User;

/** The server's answer to a sign-in: its result (the reply's code, 0 for success), message and the user. */
public class AppStartup {
    private int code;
    private String message;
    private User user;

    public int getResult() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
