/*
 * Turns the outcome of an address action request into feedback on the adapter reached through the
 * factory. onBegin shows the adapter's loading indicator. handle casts the result and passes it to
 * handleResult, which hides the indicator and then reports to the result callback. Each callback
 * is looked up at call time and skipped when null.
 */
package com.dormevio.zhiyue.android.adapter;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/** 操作请求的回调，结果通知 resultCallback */
class AddressActionCallback implements com.dormevio.zhiyue.android.view.task.ActionCallbacks.ActionCallback {
    final AddressSelectionAdapter.ItemListenerFactory factory;
    AddressActionCallback(AddressSelectionAdapter.ItemListenerFactory factory) {
        this.factory = factory;
    }

    @Override
    public void handle(Exception ex, Object result, int extra) {
        // A result that is not an ActionMessage throws ClassCastException here; a null result
        // passes through.
        handleResult(ex, (ActionMessage) result, extra);
    }
    @Override
    public void onBegin() {
        if (factory.adapter.loadingCallback != null)
            factory.adapter.loadingCallback.showLoading();
    }

    public void handleResult(Exception ex, ActionMessage result, int extra) {
        if (factory.adapter.loadingCallback != null)
            factory.adapter.loadingCallback.hideLoading();
        // Code 0 calls onSuccess, and any other code, for example 1, calls onFailure with the
        // server message; an exception or a null result calls onFailure(null).
        if (ex == null && result != null) {
            switch (result.getCode()) {
                case 0:
                    if (factory.adapter.resultCallback != null)
                        factory.adapter.resultCallback.onSuccess();
                    break;
                default:
                    if (factory.adapter.resultCallback != null)
                        factory.adapter.resultCallback.onFailure(result.getMessage());
                    break;
            }
        } else {
            if (factory.adapter.resultCallback != null)
                factory.adapter.resultCallback.onFailure(null);
        }
    }
}
