/*
 * Final step of the id-name load: on a successful, non-null result it casts the result to
 * IdNameMeta and writes its name into the pager's current page.
 */
package com.dormevio.zhiyue.android.adapter;

import android.widget.TextView;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

/** Shows the loaded item's name on the pager's current page. */
class IdNameItemCallback implements com.dormevio.zhiyue.android.view.task.ActionCallbacks.ActionCallback {
    final IdNameListCallback parent;

    IdNameItemCallback(IdNameListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int extra) {
        // An exception or a null result leaves the page unchanged; the current page must be a
        // TextView, or the cast throws.
        if (ex == null && result != null) {
            ((TextView) parent.host.pager.getCurrentView()).setText(((IdNameMeta) result).getName());
        }
    }
}
