/*
 * Lets a customer write an appeal about an order and send it. start carries the order as a
 * serializable extra, and onCreate reads it back and gives the appeal text field to
 * AppealSubmitListener on the submit button. AppealCallback disables the button while a request
 * runs and enables it again when the answer comes, so one appeal is in flight at a time.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** The customer's appeal about an order: a text sent to the server. */
public class OrderCustomerAppealActivity extends ZhiyueActivity {

    OrderOrderMeta order;

    public static void start(Activity activity, OrderOrderMeta order) {
        activity.startActivity(new Intent(activity, OrderCustomerAppealActivity.class).putExtra("order", order));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_customer_appeal);
        // getSerializableExtra returns null when the activity was started without an "order"
        // extra, so order is null in that case.
        order = (OrderOrderMeta) getIntent().getSerializableExtra("order");
        findViewById(R.id.btn_submit).setOnClickListener(new AppealSubmitListener(this, (EditText) findViewById(R.id.text_appeal)));
    }

    /** The server's answer: on success a notice and the screen closes, else action_fail with the message. */
    class AppealCallback implements ActionCallbacks.ActionCallback {
        @Override
        public void onBegin() {
            findViewById(R.id.btn_submit).setEnabled(false);
        }

        @Override
        public void handle(Exception e, Object result, int flag) {
            findViewById(R.id.btn_submit).setEnabled(true);
            ActionMessage message = (ActionMessage) result;
            // Success needs both no exception and a code of 0. Because e is tested first, the cast
            // result is never read for its code when an exception came back, even if it is null.
            if (e == null && message.getCode() == 0) {
                noticeResource(R.string.order_customer_appeal_success);
                finish();
            } else {
                // The failure text is action_fail followed by the exception's message when there
                // is one, else by the server's message.
                notice(getString(R.string.action_fail) + (e != null ? e.getMessage() : message.getMessage()));
            }
        }
    }
}
