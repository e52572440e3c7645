/*
 * Receives the call-count request result and shows the item's call count on the host detail
 * screen, reached through two parent references.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.CallCountRequest;

class CallCountCallback implements CallCountRequest.ResultHandler {

    final CallConfirmListener parent;

    CallCountCallback(
            CallConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void handle(Exception e, ActionMessage m) {
        // The view is updated only on a non-null message with no exception; on failure it stays as
        // it was. The count shown comes from item.getTimes(), not from the response.
        if (e == null && m != null) {
            ((TextView) parent.parent.activity.findViewById(R.id.text_callcount)).setText(String.format(parent.parent.activity
                    .getString(R.string.called_count), parent.parent.item.getTimes()));
            // The count view is made visible only after its text is set.
            parent.parent.activity.findViewById(R.id.text_callcount).setVisibility(View.VISIBLE);
        }
    }

}
