/*
 * Extends BaseListAdapter with paging for a LoadMoreListView. When the list's end scrolls into
 * view, the list's listener shows the progress bar and asks the LoadCallback for the page that
 * starts at the current item count. The answer goes to setData(), which splices it in, hides the
 * progress bar and tells the list whether to keep asking.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;

import java.util.List;

/** A BaseListAdapter for a LoadMoreListView, filled page by page. */
public abstract class LoadMoreListAdapter<T> extends BaseListAdapter<T> {

    /** Asked for the page that starts at offset when the list's end comes into view. */
    public interface LoadCallback {
        void onLoadMore(int offset);
    }

    protected final LoadMoreListView loadMoreListView;
    final View progressbar;

    public LoadMoreListAdapter(Activity context, int resource, LoadMoreListView loadMoreListView, View progressbar,
                               ItemListener listener, final LoadCallback callback) {
        super(context, resource, listener);
        this.loadMoreListView = loadMoreListView;
        this.progressbar = progressbar;
        if (callback != null) {
            loadMoreListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
                @Override
                public boolean onLoadMore() {
                    if (LoadMoreListAdapter.this.progressbar != null) {
                        LoadMoreListAdapter.this.progressbar.setVisibility(View.VISIBLE);
                    }
                    // The offset is the number of items already held, e.g. 20 after one page of
                    // 20. Returning true makes the list wait for setData before asking again.
                    callback.onLoadMore(getCount());
                    return true;
                }
            });
        }
    }

    /**
     * Keeps the first offset items and appends data (null appends nothing); hasMore lets the list
     * ask for the next page, and endText shows at the end when it may not.
     */
    public void setData(List<T> data, int offset, String endText, boolean hasMore) {
        // Trims down to offset items first. An offset of 0 replaces everything, as on a refresh;
        // an offset equal to the count just appends; an offset beyond the count removes nothing.
        while (list.size() > offset) {
            list.remove(list.size() - 1);
        }
        if (data != null) {
            list.addAll(data);
        }
        if (progressbar != null) {
            progressbar.setVisibility(View.GONE);
        }
        loadMoreListView.setLoadMoreState(hasMore, endText);
        notifyDataSetChanged();
    }
}
