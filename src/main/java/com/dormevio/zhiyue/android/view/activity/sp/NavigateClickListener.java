/*
 * Starts navigation from the device's current location to a service item's coordinates, with the
 * item's name as the destination label.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.map.NavigationHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NavigateClickListener implements View.OnClickListener {

    final SpMapDetailActivity activity;
    final SpItem item;
    /**
     * The destination coordinates are fixed at construction and are used instead of any position
     * read from the item.
     */
    final double latitude;
    final double longitude;

    NavigateClickListener(SpMapDetailActivity activity, SpItem item, double latitude,
            double longitude) {
        this.activity = activity;
        this.item = item;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // activity.location is read at click time, so the latest known fix is used rather than one
        // captured at construction.
        if (activity.location != null) {
            // The arguments run origin latitude and longitude, then destination name, latitude and
            // longitude.
            NavigationHelper.navigate(activity.getActivity(),
                    activity.location.getLatitude(), activity.location.getLongitude(),
                    item.getName(), latitude, longitude);
        } else {
            // No current location known: start from 0,0
            NavigationHelper.navigate(activity.getActivity(),
                    0, 0,
                    item.getName(), latitude, longitude);
        }
        // The exit hook runs after either branch, which pairs it with the enter call above.
        NBSEventTraceEngine.onClickEventExit();
    }

}
