/*
 * Runs when the close-order dialog is confirmed: it shows a progress dialog on the item holder and
 * sends the stored order id through the order task's confirmOrder request.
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
class CloseOrderConfirmListener implements DialogUtils.DialogConfirmListener {

final CloseOrderClickListener parent;
final String                  orderId;

CloseOrderConfirmListener(CloseOrderClickListener parent, String orderId) {
  super();
  this.parent = parent;
  this.orderId = orderId;
}

@Override
@Instrumented
public void onClick(View v) {
  VdsAgent.onClick(this, v);
  NBSEventTraceEngine.onClickEventEnter(v, this);
  parent.itemHolder.showProgressDialog(R.string.order_doing_deal_text);
  // Uses the same request method as the confirm-order flow. This flow differs only in its progress
  // text and in receiving the result through OrderDoneCallback.
  parent.itemHolder.activity.orderTask.confirmOrder(orderId, new OrderDoneCallback(this));
  NBSEventTraceEngine.onClickEventExit();
}

}
