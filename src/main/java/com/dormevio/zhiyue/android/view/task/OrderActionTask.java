/*
 * Wraps the order and shop endpoints: each method names an endpoint path and passes its arguments
 * to the ZhiyueModel as alternating key and value pairs, and the model runs the request and
 * reports to the given callback. Only the order list load is kept in loading, so isLoading and
 * cancel concern the most recent loadOrders call and no other request. loadProductReviews instead
 * runs its own background call and reports through ProductReviewCallback, calling onBegin
 * synchronously on the caller's thread before the request starts.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.order.ShopItemMeta;

import java.util.Map;

/** The order and shop calls of the API, each run off the main thread. */
public class OrderActionTask {

    public interface ProductReviewCallback {
        void onBegin();

        void onResult(Exception error, ProductReviewMetas productReviewMetas, int flag, boolean isCacheData);
    }

    final ZhiyueModel model;
    /**
     * The task of the latest loadOrders call; each call replaces it, so an earlier list load can
     * no longer be cancelled through this object.
     */
    private ActionCallbacks.Task loading;

    public OrderActionTask(ZhiyueModel model) {
        this.model = model;
    }

    /** A page of the user's orders of the type ("customer" or "shop"), status 0 meaning any. */
    public void loadOrders(String type, int offset, int status, ActionCallbacks.ActionCallback callback) {
        // The query carries type, offset and status as given; the returned task is kept so
        // isLoading and cancel can reach it.
        loading = model.load(callback, OrderOrderMetas.class, "order/list", "type", type, "offset", offset, "status", status);
    }

    public boolean isLoading() {
        // False before the first loadOrders call and once the kept task stops running.
        return loading != null && loading.isRunning();
    }

    /** Drops the result of the running load. */
    public void cancel() {
        if (loading != null) {
            loading.cancel();
        }
    }

    public void applyRefund(String orderId, ActionCallbacks.ActionCallback callback) {
        model.action(callback, "order/applyRefund", "orderId", orderId);
    }

    public void confirmOrder(String orderId, ActionCallbacks.ActionCallback callback) {
        model.action(callback, "order/confirm", "orderId", orderId);
    }

    public void refund(String orderId, String reason, String memo, ActionCallbacks.ActionCallback callback) {
        model.action(callback, "order/refund", "orderId", orderId, "reason", reason, "memo", memo);
    }

    public void orderAction(String orderId, String reason, String memo, ActionCallbacks.ActionCallback callback) {
        model.action(callback, "order/action", "orderId", orderId, "reason", reason, "memo", memo);
    }

    public void denyRefund(String orderId, ActionCallbacks.ActionCallback callback) {
        model.action(callback, "order/denyRefund", "orderId", orderId);
    }

    public void shopOrderAction(String orderId, ActionCallbacks.ActionCallback callback) {
        model.action(callback, "order/shopAction", "orderId", orderId);
    }

    public void loadProductReviews(final String orderId, boolean remote, final String next, final boolean cache,
                                   final ProductReviewCallback callback) {
        callback.onBegin();
        ActionCallbacks.run(new ActionCallbacks.Call<ProductReviewMetas>() {
            @Override
            public ProductReviewMetas call() throws Exception {
                return model.load(ProductReviewMetas.class, "order/reviews", "orderId", orderId, "next", next);
            }
        }, new ActionCallbacks.Result<ProductReviewMetas>() {
            @Override
            public void onResult(Exception e, ProductReviewMetas result) {
                // From this method the flag is always 0 and isCacheData is always false.
                callback.onResult(e, result, 0, false);
            }
        });
    }

    public void loadOrder(String orderId, ActionCallbacks.ActionCallback callback) {
        model.load(callback, OrderOrderMeta.class, "order/detail", "orderId", orderId);
    }

    public void submitAppeal(String orderId, String message, ActionCallbacks.ActionCallback callback) {
        model.action(callback, "order/appeal", "orderId", orderId, "message", message);
    }

    /** The shop item with its products. */
    public void loadShopProducts(String itemId, ActionCallbacks.ActionCallback callback) {
        model.load(callback, ShopItemMeta.class, "shop/products", "itemId", itemId);
    }

    /** Takes the products (product id to its item id) off sale, or back on sale when offline is false. */
    public void setProductsOffline(Map<String, String> itemIds, boolean offline, ActionCallbacks.ActionCallback callback) {
        // Both lists are built in the same pass over the map, so the nth product id lines up with
        // the nth item id: {"p1":"i1","p2":"i2"} becomes "p1,p2" and "i1,i2" in the map's
        // iteration order. An empty map leaves both builders empty.
        StringBuilder productIds = new StringBuilder();
        StringBuilder items = new StringBuilder();
        for (Map.Entry<String, String> entry : itemIds.entrySet()) {
            // The comma is added only before the second and later elements, so neither list has a
            // leading or trailing separator.
            productIds.append(productIds.length() == 0 ? "" : ",").append(entry.getKey());
            items.append(items.length() == 0 ? "" : ",").append(entry.getValue());
        }
        model.action(callback, "product/offline", "productIds", productIds, "itemIds", items, "offline", offline);
    }

    /** Pins the product to the top of its item's list, or unpins it. */
    public void setProductTop(String itemId, String productId, boolean top, ActionCallbacks.ActionCallback callback) {
        model.action(callback, "product/top", "itemId", itemId, "productId", productId, "top", top);
    }
}
