/*
 * Lists the user's orders, on the customer side or the shop side as the "type" extra says,
 * filtered by a status tag picked in OrderStatusFilter. onCreate builds the adapter, the refresh
 * and load-more listeners and the filter row, then starts a refresh. reload cancels any running
 * task and asks for the first page with the current status. Replies come back through
 * OrderListLoadCallback, which drops stale ones by comparing load versions and passes each page to
 * the adapter. Each row's buttons carry the row's order as their view tag, and the adapter holds
 * the progress dialog and contact action that the row listeners share.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductCountMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.task.OrderActionTask;

/** The user's placed orders, as the customer or as the shop, filtered by status. */
public class OrderPlacedListActivity extends ZhiyueActivity {
    /**
     * Intent extra keys and the two type values. When rows are bound, any type other than
     * TYPE_CUSTOMER is treated as the shop side.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_STATUS = "status";
    public static final String TYPE_CUSTOMER = "customer";
    public static final String TYPE_SHOP = "shop";

    OrderActionTask orderTask;
    /**
     * OrderListLoadCallback compares this with the version it captured when its load was
     * requested, and ignores a reply whose version differs.
     */
    int loadVersion;
    /** The selected status tag, 0 for all. */
    int status;
    /**
     * The selected tag's name, which is captured into each load's callback for the empty-list
     * message.
     */
    String tagName;
    String type;
    /** The status of the list on display, which its next pages keep. */
    int loadOption;
    OrderPlacedListItemAdapter listAdapter;
    LoadMoreListView listView;

