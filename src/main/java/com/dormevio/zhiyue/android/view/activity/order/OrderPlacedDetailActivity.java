/*
 * Shows one placed order and offers the action that suits the viewer. onCreate wires the refund
 * and appeal buttons, and then loadOrder fetches the order by the id in the intent.
 * DetailLoadCallback fills the fields and chooses the visible button by comparing the item's owner
 * with the signed-in user. A successful refund answer calls loadOrder again, so status and buttons
 * are redrawn from the server's data instead of being patched locally.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.task.OrderActionTask;

/** One placed order: its id, status and amount; its shop may refund it, its customer appeal it. */
public class OrderPlacedDetailActivity extends ZhiyueActivity {

    String orderId;
    /**
     * Null until the first load finishes. The appeal button passes this field on as it stands, so
     * a tap before then sends null to OrderCustomerAppealActivity.
     */
    OrderOrderMeta order;
    View refundButton;
    /**
     * Shared with DetailRefundCallback, which dismisses it when a refund answer arrives. Each
     * showProgressDialog call replaces the earlier reference.
     */
    ProgressDialog progressDialog;

    public static void start(Activity activity, String orderId) {
        activity.startActivity(new Intent(activity, OrderPlacedDetailActivity.class).putExtra("orderId", orderId));
    }

    public static void startWithMode(Activity activity, String orderId, int mode) {
        activity.startActivity(new Intent(activity, OrderPlacedDetailActivity.class).putExtra("orderId", orderId)
                .putExtra("mode", mode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_placed_detail);
        orderId = getIntent().getStringExtra("orderId");
        refundButton = findViewById(R.id.btn_refund);
        refundButton.setOnClickListener(new OrderDetailRefundClickListener(this));
        findViewById(R.id.btn_appeal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderCustomerAppealActivity.start(OrderPlacedDetailActivity.this, order);
            }
        });
        loadOrder();
    }

    void loadOrder() {
        // Each load builds its own OrderActionTask, and nothing here cancels an earlier one.
        new OrderActionTask(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadOrder(orderId, new DetailLoadCallback());
    }

    void showProgressDialog(int messageRes) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(messageRes));
        progressDialog.show();
    }

    /** Shows the loaded order; the refund is the shop's, the appeal the customer's. */
    class DetailLoadCallback extends HeaderLoadCallback {
        DetailLoadCallback() {
            super(OrderPlacedDetailActivity.this);
        }

        @Override
        void onLoaded(Object result) {
            order = (OrderOrderMeta) result;
            // s indexes order_status_tags below, so a status outside that array's range throws
            // ArrayIndexOutOfBoundsException.
            int s = order.getStatus();
            // shop is true when the viewer owns the ordered item, tested by comparing the owner id
            // with the current user id through StringHelper.equals.
            boolean shop = StringHelper.equals(order.getItem().getOwnerUserId(),
                    ((ZhiyueApplication) getApplication()).getUserManager().getUserId());
            ((TextView) findViewById(R.id.text_order_id)).setText(getString(R.string.order_id_format, order.getOrderId()));
            ((TextView) findViewById(R.id.text_order_status)).setText(getResources().getStringArray(R.array.order_status_tags)[s]);
            ((TextView) findViewById(R.id.text_order_amount)).setText(getString(R.string.order_amount_format, order.getAmount()));
            // The refund button shows only to the shop and only for statuses 2 to 4. For example,
            // status 3 seen by the owner shows it, while status 5, or any status seen by a
            // customer, hides it.
            refundButton.setVisibility(shop && s >= 2 && s <= 4 ? View.VISIBLE : View.GONE);
            // The appeal button follows the opposite of shop, so the owner never sees it and every
            // other viewer always does.
            findViewById(R.id.btn_appeal).setVisibility(shop ? View.GONE : View.VISIBLE);
        }
    }

    /** The refund's answer: on success the string given and a reload, else action_fail with the message. */
    class DetailRefundCallback implements ActionCallbacks.ActionCallback {
        final int successStringRes;

        DetailRefundCallback(int successStringRes) {
            this.successStringRes = successStringRes;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Object result, int flag) {
            // The null check covers a refund answer that arrives when no dialog was ever created.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ActionMessage message = (ActionMessage) result;
            if (e == null && message.getCode() == 0) {
                noticeResource(successStringRes);
                // Reloading picks up the status the server set after the refund, instead of
                // changing order locally.
                loadOrder();
            } else {
                notice(getString(R.string.action_fail) + (e != null ? e.getMessage() : message.getMessage()));
            }
        }
    }
}
