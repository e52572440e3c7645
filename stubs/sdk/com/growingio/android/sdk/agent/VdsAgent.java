// Stand-in for the GrowingIO analytics agent (not served by any registry): the trace calls do
// nothing, and showDialog shows the dialog, as the app relies on it.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class VdsAgent {
    private VdsAgent() {
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onCheckedChanged(Object listener, View view, boolean checked) {
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }
}
