/*
 * One day's entry, built by the app with a date that never changes; status starts at 0 until
 * setStatus records the day's outcome.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/** One day of the sign-in history: its date ("2026-12-03") and status (1 signed, -1 missed, 0 neither). */
public class UsersignHistory {
    private final String date;
    private int status;

    public UsersignHistory(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
