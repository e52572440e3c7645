/*
 * Runs when the refund-to-customer dialog is confirmed: it shows the item holder's progress dialog
 * and asks the order task to refund the stored order id.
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
class RefundCustomerConfirmListener implements DialogUtils.DialogConfirmListener {

final RefundCustomerClickListener parent;
final String                      orderId;

RefundCustomerConfirmListener(RefundCustomerClickListener parent, String orderId) {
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
  // The two empty strings are passed as they are. RefundCustomerCallback dismisses the progress
  // dialog and reloads the list on success.
  parent.itemHolder.activity.orderTask.refund(orderId, "", "", new RefundCustomerCallback(this));
  NBSEventTraceEngine.onClickEventExit();
}

}
