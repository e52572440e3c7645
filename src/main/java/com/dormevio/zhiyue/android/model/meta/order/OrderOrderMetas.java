/*
 * Wraps a page of OrderOrderMeta. When a value is absent, offset defaults to 0, hasMore to false
 * and items to null, so check items before iterating.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.util.List;

/** One page of orders: where it starts in the list and whether more follow. */
public class OrderOrderMetas {
    private int offset;
    private boolean hasMore;
    private List<OrderOrderMeta> items;

    public int getOffset() {
        return offset;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public List<OrderOrderMeta> getItems() {
        return items;
    }
}
