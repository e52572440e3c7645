/*
 * Verify-code reply that JsonMapper maps from the members code, message, verify and othUser;
 * othUser stays null when the reply gives no such member or gives it as null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.user.User;

/**
 * The server's answer to a verify code check: verify is the MD5 of message + the phone's code, against
 * which the app checks the codes typed for that phone; othUser is the user the phone already belongs to.
 */
public class VerifyResult {
    private int code;
    private String message;
    private String verify;
    private User othUser;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getVerify() {
        return verify;
    }

    public User getOthUser() {
        return othUser;
    }
}
