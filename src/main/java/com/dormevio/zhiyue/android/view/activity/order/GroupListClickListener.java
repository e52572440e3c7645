/*
 * Opens the group-list screen for the item shown in a product edit dialog, passing that dialog's
 * activity and item details, then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupListClickListener implements View.OnClickListener {

/**
 * Gives access to the product edit dialog whose fields supply the activity and every item value
 * passed to start.
 */
final ProductEditDialog.ProductEditDialogListener dialogListener;

GroupListClickListener(ProductEditDialog.ProductEditDialogListener dialogListener) {
  super();
  this.dialogListener = dialogListener;
}

@Override
@Instrumented
public void onClick(View v) {
  // These are analytics hooks; the trace enter is paired with the exit at the end.
  VdsAgent.onClick(this, v);
  NBSEventTraceEngine.onClickEventEnter(v, this);
  // The null argument and the trailing 1 are passed as they are. Every item field is read from the
  // dialog held by dialogListener.
  OrderGroupListActivity.start(dialogListener.productEditDialog.activity, null, dialogListener.productEditDialog.itemId, dialogListener.productEditDialog.itemTitle, dialogListener.productEditDialog.itemImage,
      dialogListener.productEditDialog.itemPrice, dialogListener.productEditDialog.itemDesc, dialogListener.productEditDialog.itemCount, dialogListener.productEditDialog.itemType, 1);
  dialogListener.productEditDialog.dismiss();// 弹出新界面关闭对话框
  NBSEventTraceEngine.onClickEventExit();
}

}
