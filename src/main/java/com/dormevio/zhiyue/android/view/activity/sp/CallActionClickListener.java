/*
 * Shows a confirmation dialog before calling a service item's first phone number. It is the first
 * link in a chain: confirming the dialog runs CallConfirmListener, which is given this listener
 * and reads its activity and item through it.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallActionClickListener implements View.OnClickListener {

    /**
     * Host screen, used for context, inflater and strings here, and reached through the parent
     * reference by the later listeners.
     */
    final SpMapDetailActivity activity;

    final SpItem item;

    CallActionClickListener(SpMapDetailActivity activity, SpItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The two tracking hooks are called first, and the matching exit call is last, so the
        // whole handler is bracketed.
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The content string's placeholder is filled with getFirstTel(), so the number shown is
        // the one the confirm step dials.
        DialogUtils.showSimpleConfirmDialog(activity.getActivity(), activity.getLayoutInflater(),
                activity.getString(R.string.called_action_title),
                String.format(activity.getString(R.string.called_action_content),
                        item.getFirstTel()),
                activity.getString(R.string.called_action), true,
                new CallConfirmListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
