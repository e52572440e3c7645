/*
 * Tests the order list screen for customer u1 and shop u2: paging, status filter tags, pull to
 * refresh, and each row button's request or screen launch. Rows are read by inflating a fresh
 * adapter view for an order id, so status text reflects the adapter's data after each request.
 * Most actions open a confirm dialog, and confirm() taps its OK button and waits for the request
 * that follows.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderPlacedListActivityTest extends AppTestBase {

    private OrderPlacedListActivity open(String user, String type) throws Exception {
        signIn(user);
        // Every list starts with the given type, customer or shop, and the status extra 0.
        return start(OrderPlacedListActivity.class, "type", type, "status", 0);
    }

    private static List<String> ids(OrderPlacedListActivity a) {
        List<String> ids = new ArrayList<>();
        // Collects ids in adapter order, which is the order the list shows.
        for (int i = 0; i < a.listAdapter.getCount(); i++) {
            ids.add(a.listAdapter.getItem(i).getOrderId());
        }
        return ids;
    }

    /** The adapter's row for the order, as the list shows it. */
    private static View row(OrderPlacedListActivity a, String orderId) {
        int position = ids(a).indexOf(orderId);
        // The position is looked up by id, so the row follows its order wherever paging or
        // filtering placed it.
        return a.listAdapter.getView(position, null, a.listView.getRefreshableView());
    }

    private static String status(OrderPlacedListActivity a, String orderId) {
        return ((TextView) row(a, orderId).findViewById(R.id.text_order_status)).getText().toString();
    }

    private static void confirm() {
        click(dialog().findViewById(R.id.confirm_ok));
    }

    private static void pull(View list) {
        // All events share one timestamp.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
        // Down at y 0, then moves to 20, 40 and 800 before lifting: a long downward drag from the
        // top that pulls the list to refresh.
        for (int y : new int[]{20, 40, 800}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        waitForLoads();
    }

    @Test
    public void listsFiltersPagesAndReloads() throws Exception {
        OrderPlacedListActivity a = open("u1", "customer");
        // The first page holds 5 orders; scrolling to the end loads the rest, 8 in all.
        assertEquals(5, a.listAdapter.getCount());
        a.listView.getRefreshableView().setSelection(a.listAdapter.getCount());
        waitForLoads();
        assertEquals(8, a.listAdapter.getCount());

        ViewGroup tags = a.findViewById(R.id.status_filter);
        tags.getChildAt(2).performClick();
        // Tapping the tags at index 2 and then 5 leaves only o1005 and o1006.
        tags.getChildAt(5).performClick();
        waitForLoads();
        assertEquals(List.of("o1005", "o1006"), ids(a));

        server.find("orders", "orderId", "o1002").put("status", 5);
        // Giving o1002 status 5 on the server and pulling brings it into the same filtered list,
        // so a refresh reloads with the chosen filter.
        pull(a.listView);
        assertEquals(List.of("o1002", "o1005", "o1006"), ids(a));

        signIn("u2");
        a = start(OrderPlacedListActivity.class, "type", "shop", "status", 0);
        a.listView.getRefreshableView().setSelection(a.listAdapter.getCount());
        waitForLoads();
        // After paging, the shop list holds 6 orders and leaves out o1007.
        assertFalse(ids(a).contains("o1007"));
        assertEquals(6, a.listAdapter.getCount());
    }

    @Test
    public void customerAppliesForRefund() throws Exception {
        OrderPlacedListActivity a = open("u1", "customer");
        click(row(a, "o1002").findViewById(R.id.btn_apply_refund));
        assertEquals(a.getString(R.string.order_refund_customer_dialog_text),
                ((TextView) dialog().findViewById(R.id.confirm_title)).getText().toString());
        confirm();
        assertEquals(a.getString(R.string.order_applied_refund_text), toast());
        // The progress dialog is dismissed once the request ends.
        assertFalse(a.listAdapter.progressDialog.isShowing());
        assertEquals("退款中", status(a, "o1002"));

        click(row(a, "o1002").findViewById(R.id.btn_apply_refund));
        confirm();
        // The server refuses a second application, and the shown status is unchanged.
        assertEquals(a.getString(R.string.action_fail) + "订单当前状态不能进行此操作", toast());
        assertEquals("退款中", status(a, "o1002"));
    }

    @Test
    public void customerClosesAndConfirmsOrders() throws Exception {
        OrderPlacedListActivity a = open("u1", "customer");
        click(row(a, "o1003").findViewById(R.id.btn_close_order));
        confirm();
        assertEquals(a.getString(R.string.order_done_text), toast());
        // Closing o1003 and confirming receipt of o1002 both end in the same completed status.
        assertEquals("已完成", status(a, "o1003"));

        click(row(a, "o1002").findViewById(R.id.btn_confirm_order));
        confirm();
        assertEquals(a.getString(R.string.order_paied_to_shop), toast());
        assertEquals("已完成", status(a, "o1002"));
    }

    @Test
    public void shopRefundsByBothPathsAndDenies() throws Exception {
        OrderPlacedListActivity a = open("u2", "shop");
        // The refund-customer button and the refund button each refund their order.
        click(row(a, "o1004").findViewById(R.id.btn_refund_customer));
        confirm();
        assertEquals(a.getString(R.string.order_refund_success_from_shop), toast());
        assertEquals("已退款", status(a, "o1004"));

        click(row(a, "o1003").findViewById(R.id.btn_refund));
        confirm();
        assertEquals(a.getString(R.string.order_refund_success_from_shop), toast());
        assertEquals("已退款", status(a, "o1003"));

        // Sets o1002's status on the server, then the customer applies for a refund, so the shop
        // has an application to deny.
        server.find("orders", "orderId", "o1002").put("status", 3);
        OrderPlacedListActivity customer = open("u1", "customer");
        click(row(customer, "o1002").findViewById(R.id.btn_apply_refund));
        confirm();
        a = open("u2", "shop");
        click(row(a, "o1002").findViewById(R.id.btn_deny_refund));
        confirm();
        assertEquals(a.getString(R.string.order_deny_refund_success), toast());
        // After the denial the row shows the expected status text.
        assertEquals("已发货", status(a, "o1002"));
    }

    @Test
    public void actionButtonsAreDisabledWhileTheirRequestRuns() throws Exception {
        OrderPlacedListActivity a = open("u1", "customer");
        View cancel = row(a, "o1001").findViewById(R.id.btn_order_action);
        // Uses performClick without waiting, so the button can be seen disabled while its request
        // is pending.
        cancel.performClick();
        assertFalse(cancel.isEnabled());
        waitForLoads();
        assertTrue(cancel.isEnabled());
        assertEquals("已关闭", status(a, "o1001"));
        cancel.performClick();
        waitForLoads();
        // The button is enabled again after the server refuses the repeat, not only after a
        // success.
        assertTrue(cancel.isEnabled());
        assertEquals(a.getString(R.string.action_fail) + "订单当前状态不能进行此操作", toast());

        a = open("u2", "shop");
        View ship = row(a, "o1002").findViewById(R.id.btn_shop_action);
        ship.performClick();
        assertFalse(ship.isEnabled());
        waitForLoads();
        assertTrue(ship.isEnabled());
        assertEquals("已发货", status(a, "o1002"));
        ship.performClick();
        waitForLoads();
        assertTrue(ship.isEnabled());
        assertTrue(toast().startsWith(a.getString(R.string.action_fail)));
    }

    @Test
    public void contactShopByPhoneOrMessage() throws Exception {
        OrderPlacedListActivity a = open("u1", "customer");
        ((ViewGroup) a.findViewById(R.id.status_filter)).getChildAt(2).performClick();
        waitForLoads();
        click(row(a, "o1002").findViewById(R.id.btn_contact_shop));
        ViewGroup entries = dialog().findViewById(R.id.names_list);
        // o1002's shop offers two entries, a phone call and a message.
        assertEquals(2, entries.getChildCount());
        click(entries.getChildAt(0));
        assertFalse(dialog().isShowing());
        // Picking an entry closes the dialog, and the call starts with the shop's tel: URI.
        assertEquals("tel:13800000002", started(a).getData().toString());
        click(row(a, "o1002").findViewById(R.id.btn_contact_shop));
        click(((ViewGroup) dialog().findViewById(R.id.names_list)).getChildAt(1));
        assertEquals("u2", started(a).getStringExtra("userId"));

        click(row(a, "o1007").findViewById(R.id.btn_contact_shop));
        entries = dialog().findViewById(R.id.names_list);
        // o1007 offers a single entry, which opens the message screen for u3.
        assertEquals(1, entries.getChildCount());
        click(entries.getChildAt(0));
        Intent message = started(a);
        assertEquals(VipMessageCenterActivity.class.getName(), message.getComponent().getClassName());
        assertEquals("u3", message.getStringExtra("userId"));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void reviewOpensTheProductOrTheList() throws Exception {
        OrderPlacedListActivity a = open("u1", "customer");
        ((ViewGroup) a.findViewById(R.id.status_filter)).getChildAt(5).performClick();
        waitForLoads();
        for (int id : new int[]{R.id.btn_comment_order, R.id.btn_review_order}) {
            click(row(a, "o1005").findViewById(id));
            ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
            Intent one = started.intent;
            assertEquals(ProductCommentCustomerActivity.class.getName(), one.getComponent().getClassName());
            // For o1005 both buttons open the customer comment screen for result with request code
            // 5, passing the order's review and product.
            assertEquals(5, started.requestCode);
            assertEquals("很新鲜", ((ProductReviewMeta) one.getSerializableExtra("review")).getText());
            assertEquals("p1", ((OrderProductCountMeta) one.getSerializableExtra("product")).getId());

            click(row(a, "o1006").findViewById(id));
            // For o1006 both buttons open the product comment list instead.
            assertEquals(OrderProductCommentListActivity.class.getName(), started(a).getComponent().getClassName());
        }
        // Removes the order at index 4 from the server, after which the review tap on o1005 fails
        // with the server's error.
        server.state.getJSONArray("orders").remove(4);
        click(row(a, "o1005").findViewById(R.id.btn_review_order));
        assertEquals(a.getString(R.string.action_fail) + ":订单不存在", toast());
    }

    @Test
    public void shopCommentAndPayOpenTheirScreens() throws Exception {
        OrderPlacedListActivity a = open("u1", "customer");
        click(row(a, "o1001").findViewById(R.id.btn_pay));
        Intent pay = started(a);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("o1001", pay.getStringExtra("orderId"));
        // Product ids are joined with a ';' before each one.
        assertEquals(";p1;p2", pay.getStringExtra("productIds"));

        a = open("u2", "shop");
        ((ViewGroup) a.findViewById(R.id.status_filter)).getChildAt(5).performClick();
        waitForLoads();
        click(row(a, "o1005").findViewById(R.id.btn_shop_comment));
        ShadowActivity.IntentForResult comment = shadowOf(a).getNextStartedActivityForResult();
        // The shop comment screen is opened for result with request code 6.
        assertEquals(6, comment.requestCode);
        assertEquals(ProductCommentShopActivity.class.getName(), comment.intent.getComponent().getClassName());
    }
}
