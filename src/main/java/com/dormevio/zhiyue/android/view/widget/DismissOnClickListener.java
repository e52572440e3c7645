package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissOnClickListener implements View.OnClickListener {
    final DialogUtils.DialogCallback listener;
    final boolean dismissWhenNull;
    final Dialog dialog;
    
    DismissOnClickListener(DialogUtils.DialogCallback listener, boolean dismissWhenNull, Dialog dialog) {
        this.listener = listener;
        this.dismissWhenNull = dismissWhenNull;
        this.dialog = dialog;
    }
    
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Enter and exit bracket the handler, so keep the dismiss between them.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The dialog closes only when no callback was given and dismissWhenNull is set; with a
        // non-null listener this click leaves the dialog open.
        if (listener == null && dismissWhenNull) {
            dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
