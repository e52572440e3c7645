/*
 * Handles confirmation of the call dialog. It opens a "tel:" URI for the item's first number, then
 * sends a CallCountRequest with the item's tel, id and the host intent's category id. The
 * request's result goes to CallCountCallback, which holds this listener to reach the activity and
 * item.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.view.task.CallCountRequest;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallConfirmListener implements DialogUtils.DialogConfirmListener {

    final CallActionClickListener parent;

    CallConfirmListener(
            CallActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialed number is getFirstTel(), while the count request below sends getTel().
        ClickUtils.openUri(parent.activity.getActivity(), "tel:" + parent.item.getFirstTel());
        CallCountRequest request = new CallCountRequest(
                (ZhiyueApplication) parent.activity.getApplication());
        // The category id comes from the host activity's intent, not from the item.
        request.send(parent.item.getTel(), parent.item.getId(),
                SpMapDetailActivity.getCatId(parent.activity.getIntent()), parent.item, new CallCountCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }

}
