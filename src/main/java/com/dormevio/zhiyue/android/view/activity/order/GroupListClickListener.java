package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the group list for the product being edited in the dialog, then closes that dialog.
 */
@NBSInstrumented
class GroupListClickListener implements View.OnClickListener {

final ProductEditDialog.ProductEditDialogListener groupDialog;

GroupListClickListener(ProductEditDialog.ProductEditDialogListener groupDialog) {
  super();
  this.groupDialog = groupDialog;
}

@Override
@Instrumented
public void onClick(View v) {
  VdsAgent.onClick(this, v);
  NBSEventTraceEngine.onClickEventEnter(v, this);
  // The null argument and the trailing 1 are passed as they are. Every item field is read from the
  // dialog held by groupDialog.
  OrderGroupListActivity.start(groupDialog.productEditDialog.activity, null, groupDialog.productEditDialog.itemId, groupDialog.productEditDialog.itemTitle, groupDialog.productEditDialog.itemImage,
      groupDialog.productEditDialog.itemPrice, groupDialog.productEditDialog.itemDesc, groupDialog.productEditDialog.itemCount, groupDialog.productEditDialog.itemType, 1);
  groupDialog.productEditDialog.dismiss();// 弹出新界面关闭对话框
  NBSEventTraceEngine.onClickEventExit();
}

}
