package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;

/** The order and shop calls of the API, each run off the main thread. */
public class OrderActionTask {

    public interface ProductReviewCallback {
        void onBegin();

        void onResult(Exception error, ProductReviewMetas productReviewMetas, int flag, boolean isCacheData);
    }

    final ZhiyueModel model;
    private ActionCallbacks.Task loading;

    public OrderActionTask(ZhiyueModel model) {
        this.model = model;
    }

    /** A page of the user's orders of the type ("customer" or "shop"), status 0 meaning any. */
    public void loadOrders(final String type, final int offset, final int status, ActionCallbacks.ActionCallback callback) {
        loading = ActionCallbacks.run(callback, new ActionCallbacks.Call<OrderOrderMetas>() {
            @Override
            public OrderOrderMetas call() throws Exception {
                return model.load(OrderOrderMetas.class, "order/list", "type", type, "offset", offset, "status", status);
            }
        });
    }

    public boolean isLoading() {
        return loading != null && loading.isRunning();
    }

    /** Drops the result of the running load. */
    public void cancel() {
        if (loading != null) {
            loading.cancel();
        }
    }

    public void applyRefund(String orderId, ActionCallbacks.ActionCallback callback) {
        action(callback, "order/applyRefund", "orderId", orderId);
    }

    public void confirmOrder(String orderId, ActionCallbacks.ActionCallback callback) {
        action(callback, "order/confirm", "orderId", orderId);
    }

    public void refund(String orderId, String reason, String memo, ActionCallbacks.ActionCallback callback) {
        action(callback, "order/refund", "orderId", orderId, "reason", reason, "memo", memo);
    }

    public void orderAction(String orderId, String reason, String memo, ActionCallbacks.ActionCallback callback) {
        action(callback, "order/action", "orderId", orderId, "reason", reason, "memo", memo);
    }

    public void denyRefund(String orderId, ActionCallbacks.ActionCallback callback) {
        action(callback, "order/denyRefund", "orderId", orderId);
    }

    public void shopOrderAction(String orderId, ActionCallbacks.ActionCallback callback) {
        action(callback, "order/shopAction", "orderId", orderId);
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
                callback.onResult(e, result, 0, false);
            }
        });
    }

    void action(ActionCallbacks.ActionCallback callback, final String path, final Object... form) {
        ActionCallbacks.run(callback, new ActionCallbacks.Call<Object>() {
            @Override
            public Object call() throws Exception {
                return model.action(path, form);
            }
        });
    }
}
