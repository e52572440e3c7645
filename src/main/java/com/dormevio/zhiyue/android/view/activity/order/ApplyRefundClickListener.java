/*
 * Handles a tap on an order list item's apply-refund control. It finds the item's order from the
 * tapped view and, when there is one, blocks a quick second tap and opens a confirm dialog whose
 * listener carries that order id. The analytics enter and exit calls bracket the handler.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ApplyRefundClickListener implements View.OnClickListener {

final OrderPlacedListActivity.OrderPlacedListItemAdapter itemHolder;

ApplyRefundClickListener(OrderPlacedListActivity.OrderPlacedListItemAdapter itemHolder) {
  super();
  this.itemHolder = itemHolder;
}

@Override
@Instrumented
public void onClick(View v) {
  VdsAgent.onClick(this, v);
  NBSEventTraceEngine.onClickEventEnter(v, this);
  OrderOrderMeta order = itemHolder.getOrder(v);
  // When getOrder finds nothing for the view, no dialog opens and only the trace exit runs.
  if (order != null) {
    final String orderId = order.getOrderId();
    ClickUtils.preventDoubleClick(v);
    DialogUtils.showConfirmDialog(itemHolder.activity.getActivity(), itemHolder.inflater, itemHolder.activity.getString(R.string.order_refund_customer_dialog_text), "", itemHolder.activity.getString(R.string.order_refund_text), new ApplyRefundConfirmListener(this, orderId), null);
  }
  NBSEventTraceEngine.onClickEventExit();
}

}
