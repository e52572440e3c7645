package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/**
 * 商家处理订单回调
 */
class ShopOrderActionCallback implements ActionCallbacks.ActionCallback {
    final ShopOrderActionClickListener parent;
    /**
     * The button disabled at click time; it comes back whatever the outcome.
     */
    final View view;

    ShopOrderActionCallback(ShopOrderActionClickListener parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void handle(Exception e, Object action_result, int action_flag) {
        showResult(e, (ActionMessage) action_result, action_flag);
    }

    @Override
    public void onBegin() {
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void showResult(Exception e, ActionMessage result, int action_flag) {
        parent.holder.activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (parent.holder.progressDialog != null) {
            parent.holder.progressDialog.dismiss();
        }
        view.setEnabled(true);
        if (e == null && result != null && result.getCode() == 0) {
            parent.holder.activity.loadVersion++;
            parent.holder.activity.reload();
        } else {
            String error = parent.holder.activity.getString(R.string.action_fail)
                    + (e != null ? e.getMessage() : "")
                    + (result != null ? result.getMessage() : "");
            parent.holder.activity.notice(error);
        }
    }
}
