/*
 * Reports the result of pinning a product to the top back to the product list screen. onBegin
 * shows the header progress and disables the edit button during the request. showResult restores
 * both. It then either shows a failure notice, or on success relabels the tapped row's top button,
 * clears all row selections and reloads the product list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.HashMap;

class TopProductCallback implements ActionCallbacks.ActionCallback {

    final TopProductClickListener clickListener;

    /**
     * This is the clicked view; the top label is searched for inside it.
     */
    final View view;

    TopProductCallback(final TopProductClickListener clickListener, final View v) {
        this.clickListener = clickListener;
        this.view = v;
    }

    @Override
    public void handle(Exception ex, Object res, int type) {
        // res must be an ActionMessage or null, because any other type makes this cast throw.
        showResult(ex, (ActionMessage) res, type);
    }

    @Override
    public void onBegin() {
        clickListener.holder.activity.findViewById(R.id.header_progress)
            .setVisibility(View.VISIBLE);
        clickListener.holder.activity.findViewById(R.id.text_item_edit)
            .setEnabled(false);
    }

    public void showResult(Exception ex, ActionMessage message, int type) {
        clickListener.holder.activity.findViewById(R.id.header_progress)
            .setVisibility(View.GONE);
        clickListener.holder.activity.findViewById(R.id.text_item_edit)
            .setEnabled(true);
        // Failure means an exception, no reply, or a code other than 0. For example, code 2 with
        // message "limit" and no exception shows the action_fail text followed by "limit". With a
        // null reply, nothing is appended.
        if (ex != null || message == null || message.getCode() != 0) {
            clickListener.holder.activity.notice(clickListener.holder.activity
                    .getString(R.string.action_fail)
                    + (ex == null ? "" + (message == null ? "" : message.getMessage())
                            : ex.getMessage()));
        } else {
            ((TextView) view.findViewById(R.id.text_product_top))
                .setText(R.string.btn_untop_product);
            // The label changes before the notice, and only on success. A failed call leaves the
            // previous label.
            clickListener.holder.activity.noticeResource(R.string.top_success);

            // Selections are reset before the products reload, so stale positions are not reused.
            clickListener.holder.selectStates = new HashMap<Integer, Boolean>();
            clickListener.holder.activity.reloadProducts();
            clickListener.holder.activity.productAdapter.notifyDataSetChanged();
        }
    }

}
