/*
 * Turns the outcome of a request started by RequestClickListener into feedback, reaching the
 * adapter through the parent listener's factory. onBegin shows the loading indicator. handle casts
 * the result to ActionMessage and passes it to handleResult, which hides the indicator and then
 * tells the adapter's request result listener of success or failure.
 */
package com.dormevio.zhiyue.android.adapter;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RequestActionCallback implements com.dormevio.zhiyue.android.view.task.ActionCallbacks.ActionCallback {
    final RequestClickListener parent;
    RequestActionCallback(RequestClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void handle(Exception ex, Object result, int extra) {
        // A result of any other type throws ClassCastException; a null result passes through.
        handleResult(ex, (ActionMessage) result, extra);
    }
    @Override
    public void onBegin() {
        if (parent.factory.adapter.loadingCallback != null)
            parent.factory.adapter.loadingCallback.showLoading();
    }

    public void handleResult(final Exception ex, final ActionMessage result, int extra) {
        if (parent.factory.adapter.loadingCallback != null)
            parent.factory.adapter.loadingCallback.hideLoading();
        // Code 0 calls onRequestSuccess, and any other code passes the server message to
        // onRequestFailure; an exception or a null result passes null instead.
        if (ex == null && result != null) {
            switch (result.getCode()) {
                case 0:
                    if (parent.factory.adapter.requestResultListener != null)
                        parent.factory.adapter.requestResultListener.onRequestSuccess();
                    break;
                default:
                    if (parent.factory.adapter.requestResultListener != null)
                        parent.factory.adapter.requestResultListener.onRequestFailure(result.getMessage());
                    break;
            }
        } else {
            if (parent.factory.adapter.requestResultListener != null)
                parent.factory.adapter.requestResultListener.onRequestFailure(null);
        }
    }
}