    public static void start(Activity activity, String type, int status) {
        activity.startActivity(new Intent(activity, OrderPlacedListActivity.class).putExtra(EXTRA_TYPE, type)
                .putExtra(EXTRA_STATUS, status));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_placed_list);
        type = getIntent().getStringExtra(EXTRA_TYPE);
        // A missing type extra falls back to the customer view, so type is never null after this
        // point.
        if (type == null) {
            type = TYPE_CUSTOMER;
        }
        status = getIntent().getIntExtra(EXTRA_STATUS, 0);
        String[] tags = getResources().getStringArray(R.array.order_status_tags);
        // status indexes the tags array directly, so an extra outside 0 to tags.length-1 throws
        // ArrayIndexOutOfBoundsException here.
        tagName = tags[status];
        orderTask = new OrderActionTask(((ZhiyueApplication) getApplication()).getZhiyueModel());
        listView = (LoadMoreListView) findViewById(R.id.list);
        listAdapter = new OrderPlacedListItemAdapter();
        listView.setAdapter(listAdapter);
        listView.setRefreshListener(new OrderListRefreshListener(this));
        listView.setOnLoadMoreListener(new OrderListLoadMoreListener(this));
        // The filter marks status as the selected tag and reports later taps to
        // OrderFilterListener.
        new OrderStatusFilter(this, (LinearLayout) findViewById(R.id.status_filter), tags, status,
                new OrderFilterListener(this));
        listView.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // The running load is stopped and the refresh ended before the activity is torn down.
        destroyTask();
        super.onDestroy();
    }

    void reload() {
        // Cancelling first leaves only the load requested here running. loadOption then records
        // the status that later pages must keep.
        orderTask.cancel();
        loadOption = status;
        // Offset 0 asks for the first page. The callback captures loadVersion, status and tagName
        // as they are now, so a later filter change does not relabel this reply.
        orderTask.loadOrders(type, 0, loadOption, new OrderListLoadCallback(loadVersion, status, tagName));
    }

    /** Drops the running load and ends the list's refresh. */
    void destroyTask() {
        orderTask.cancel();
        listView.onRefreshComplete();
    }

    boolean isLoading() {
        return orderTask.isLoading();
    }

    boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /**
     * The number of rows the adapter holds, passed as the offset when a failed load is reported to
     * the adapter.
     */
    int getOffset() {
        return listAdapter.getCount();
    }

    /** Shows a page of orders, unless the list changed since it was asked for. */
    class OrderListLoadCallback implements ActionCallbacks.ActionCallback {
        final int loadVersion;
        final int status;
        final String tagName;

        OrderListLoadCallback(int loadVersion, int status, String tagName) {
            this.loadVersion = loadVersion;
            this.status = status;
            this.tagName = tagName;
        }

        @Override
        public void onBegin() {
            findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
        }

        @Override
        public void handle(Exception e, Object result, int flag) {
            // A stale reply returns before touching the progress header or the refresh state,
            // leaving both to the newer load.
            if (loadVersion != OrderPlacedListActivity.this.loadVersion) {
                return;
            }
            findViewById(R.id.header_progress).setVisibility(View.GONE);
            listView.onRefreshComplete();
            if (e != null) {
                notice(getString(R.string.action_fail) + e.getMessage());
                // On error no items are passed. The current row count stands as the offset, the
                // error text as the footer message, and hasMore is false.
                listAdapter.setData(null, getOffset(), e.getMessage(), false);
                return;
            }
            OrderOrderMetas page = (OrderOrderMetas) result;
            // The list counts as empty only when this is the first page and it holds nothing. An
            // empty later page, such as offset 20 with no items, shows load_more_end instead.
            boolean empty = page.getOffset() == 0 && page.getItems().isEmpty();
            listAdapter.setData(page.getItems(), page.getOffset(),
                    empty ? getString(R.string.order_list_empty, tagName) : getString(R.string.load_more_end), page.isHasMore());
        }
    }

    /** The list's rows: binds each order and its actions, and holds what those actions share. */
    public class OrderPlacedListItemAdapter extends LoadMoreListAdapter<OrderOrderMeta> {
        /**
         * Lets code that holds only the adapter reach the activity.
         */
        final OrderPlacedListActivity activity = OrderPlacedListActivity.this;
        final LayoutInflater inflater = getLayoutInflater();
        /**
         * Set by showProgressDialog, where each call replaces the earlier dialog.
         * ShopOrderActionCallback dismisses it when a shop order action answers.
         */
        ProgressDialog progressDialog;

        OrderPlacedListItemAdapter() {
            super(OrderPlacedListActivity.this, R.layout.item_order_placed, listView, null, null, null);
        }

        @Override
        public BaseListAdapter.ViewHolder createViewHolder(View view) {
            // Listeners are attached once per created row view, not on every bind. They find their
            // order through the button's tag, which bindView resets each time, so a recycled row
            // acts on its current order.
            view.findViewById(R.id.btn_pay).setOnClickListener(new PayOrderClickListener(this));
            view.findViewById(R.id.btn_order_action).setOnClickListener(new OrderActionClickListener(this));
            view.findViewById(R.id.btn_apply_refund).setOnClickListener(new ApplyRefundClickListener(this));
            view.findViewById(R.id.btn_confirm_order).setOnClickListener(new ConfirmOrderClickListener(this));
            view.findViewById(R.id.btn_close_order).setOnClickListener(new CloseOrderClickListener(this));
            view.findViewById(R.id.btn_contact_shop).setOnClickListener(new ContactShopClickListener(this));
            view.findViewById(R.id.btn_comment_order).setOnClickListener(new CommentOrderClickListener(this));
            view.findViewById(R.id.btn_review_order).setOnClickListener(new ReviewOrderClickListener(this));
            view.findViewById(R.id.btn_shop_action).setOnClickListener(new ShopOrderActionClickListener(this));
            view.findViewById(R.id.btn_refund_customer).setOnClickListener(new RefundCustomerClickListener(this));
            view.findViewById(R.id.btn_refund).setOnClickListener(new RefundClickListener(this));
            view.findViewById(R.id.btn_deny_refund).setOnClickListener(new DenyRefundClickListener(this));
            view.findViewById(R.id.btn_shop_comment).setOnClickListener(new ShopCommentClickListener(this));
            return new BaseListAdapter.RowHolder(view);
        }

        @Override
        protected void bindView(BaseListAdapter.ViewHolder holder, OrderOrderMeta order, int position) {
            View row = ((BaseListAdapter.RowHolder) holder).row;
            ((TextView) row.findViewById(R.id.text_order_id)).setText(getString(R.string.order_id_format, order.getOrderId()));
            ((TextView) row.findViewById(R.id.text_order_status))
                    .setText(getResources().getStringArray(R.array.order_status_tags)[order.getStatus()]);
            ((TextView) row.findViewById(R.id.text_order_amount)).setText(getString(R.string.order_amount_format, order.getAmount()));
            StringBuilder products = new StringBuilder();
            for (OrderProductCountMeta product : order.getProducts()) {
                // Products are joined one per line as name, " ×" and count, for example "Tea ×2"
                // then "Cake ×1". The length check keeps a newline off the front of the first
                // line.
                products.append(products.length() == 0 ? "" : "\n").append(product.getName()).append(" ×").append(product.getCount());
            }
            ((TextView) row.findViewById(R.id.text_order_products)).setText(products);
            int s = order.getStatus();
            boolean customer = TYPE_CUSTOMER.equals(type);
            // Buttons shown depend on status and side. For example, a customer at status 2 sees
            // apply-refund, confirm and contact, while the shop at status 4 sees refund-customer
            // and deny-refund.
            bindAction(row, R.id.btn_pay, order, customer && s == 1);
            bindAction(row, R.id.btn_order_action, order, customer && s == 1);
            bindAction(row, R.id.btn_apply_refund, order, customer && (s == 2 || s == 3));
            bindAction(row, R.id.btn_confirm_order, order, customer && s == 2);
            bindAction(row, R.id.btn_close_order, order, customer && s == 3);
            bindAction(row, R.id.btn_contact_shop, order, customer);
            bindAction(row, R.id.btn_comment_order, order, customer && s == 5);
            bindAction(row, R.id.btn_review_order, order, customer && s == 5);
            bindAction(row, R.id.btn_shop_action, order, !customer && s == 2);
            bindAction(row, R.id.btn_refund_customer, order, !customer && s == 4);
            bindAction(row, R.id.btn_refund, order, !customer && (s == 2 || s == 3));
            bindAction(row, R.id.btn_deny_refund, order, !customer && s == 4);
            bindAction(row, R.id.btn_shop_comment, order, !customer && s == 5);
        }

        private void bindAction(View row, int id, OrderOrderMeta order, boolean shown) {
            View button = row.findViewById(id);
            // The tag is set on hidden buttons too, so every button of a row always carries that
            // row's current order.
            button.setTag(order);
            button.setVisibility(shown ? View.VISIBLE : View.GONE);
        }

        /** The order of the row that the tapped view belongs to. */
        OrderOrderMeta getOrder(View view) {
            // Only views set up by bindAction carry an order. Any other view gives null, or a
            // ClassCastException if its tag is some other type.
            return (OrderOrderMeta) view.getTag();
        }

        void showProgressDialog(int messageRes) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(messageRes));
            progressDialog.show();
        }

        void contactByMessage(String userId, String userName) {
            VipMessageCenterActivity.start(activity, userId, userName);
        }
    }
}
