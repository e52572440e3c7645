/*
 * Builds one tag view per status name inside the given container, where a name's index in names is
 * its status. On a tap the tag is selected locally first and then reported, so the listener runs
 * with the row already updated.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/** A row of status tags; tapping one selects it and tells the listener its status and name. */
class OrderStatusFilter {

    interface StatusTagListener {
        void onStatusSelected(int selectStatus, String statusName);
    }

    private final LinearLayout container;

    OrderStatusFilter(Activity activity, LinearLayout container, final String[] names, int selected,
                      final StatusTagListener listener) {
        this.container = container;
        for (int i = 0; i < names.length; i++) {
            // A final copy of i for the click listener to capture.
            final int status = i;
            TextView tag = (TextView) activity.getLayoutInflater().inflate(R.layout.item_order_status_tag, container, false);
            tag.setText(names[i]);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(status);
                    listener.onStatusSelected(status, names[status]);
                }
            });
            container.addView(tag);
        }
        // Marks the initial tag. An index outside the names matches no child, so then no tag is
        // selected.
        select(selected);
    }

    private void select(int status) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Selection goes by child position, so it relies on the container holding only these
            // tags, added in name order.
            container.getChildAt(i).setSelected(i == status);
        }
    }
}
