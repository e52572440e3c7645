/*
 * Starts a two-step load for a pager: the list result goes to an IdNameListCallback holding this
 * host, and IdNameItemCallback, built on that callback, reaches the pager through its host to show
 * the fetched item.
 */
package com.dormevio.zhiyue.android.adapter;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/**
 * Pages of id-name items: load() fetches the id-name list, then the item of the pager's current page by
 * its id, and shows its name on that page (a TextView).
 */
public class IdNameHost {
    final SimplePager pager;
    final ServiceAccountTask service;
    /** The running list load; null once its result has come. */
    ActionCallbacks.Task pendingTask;

    public IdNameHost(SimplePager pager) {
        this.pager = pager;
        this.service = new ServiceAccountTask(ZhiyueApplication.getInstance().getZhiyueModel());
    }

    /** Loads the list and then the current page's item; does nothing while a list load runs. */
    public void load() {
        // Prevents overlapping list loads: a new load starts only while pendingTask is null, and
        // the task it returns is kept here.
        if (pendingTask == null) {
            pendingTask = service.loadIdNames(new IdNameListCallback(this));
        }
    }
}
