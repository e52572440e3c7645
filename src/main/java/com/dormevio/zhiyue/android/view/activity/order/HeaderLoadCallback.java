/*
 * Base for a screen's load callbacks: onBegin shows the screen's header_progress view, and handle
 * hides it again and then either shows a failure notice or passes the result to onLoaded. The
 * screen's layout must contain header_progress. Subclasses supply only onLoaded.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** A screen's load: its header_progress shows while it runs; a failure shows action_fail with the message. */
abstract class HeaderLoadCallback implements ActionCallbacks.ActionCallback {
    final ZhiyueActivity activity;

    HeaderLoadCallback(ZhiyueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object result, int flag) {
        // The progress view is hidden before either branch, so it also goes away when the load
        // fails.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e != null) {
            // The action_fail text and the exception message are joined with no separator; flag is
            // not used.
            activity.notice(activity.getString(R.string.action_fail) + e.getMessage());
        } else {
            onLoaded(result);
        }
    }

    abstract void onLoaded(Object result);
}
