/*
 * Reports the outcome of a confirm-order request to the order list. onBegin shows the header
 * progress view. handleResult hides that view, dismisses any progress dialog on the item holder,
 * then either shows a failure notice or reloads the list with a success notice. The activity is
 * reached through parent.parent.itemHolder.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class ConfirmOrderCallback implements ActionCallbacks.ActionCallback {

final ConfirmOrderConfirmListener parent;

ConfirmOrderCallback(ConfirmOrderConfirmListener parent) {
  super();
  this.parent = parent;
}

@Override
public void handle(Exception e, Object result, int event) {
  // result must be an ActionMessage or null, otherwise the cast throws ClassCastException.
  handleResult(e, (ActionMessage)result, event);
}

@Override
public void onBegin() {
  parent.parent.itemHolder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
}

public void handleResult(Exception e, final ActionMessage res, int event) {
  parent.parent.itemHolder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
  if (parent.parent.itemHolder.progressDialog != null) {
    parent.parent.itemHolder.progressDialog.dismiss();
  }
  if (e != null || res == null || res.getCode() != 0) { // 失败
    // Example: with an exception and no result, the text is the failure string, then the exception
    // message, then an empty string.
    String message = parent.parent.itemHolder.activity.getString(R.string.action_fail) + (e != null ? e.getMessage() : "") + (res != null ? res.getMessage() : "");
    parent.parent.itemHolder.activity.notice(message);
    return;
  }
  // 成功
  ++parent.parent.itemHolder.activity.loadVersion;
  // Runs after loadVersion has been raised, so the reload works under the new version.
  parent.parent.itemHolder.activity.reload();
  parent.parent.itemHolder.activity.noticeResource(R.string.order_paied_to_shop);
}

}
