/*
 * Checks the order detail screen's shop refund and the customer appeal screen the detail screen
 * starts. The refund test includes a refusal when the server's status changed after the screen
 * loaded. The appeal test checks that blank input is refused and that stored text is trimmed.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderPlacedDetailActivityTest extends AppTestBase {

    private static String status(OrderPlacedDetailActivity a) {
        return ((TextView) a.findViewById(R.id.text_order_status)).getText().toString();
    }

    private void refund(OrderPlacedDetailActivity a) {
        click(a.refundButton);
        assertEquals(a.getString(R.string.order_dialog_refund_text),
                ((TextView) dialog().findViewById(R.id.confirm_title)).getText().toString());
        // Uses performClick without waiting, so the progress dialog can be seen open while the
        // request is pending.
        dialog().findViewById(R.id.confirm_ok).performClick();
        assertTrue(a.progressDialog.isShowing());
        waitForLoads();
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void shopRefundsTheOrder() throws Exception {
        signIn("u2");
        OrderPlacedDetailActivity a = start(OrderPlacedDetailActivity.class, "orderId", "o1002");
        assertEquals("已付款", status(a));
        refund(a);
        assertEquals(a.getString(R.string.order_refund_success_from_shop), toast());
        assertEquals("已退款", status(a));

        a = start(OrderPlacedDetailActivity.class, "orderId", "o1003");
        // The status changes after the screen loaded, so the refund is still offered but the
        // server refuses it and the shown status stays.
        server.find("orders", "orderId", "o1003").put("status", 6);
        refund(a);
        // The toast appends the server's message to the failure text.
        assertEquals(a.getString(R.string.action_fail) + "订单当前状态不能进行此操作", toast());
        assertEquals("已发货", status(a));
    }

    @Test
    public void customerAppealsWithText() throws Exception {
        signIn("u1");
        OrderPlacedDetailActivity detail = start(OrderPlacedDetailActivity.class, "orderId", "o1002");
        click(detail.findViewById(R.id.btn_appeal));
        // The appeal screen is built from the intent the detail screen started.
        OrderCustomerAppealActivity a = Robolectric.buildActivity(OrderCustomerAppealActivity.class, started(detail)).setup().get();
        EditText text = a.findViewById(R.id.text_appeal);
        text.setText("   ");
        click(a.findViewById(R.id.btn_submit));
        assertEquals(a.getString(R.string.order_customer_appeal_blank), toast());
        // Whitespace alone counts as blank, so nothing is stored.
        assertFalse(server.find("orders", "orderId", "o1002").has("appeal"));

        text.setText(" 没有收到货 ");
        click(a.findViewById(R.id.btn_submit));
        // The text is stored trimmed, and the screen then finishes.
        assertEquals("没有收到货", server.find("orders", "orderId", "o1002").getString("appeal"));
        assertEquals(a.getString(R.string.order_customer_appeal_success), toast());
        assertTrue(a.isFinishing());
    }
}
