/*
 * Closes the given dialog when its view is tapped. TimePickerDialogHelper sets it on the time
 * picker's cancel button, so that choice closes the picker without calling the time callback. The
 * enter and exit trace calls bracket the dismiss.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class CancelClickListener implements View.OnClickListener {

    final Dialog dialog;

    CancelClickListener(Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
