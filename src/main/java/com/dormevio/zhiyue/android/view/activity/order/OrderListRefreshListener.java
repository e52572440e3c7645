/*
 * On pull-to-refresh, it reloads the order list if nothing is loading. While a load is running, it
 * destroys that task instead and starts no reload.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

final OrderPlacedListActivity activity;

OrderListRefreshListener(OrderPlacedListActivity activity) {
  super();
  this.activity = activity;
}

@Override
public void onRefresh(PullToRefreshBase<ListView> refreshView) {
  if (!activity.isLoading()) {
    activity.reload();
  } else {
    activity.destroyTask();
  }
}

}
