/*
 * Starts loading the next page of orders from the activity's current offset when the list asks for
 * more.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class OrderListLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

final OrderPlacedListActivity activity;

OrderListLoadMoreListener(OrderPlacedListActivity activity) {
  super();
  this.activity = activity;
}

@Override
public boolean onLoadMore() {
  if (activity.isLoading() || activity.isRefreshing()) {
    // False means no load was started, since a load or refresh is already running.
    return false;
  } else {
    // The callback records the loadVersion, status and tag name current when the request is made.
    activity.orderTask.loadOrders(activity.type, activity.getOffset(), activity.loadOption,
        activity.new OrderListLoadCallback(activity.loadVersion, activity.status, activity.tagName));
    return true;
  }
}

}
