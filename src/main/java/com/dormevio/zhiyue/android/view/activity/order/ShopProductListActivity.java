/*
 * Lists the products of the shop item named by the "itemId" extra, for the item's owner.
 * reloadProducts fetches the item, and ProductsLoadCallback keeps its shop fields and passes its
 * products to ProductAdapter. Each row is a ProductItemHolder that reads activity state directly:
 * currentProduct decides which row is expanded, and the adapter's selectStates map, keyed by row
 * position, holds the selection flags. The listeners built in bind receive the row's holder and,
 * for some, its product, position and list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShopItemMeta;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.task.OrderActionTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A shop item's products as its owner manages them. The arrow of a row expands it (the current
 * product) and shows its actions: edit, off or back on sale, pin to top, clip; a tapped row opens
 * ProductEditDialog.
 */
public class ShopProductListActivity extends ZhiyueActivity {

    String itemId;
    /**
     * Shop details copied from the last load. They stay null until ProductsLoadCallback runs.
     */
    String shopInfo;
    String shopContact;
    String shopAddress;
    String shopNotice;
    String clipId;
    String productCategory;
    /** The expanded product, or null. */
    OrderProductMeta currentProduct;
    ProductAdapter productAdapter;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_product_list);
        itemId = getIntent().getStringExtra("itemId");
        listView = (ListView) findViewById(R.id.list);
        productAdapter = new ProductAdapter();
        listView.setAdapter(productAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog gets the product at the tapped position from the adapter's current
                // list.
                new ProductEditDialog(ShopProductListActivity.this, productAdapter.getItem(position)).show();
            }
        });
        reloadProducts();
    }

    void reloadProducts() {
        new OrderActionTask(((ZhiyueApplication) getApplication()).getZhiyueModel()).loadShopProducts(itemId, new ProductsLoadCallback());
    }

    class ProductsLoadCallback extends HeaderLoadCallback {
        ProductsLoadCallback() {
            super(ShopProductListActivity.this);
        }

        @Override
        void onLoaded(Object result) {
            ShopItemMeta item = (ShopItemMeta) result;
            setTitle(item.getTitle());
            shopInfo = item.getInfo();
            shopContact = item.getContact();
            shopAddress = item.getAddress();
            shopNotice = item.getNotice();
            clipId = item.getClipId();
            productCategory = item.getCategory();
            // Products go through ProductAdapter.setData, which resets the selection flags and
            // points currentProduct at the reloaded object.
            productAdapter.setData(item.getProducts());
        }
    }

    /** The rows; the selection flags are keyed by row position, one for each. */
    class ProductAdapter extends BaseListAdapter<OrderProductMeta> {
        /**
         * Replaced rather than cleared by setData and refreshSelection, so holders fetch it again
         * on every bind.
         */
        Map<Integer, Boolean> selectStates = new HashMap<Integer, Boolean>();

        ProductAdapter() {
            super(ShopProductListActivity.this, R.layout.item_shop_product, null);
        }

        /** Shows the products, none selected; the expanded product stays expanded. */
        void setData(List<OrderProductMeta> products) {
            // A fresh map drops the earlier list's flags, so selections never survive a reload.
            // For example, rows 0 and 2 selected before a reload are both unselected after it.
            selectStates = new HashMap<Integer, Boolean>();
            for (int i = 0; i < products.size(); i++) {
                selectStates.put(i, false);
                // currentProduct is matched by id because a reload brings new objects, and bind
                // later compares by identity. If the product is absent from the new list,
                // currentProduct keeps the old object and no row shows expanded.
                if (currentProduct != null && StringHelper.equals(currentProduct.getId(), products.get(i).getId())) {
                    currentProduct = products.get(i);
                }
            }
            setList(products);
        }

        @Override
        public BaseListAdapter.ViewHolder createViewHolder(View view) {
            return new ProductItemHolder(ShopProductListActivity.this, view);
        }

        @Override
        protected void bindView(BaseListAdapter.ViewHolder holder, OrderProductMeta item, int position) {
            ((ProductItemHolder) holder).bind(item, position, list);
        }
    }

    /** One row: binds its product and the listeners of its views. */
    static class ProductItemHolder extends BaseListAdapter.ViewHolder {
        final ShopProductListActivity activity;
        final View view;
        final ImageView optionArrow;
        Map<Integer, Boolean> selectStates;

        ProductItemHolder(ShopProductListActivity activity, View view) {
            this.activity = activity;
            this.view = view;
            this.optionArrow = (ImageView) view.findViewById(R.id.option_arrow);
            view.findViewById(R.id.text_product_top).setOnClickListener(new TopProductClickListener(this));
            view.findViewById(R.id.text_product_clip).setOnClickListener(new ProductClipClickListener(this));
        }

        void bind(OrderProductMeta meta, int position, List<OrderProductMeta> items) {
            // An identity test, so only the object that setData pointed currentProduct at counts
            // as expanded.
            boolean current = activity.currentProduct == meta;
            // Read anew on each bind, since setData and refreshSelection replace the adapter's
            // map.
            selectStates = activity.productAdapter.selectStates;
            ((TextView) view.findViewById(R.id.text_product_name)).setText(meta.getName());
            ((TextView) view.findViewById(R.id.text_product_price)).setText(meta.getPrice());
            view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            BitmapLoader.load(meta.getImages(), (ImageView) view.findViewById(R.id.image_product), new ImageLoadedCallback(this));
            View select = view.findViewById(R.id.text_product_select);
            // The Boolean unboxes to a boolean, so a position with no entry would throw
            // NullPointerException. setData and refreshSelection put a flag at every position to
            // prevent this.
            select.setSelected(selectStates.get(position));
            // The listener gets this bind's position and list, so a recycled row always acts on
            // its current position.
            select.setOnClickListener(new SelectToggleListener(this, position, items));

            optionArrow.setImageResource(current ? R.drawable.product_item_option_up : R.drawable.product_item_option_down);
            // The show animation turns the arrow from 180 to 0 degrees and the hide animation from
            // 0 to 180. ArrowClickListener receives both along with the row's product.
            Animation showAnimation = arrowAnimation(180, 0, meta);
            Animation hideAnimation = arrowAnimation(0, 180, meta);
            optionArrow.setOnClickListener(new ArrowClickListener(this, meta, showAnimation, hideAnimation));
            view.findViewById(R.id.layout_product_options).setVisibility(current ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.text_product_edit).setOnClickListener(new ProductEditClickListener(this, meta));
            TextView putaway = (TextView) view.findViewById(R.id.text_product_putaway);
            // Offline products offer going back on sale and others offer going off sale. The
            // listener is chosen by the same test, so label and action always match.
            putaway.setText(meta.isOffline() ? R.string.btn_product_putaway : R.string.btn_product_undercarriage);
            putaway.setOnClickListener(meta.isOffline() ? new OnlineClickListener(this) : new OfflineClickListener(this));
            ((TextView) view.findViewById(R.id.text_product_top))
                    .setText(meta.isProductPin() ? R.string.btn_untop_product : R.string.btn_top_product);
        }

        private Animation arrowAnimation(float from, float to, OrderProductMeta meta) {
            // A pivot of 0.5 relative to self on both axes turns the arrow about its own centre,
            // over 200 ms.
            Animation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setAnimationListener(new ArrowAnimationListener(this, meta));
            return animation;
        }

        /** Redraws the rows from the selection flags, one for each item. */
        void refreshSelection(Map<Integer, Boolean> states, List items) {
            for (int i = 0; i < items.size(); i++) {
                // Positions with no entry become false, while existing flags are kept. For
                // example, {0: true} with 3 items becomes {0: true, 1: false, 2: false}.
                if (states.get(i) == null) {
                    states.put(i, false);
                }
            }
            // The map is installed on the adapter first, so the rebind that notifyDataSetChanged
            // triggers reads the filled flags in every visible row.
            activity.productAdapter.selectStates = states;
            activity.productAdapter.notifyDataSetChanged();
        }
    }
}
