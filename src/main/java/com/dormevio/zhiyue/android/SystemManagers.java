/*
 * Gives the app's helpers system services through the context it is built with, asking that
 * context anew on every call.
 */
package com.dormevio.zhiyue.android;

import android.content.ContentResolver;
import android.content.Context;

/** The system services that the app's helpers use. */
public class SystemManagers {
    private final Context context;

    SystemManagers(Context context) {
        this.context = context;
    }

    public ContentResolver getContentResolver() {
        return context.getContentResolver();
    }
}
