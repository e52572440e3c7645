/*
 * Binds a list of addresses to a ListView and turns row events into API calls. The outer class
 * owns the service, the list adapter and checkedMap, which maps row positions to checked state.
 * ItemHolder.bind reads that map and attaches fresh listeners on every bind, and
 * ItemListenerFactory is the single place those listeners call back into, either updating
 * checkedMap and redrawing or starting the address and key requests. Because the map is keyed by
 * position, it only holds for the list currently shown.
 */
package com.dormevio.zhiyue.android.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's addresses in a list, one checked at a time: tapping a row checks it, its button makes it the
 * default address, and its key asks, after confirmation, for that key.
 */
public class AddressSelectionAdapter {

    public interface SelectListener {
        void onSelected(AddressDetailMeta meta);
    }

    public interface LoadingCallback {
        void showLoading();

        void hideLoading();
    }

    /** The address action's outcome; message is null when the request failed. */
    public interface ResultCallback {
        void onSuccess();

        void onFailure(String message);
    }

    /** The key request's outcome; message is null when the request failed. */
    public interface RequestResultListener {
        void onRequestSuccess();

        void onRequestFailure(String message);
    }

    public SelectListener selectListener;
    public LoadingCallback loadingCallback;
    public ResultCallback resultCallback;
    public RequestResultListener requestResultListener;

    final Activity activity;
    final ServiceAccountTask service;
    /**
     * Keys are row positions; only true entries are ever stored, and a missing entry reads as
     * unchecked.
     */
    final Map<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
    /**
     * Built during field initialisation, before the constructor body sets activity and
     * listAdapter; the factory only stores the reference and reads those fields later, when a row
     * event arrives.
     */
    final ItemListenerFactory factory = new ItemListenerFactory(this);
    final AddressListAdapter listAdapter;

    public AddressSelectionAdapter(Activity activity, ListView listView) {
        this.activity = activity;
        // Needs the application's onCreate to have run, since the model comes from the static
        // instance.
        this.service = new ServiceAccountTask(ZhiyueApplication.getInstance().getZhiyueModel());
        this.listAdapter = new AddressListAdapter(activity);
        listView.setAdapter(listAdapter);
    }

    /** Shows the addresses, none checked. */
    public void setAddresses(List<AddressDetailMeta> list) {
        // Cleared first, because positions from the previous list would otherwise mark rows of the
        // new one.
        checkedMap.clear();
        listAdapter.setItems(list);
    }

    /** One row per address, bound by its ItemHolder. */
    class AddressListAdapter extends BaseListAdapter<AddressDetailMeta> {
        AddressListAdapter(Activity activity) {
            super(activity, R.layout.item_address_selection, null);
        }

        void setItems(List<AddressDetailMeta> items) {
            list.clear();
            list.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder createViewHolder(View view) {
            return new ItemHolder(view);
        }

        @Override
        protected void bindView(ViewHolder holder, AddressDetailMeta meta, int position) {
            ((ItemHolder) holder).bind(position, meta);
        }
    }

    /** What a row's views do. */
    static class ItemListenerFactory {
        final AddressSelectionAdapter adapter;

        ItemListenerFactory(AddressSelectionAdapter adapter) {
            this.adapter = adapter;
        }

        void onAddressAction(AddressDetailMeta meta) {
            // Sends the row's address id; the outcome goes to an AddressActionCallback that holds
            // this factory.
            adapter.service.addressAction(meta.getId(), new AddressActionCallback(this));
        }

        void onKeyClicked(String key) {
            Activity activity = adapter.activity;
            // Only opens the confirm dialog with the key; the key is passed on to
            // RequestClickListener, so no request starts from here directly.
            DialogUtils.showConfirmDialog(activity, activity.getLayoutInflater(),
                    activity.getString(R.string.address_request_confirm), key,
                    activity.getString(R.string.btn_ok), new RequestClickListener(this, key), null);
        }

        /** A row's box checks that row only, as a tap on it does; unchecking leaves none checked. */
        void onItemCheckedChanged(String key, boolean checked, CompoundButton box) {
            // Scans every row for the key, and each match clears the map, so with duplicate keys
            // only the last matching row stays checked. With keys A, B, C, checking B leaves {1:
            // true}, unchecking B leaves the map empty, and a key on no row changes nothing.
            for (int i = 0; i < adapter.listAdapter.getCount(); i++) {
                if (key.equals(adapter.listAdapter.getItem(i).getKey())) {
                    adapter.checkedMap.clear();
                    if (checked) {
                        adapter.checkedMap.put(i, true);
                    }
                }
            }
            // Redraws every row so that bind shows all the other boxes as unchecked.
            adapter.listAdapter.notifyDataSetChanged();
        }
    }

    /** A row's views; bind sets its listeners for the address shown. */
    class ItemHolder extends BaseListAdapter.ViewHolder {
        final View row;
        final CheckBox checkBox;
        final TextView addressText;
        final View actionButton;
        final TextView keyText;

        ItemHolder(View row) {
            this.row = row;
            checkBox = (CheckBox) row.findViewById(R.id.cb_address_check);
            addressText = (TextView) row.findViewById(R.id.tv_address_text);
            actionButton = row.findViewById(R.id.bt_address_action);
            keyText = (TextView) row.findViewById(R.id.tv_address_key);
        }

        void bind(int position, AddressDetailMeta meta) {
            addressText.setText(meta.getAddress());
            keyText.setText(meta.getKey());
            // Detached before setChecked so that restoring a recycled row's state does not fire
            // the listener left from its previous address and rewrite checkedMap.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(Boolean.TRUE.equals(checkedMap.get(position)));
            checkBox.setOnCheckedChangeListener(new CheckChangeListener(factory, meta.getKey(), this));
            row.setOnClickListener(new AddressSelectListener(factory, position, meta));
            actionButton.setOnClickListener(new AddressActionListener(factory, meta));
            keyText.setOnClickListener(new KeyClickListener(factory, meta.getKey()));
        }
    }
}
