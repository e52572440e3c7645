/*
 * Runs when the apply-refund dialog is confirmed: it shows the item holder's progress dialog, then
 * asks the list activity's order task to apply for a refund on the stored order id.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyRefundConfirmListener implements DialogUtils.DialogConfirmListener {

final ApplyRefundClickListener parent;
final String                   orderId;

ApplyRefundConfirmListener(ApplyRefundClickListener parent, String orderId) {
  super();
  this.parent = parent;
  this.orderId = orderId;
}

@Override
@Instrumented
public void onClick(View v) {
  VdsAgent.onClick(this, v);
  NBSEventTraceEngine.onClickEventEnter(v, this);
  parent.itemHolder.showProgressDialog(R.string.order_dealing_refund_text);
  // The callback dismisses the progress dialog shown above on both outcomes and reloads the list
  // on success.
  parent.itemHolder.activity.orderTask.applyRefund(orderId, new ApplyRefundCallback(this));
  NBSEventTraceEngine.onClickEventExit();
}

}
