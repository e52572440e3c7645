/*
 * Action reply that JsonMapper fills from the code, message and extra members through the
 * no-argument constructor; the two-argument constructor builds a message inside the app.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/** The server's answer to an action: code 0 is success, anything else a refusal with its message. */
public class ActionMessage {
    private int code;
    private String message;
    private String extra;

    public ActionMessage() {
    }

    public ActionMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
