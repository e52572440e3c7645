/*
 * Handles the refund button on the order detail screen: it blocks a quick repeat tap and shows a
 * simple confirm dialog whose listener sends the refund.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailRefundClickListener implements View.OnClickListener {

final OrderPlacedDetailActivity activity;

OrderDetailRefundClickListener(OrderPlacedDetailActivity activity) {
  super();
  this.activity = activity;
}

@Override
@Instrumented
public void onClick(View v) {
  VdsAgent.onClick(this, v);
  NBSEventTraceEngine.onClickEventEnter(v, this);
  // The repeat-tap guard is put on activity.refundButton, not on the view v passed in.
  ClickUtils.preventDoubleClick(activity.refundButton);
  // The new confirm listener is given this object, through which it reaches the activity and its
  // orderId.
  DialogUtils.showSimpleConfirmDialog(activity, activity.getLayoutInflater(), activity.getString(R.string.order_dialog_refund_text), "", activity.getString(R.string.btn_ok), true, new OrderDetailRefundConfirmListener(this));
  NBSEventTraceEngine.onClickEventExit();
}

}
