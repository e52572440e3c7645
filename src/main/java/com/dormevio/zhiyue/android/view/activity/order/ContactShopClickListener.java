/*
 * Offers ways to reach the owner of an order's item. It reads the owner's phone, user id and name
 * from the item and builds a list dialog with either a phone entry and a message entry, or a
 * message entry alone. The chosen row goes to a dialog listener that keeps those three values.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.widget.ListDialogBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactShopClickListener implements View.OnClickListener {

final OrderPlacedListActivity.OrderPlacedListItemAdapter itemHolder;

ContactShopClickListener(OrderPlacedListActivity.OrderPlacedListItemAdapter itemHolder) {
  super();
  this.itemHolder = itemHolder;
}

@Override
@Instrumented
public void onClick(View v) {
  VdsAgent.onClick(this, v);
  NBSEventTraceEngine.onClickEventEnter(v, this);
  OrderOrderMeta order = itemHolder.getOrder(v);
  if (order != null) {
    ClickUtils.preventDoubleClick(v);
    String tel = "";
    String ownerUserId = "";
    String ownerUserName = "";
    // The three fields start as empty strings and keep that value when the order has no item,
    // which counts as blank in the checks below.
    if (order.getItem() != null) {
      tel = order.getItem().getOwnerTel();
    }
    if (order.getItem() != null) {
      ownerUserId = order.getItem().getOwnerUserId();
    }
    if (order.getItem() != null) {
      ownerUserName = order.getItem().getOwnerUserName();
    }
    CharSequence[] telAndMessageItems = new CharSequence[] { itemHolder.activity.getString(R.string.order_contact_shop_tel), itemHolder.activity.getString(R.string.order_contact_shop_message) };
    CharSequence[] messageItems = new CharSequence[] { itemHolder.activity.getString(R.string.order_contact_shop_message) };
    CharSequence[] items = null;
    // With neither a phone number nor an owner id, items stays null and no dialog is shown.
    if (StringHelper.isNotBlank(tel)) {
      items = telAndMessageItems;
    } else if (StringHelper.isNotBlank(ownerUserId)) {
      // Example: a blank phone with a set user id gives a one-entry list, so the message entry
      // becomes row 0.
      items = messageItems;
    } else {
      // This return skips the exit call at the end, so the trace exit is made here to keep it
      // paired with the enter.
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    // The dialog listener receives the same tel and user id used to pick the list, so it can tell
    // which entry a row index means.
    Dialog dialog = ListDialogBuilder.createListDialog(itemHolder.activity.getActivity(), itemHolder.inflater, itemHolder.activity.getString(R.string.order_apply_colse), items, new ContactShopDialogListener(this, tel, ownerUserId, ownerUserName), null);
    if (dialog instanceof Dialog)
      VdsAgent.showDialog(dialog);
    else {
      dialog.show();
    }
  }
  NBSEventTraceEngine.onClickEventExit();
}

}
