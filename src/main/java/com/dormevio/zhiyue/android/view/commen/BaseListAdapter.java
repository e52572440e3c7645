/*
 * Base class for list adapters that keep their own copy of the items and reuse row views.
 * getView() inflates the row layout only for a new row and stores a ViewHolder from
 * createViewHolder() in its tag. Recycled rows keep that holder. bindView() fills a row from its
 * item on every call, through the ItemListener unless a subclass overrides it.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter that inflates its row layout once per row and keeps the row's views in a ViewHolder. */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /** Fills a row from its item. */
    public interface ItemListener {
        void onBind(ViewHolder holder, Object item, int position);
    }

    /** The views of one row. */
    public static class ViewHolder {
    }

    /** A ViewHolder that keeps only its row, for adapters that bind the row's views by id. */
    public static class RowHolder extends ViewHolder {
        public final View row;

        public RowHolder(View row) {
            this.row = row;
        }
    }

    protected final Activity context;
    protected final LayoutInflater inflater;
    protected final List<T> list = new ArrayList<T>();
    final int resource;
    final ItemListener listener;

    public BaseListAdapter(Activity context, int resource, ItemListener listener) {
        this.context = context;
        this.inflater = context.getLayoutInflater();
        this.resource = resource;
        this.listener = listener;
    }

    public abstract ViewHolder createViewHolder(View view);

    /** Shows these items in place of the ones before. */
    public void setList(List<T> items) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not show. Passing this adapter's own list leaves it empty, because it is cleared
        // before the copy.
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    /** Binds a row through the ItemListener; subclasses may bind it themselves. */
    protected void bindView(ViewHolder holder, T item, int position) {
        if (listener != null) {
            listener.onBind(holder, item, position);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for its layout parameters but not attached; the list
            // view adds the row itself.
            convertView = inflater.inflate(resource, parent, false);
            convertView.setTag(createViewHolder(convertView));
        }
        // Binding runs for new and recycled rows alike, so bindView must set every view it
        // touches, or a reused row keeps the previous item's state.
        bindView((ViewHolder) convertView.getTag(), getItem(position), position);
        return convertView;
    }
}
