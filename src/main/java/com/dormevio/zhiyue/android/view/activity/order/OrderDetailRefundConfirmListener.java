/*
 * Runs when the detail screen's refund dialog is confirmed. It shows the activity's progress
 * dialog and sends a refund for the activity's orderId through a new OrderActionTask made from the
 * application's model.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.OrderActionTask;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailRefundConfirmListener implements DialogUtils.DialogConfirmListener {

final OrderDetailRefundClickListener detailListener;

OrderDetailRefundConfirmListener(OrderDetailRefundClickListener detailListener) {
  super();
  this.detailListener = detailListener;
}

@Override
@Instrumented
public void onClick(View v) {
  VdsAgent.onClick(this, v);
  NBSEventTraceEngine.onClickEventEnter(v, this);
  detailListener.activity.showProgressDialog(R.string.order_dealing_refund_text);
  // A new task is built on every confirm. The two empty strings are passed as they are, and the
  // activity's inner DetailRefundCallback is given the success message resource.
  new OrderActionTask(((ZhiyueApplication) detailListener.activity.getApplication()).getZhiyueModel()).refund(detailListener.activity.orderId, "", "", detailListener.activity.new DetailRefundCallback(R.string.order_refund_success_from_shop));
  NBSEventTraceEngine.onClickEventExit();
}

}
