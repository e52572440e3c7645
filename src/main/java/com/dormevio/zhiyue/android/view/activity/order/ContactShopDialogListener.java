/*
 * Acts on the row picked in the owner-contact list. It either dials the stored phone through a
 * tel: URI or opens a message to the stored user, then dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.DialogInterface;

import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ContactShopDialogListener implements DialogInterface.OnClickListener {

final ContactShopClickListener parent;
final String                   tel;
final String                   userId;
final String                   userName;

ContactShopDialogListener(ContactShopClickListener parent, String tel, String userId, String userName) {
  super();
  this.parent = parent;
  this.tel = tel;
  this.userId = userId;
  this.userName = userName;
}

@Override
@Instrumented
public void onClick(DialogInterface dialog, int which) {
  VdsAgent.onClick(this, dialog, which);
  // which is the row index. Row 0 means the phone entry when tel is non-blank and the message
  // entry otherwise, matching the list the click listener built.
  switch (which) {
  case 0:
    if (StringHelper.isNotBlank(tel)) {
      ClickUtils.openUri(parent.itemHolder.activity.getActivity(), "tel:" + tel);
    } else if (StringHelper.isNotBlank(userId)) {
      parent.itemHolder.contactByMessage(userId, userName);
    }
    dialog.dismiss();
    break;
  case 1:
    if (StringHelper.isNotBlank(userId)) {
      parent.itemHolder.contactByMessage(userId, userName);
    }
    dialog.dismiss();
    break;
  // Any other index leaves the dialog open.
  default:
    break;
  }
}

}
