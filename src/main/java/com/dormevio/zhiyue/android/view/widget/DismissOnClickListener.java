/*
 * Reports each click to two analytics agents, then dismisses the dialog and passes the clicked
 * view to the callback's onCancel; with no callback, it dismisses only when the constructor flag
 * asks for it.
 */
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
    /**
     * Read only when listener is null.
     */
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
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With a callback the dialog closes and the callback runs; without one it closes only
        // when dismissWhenNull is set.
        if (listener != null) {
            // Dismiss comes before the callback, so onCancel runs after the dialog has been told
            // to close.
            dialog.dismiss();
            listener.onCancel(view);
        } else if (dismissWhenNull) {
            dialog.dismiss();
        }
        // Closes the trace opened by onClickEventEnter on every branch, including when nothing is
        // dismissed.
        NBSEventTraceEngine.onClickEventExit();
    }
}
