/*
 * When a status tag is picked, it stores the status and its name on the list activity, raises
 * loadVersion, destroys the running task, clears the list data and calls setRefreshing(false).
 */
package com.dormevio.zhiyue.android.view.activity.order;

class OrderFilterListener implements OrderStatusFilter.StatusTagListener {

final OrderPlacedListActivity activity;

OrderFilterListener(OrderPlacedListActivity activity) {
  super();
  this.activity = activity;
}

@Override
public void onStatusSelected(int selectStatus, String statusName) {
  activity.status = selectStatus;
  activity.tagName = statusName;
  activity.loadVersion++;
  activity.destroyTask();
  activity.listAdapter.setData(null, 0, "", false);
  activity.listView.setRefreshing(false);
}

}
