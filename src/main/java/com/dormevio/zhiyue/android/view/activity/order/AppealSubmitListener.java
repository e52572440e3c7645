/*
 * Sends a customer appeal for the activity's order when the submit view is tapped, using the text
 * typed into the given EditText. Blank input never starts a request. The reply is handled by a new
 * AppealCallback created on the owning activity.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.task.OrderActionTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AppealSubmitListener implements View.OnClickListener {

    /**
     * The owning screen supplies the application model, the order being appealed and the callback
     * instance.
     */
    final OrderCustomerAppealActivity activity;

    final EditText text;

    AppealSubmitListener(OrderCustomerAppealActivity activity, final EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Trimming happens first, so input made only of spaces counts as blank and shows the toast
        // instead of sending.
        final String message = text.getText().toString().trim();

        if (StringHelper.isNotBlank(message)) {
            // activity.new creates the AppealCallback as an inner instance tied to this particular
            // activity.
            new OrderActionTask(((ZhiyueApplication) activity.getApplication()).getZhiyueModel())
                    .submitAppeal(activity.order.getOrderId(), message, activity.new AppealCallback());
        } else {
            ToastUtils.showToastRes(activity, R.string.order_customer_appeal_blank);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
