/*
 * Runs when the confirm-order dialog is accepted: it shows the item holder's progress dialog and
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
class ConfirmOrderConfirmListener implements DialogUtils.DialogConfirmListener {

final ConfirmOrderClickListener parent;
final String                    orderId;

ConfirmOrderConfirmListener(ConfirmOrderClickListener parent, String orderId) {
  super();
  this.parent = parent;
  this.orderId = orderId;
}

@Override
@Instrumented
public void onClick(View v) {
  VdsAgent.onClick(this, v);
  NBSEventTraceEngine.onClickEventEnter(v, this);
  parent.itemHolder.showProgressDialog(R.string.order_pay_fail_apli_doing);
  // ConfirmOrderCallback hides that dialog and the header progress when the result comes back,
  // then reloads the list on success.
  parent.itemHolder.activity.orderTask.confirmOrder(orderId, new ConfirmOrderCallback(this));
  NBSEventTraceEngine.onClickEventExit();
}

}
