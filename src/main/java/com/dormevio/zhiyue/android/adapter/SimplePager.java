/*
 * Gives ViewAnimator pager-style names: the current item is the displayed child's index, and
 * setting it shows that child alone.
 */
package com.dormevio.zhiyue.android.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/** Shows one of its child views at a time, the current page. */
public class SimplePager extends ViewAnimator {

    public SimplePager(Context context) {
        super(context);
    }

    public SimplePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Index in child order, where 0 is the first child added.
     */
    public int getCurrentItem() {
        return getDisplayedChild();
    }

    public void setCurrentItem(int item) {
        setDisplayedChild(item);
    }
}
