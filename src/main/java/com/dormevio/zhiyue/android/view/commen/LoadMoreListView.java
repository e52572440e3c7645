/*
 * Adds paging to the pull-to-refresh list. When the footer row comes into view, while more pages
 * are allowed and none is loading, the OnLoadMoreListener fires; setLoadMoreState() then ends that
 * load and sets the footer's text. A pull event entering manual refreshing calls the stored
 * refresh listener, so a refresh started from code reaches the same listener as a user pull.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A pull-to-refresh list with a footer that asks for the next page once it comes into view. Its
 * setRefreshing() starts a refresh too, through the listener given to setRefreshListener.
 */
public class LoadMoreListView extends PullToRefreshListView {

    public interface OnLoadMoreListener {
        /** Returns whether a load started; the footer then waits for setLoadMoreState. */
        boolean onLoadMore();
    }

    private OnLoadMoreListener loadMoreListener;
    private OnRefreshListener<ListView> refreshListener;
    /**
     * Starts false, so no page is asked for until setLoadMoreState(true, ...) has been called
     * once.
     */
    private boolean hasMore;
    private boolean loadingMore;
    private TextView footer;

    public LoadMoreListView(Context context) {
        super(context);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        // 48 density-independent pixels converted to pixels, e.g. 96 at density 2.0.
        footer.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        // Added as a non-selectable footer with no data. It counts in the list's total, so
        // scrolling it into view is what makes the scroll check below pass.
        getRefreshableView().addFooterView(footer, null, false);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last visible position reaches the total, e.g. first 12 plus 8
                // visible against 20 in all. The total > 0 check skips an empty list.
                if (hasMore && !loadingMore && loadMoreListener != null && total > 0 && first + visible >= total) {
                    // A false return leaves loadingMore clear, so the next scroll event asks
                    // again.
                    loadingMore = loadMoreListener.onLoadMore();
                }
            }
        });
        setOnPullEventListener(new OnPullEventListener<ListView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ListView> view, State state, Mode direction) {
                if (state == State.MANUAL_REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(view);
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshListener(OnRefreshListener<ListView> listener) {
        refreshListener = listener;
        // Kept here as well as handed to the library, because the pull-event path calls it
        // directly.
        setOnRefreshListener(listener);
    }

    /** After a page: whether more can be loaded, and the footer's text when nothing more can. */
    public void setLoadMoreState(boolean hasMore, String endText) {
        this.hasMore = hasMore;
        // Clearing loadingMore lets the next scroll to the end ask for another page.
        loadingMore = false;
        footer.setText(hasMore ? getContext().getString(R.string.load_more_loading) : endText);
    }
}
