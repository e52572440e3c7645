/*
 * Binds provider rows: each row shows a name and phone number and gets a click listener built from
 * its holder, its position and its item. The adapter holds the category values that every row's
 * click shares, plus the last tapped position.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;

/** The providers of a category; holds what their rows' clicks share, and the last tapped position. */
public class SpListAdapter extends BaseListAdapter<SpItem> {
    final Activity activity;
    final String catId;
    final String catName;
    final boolean isMap;
    final String typeList;
    final String detailExtra;
    /**
     * -1 means no row has been tapped yet.
     */
    int selectedPosition = -1;

    SpListAdapter(Activity activity, String catId, String catName, boolean isMap, String typeList, String detailExtra) {
        // Starts with no list; SpListActivity supplies the items later through setList.
        super(activity, R.layout.item_sp, null);
        this.activity = activity;
        this.catId = catId;
        this.catName = catName;
        this.isMap = isMap;
        this.typeList = typeList;
        this.detailExtra = detailExtra;
    }

    @Override
    public BaseListAdapter.ViewHolder createViewHolder(View view) {
        return new SpItemHolder(view);
    }

    @Override
    protected void bindView(BaseListAdapter.ViewHolder holder, SpItem item, int position) {
        View row = ((SpItemHolder) holder).row;
        ((TextView) row.findViewById(R.id.text_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.text_number)).setText(item.getTel());
        // The listener is rebuilt on every bind because rows are recycled, so the listener must
        // carry the current position and item rather than those of the row's earlier use.
        row.setOnClickListener(new ListItemClickListener((SpItemHolder) holder, position, item));
    }

    class SpItemHolder extends BaseListAdapter.RowHolder {
        /**
         * Gives a listener that holds only the holder a way back to the adapter's shared fields.
         */
        final SpListAdapter host = SpListAdapter.this;

        SpItemHolder(View row) {
            super(row);
        }
    }
}
