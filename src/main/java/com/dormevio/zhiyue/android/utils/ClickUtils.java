/*
 * Static helpers for click handlers that keep no state of their own; openUri reports a missing
 * handler app through ToastUtils instead of throwing.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ClickUtils {
    private static final long DOUBLE_CLICK_DELAY = 1000;

    /** Disables the view for a second, so that a quick second tap does not repeat the action. */
    public static void preventDoubleClick(final View view) {
        // A disabled view takes no taps, so any tap within DOUBLE_CLICK_DELAY (1000 ms) is
        // dropped; the re-enable runs through the view's own message queue.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, DOUBLE_CLICK_DELAY);
    }

    /** Opens the address (tel:, http: …) with whatever app Android finds for it. */
    public static void openUri(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Starting an activity from a context that is not an Activity throws without
        // FLAG_ACTIVITY_NEW_TASK, so this flag lets any context be passed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, e.getMessage());
        }
    }

    /** The phone number as typed, without spaces, dashes and a leading +86. */
    public static String normalizePhone(String phone) {
        // Spaces and dashes are removed first so the prefix test sees the true start: "+86
        // 138-0000-0000" becomes "+8613800000000", then "13800000000". A null phone throws
        // NullPointerException.
        return phone.replaceAll("[\\s-]", "").replaceFirst("^\\+86", "");
    }

    /** Hides the soft keyboard (hide) or shows it for the view. */
    public static void hideKeyboard(View view, Activity activity, boolean hide) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hide) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            // showSoftInput works on the focused view, so focus is taken first.
            view.requestFocus();
            manager.showSoftInput(view, 0);
        }
    }
}
