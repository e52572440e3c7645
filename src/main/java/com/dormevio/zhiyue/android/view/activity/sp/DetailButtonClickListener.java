package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Either closes this map detail screen or opens the full detail screen, depending on how the
 * screen was reached.
 */
@NBSInstrumented
class DetailButtonClickListener implements View.OnClickListener {

    final SpMapDetailActivity activity;

    final SpItem item;

    DetailButtonClickListener(SpMapDetailActivity activity, SpItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Not opened from the list, so finishing returns to the previous screen.
        if (!SpMapDetailActivity.isFromList(activity.getIntent())) {
            activity.finish();
        } else {
            // Category, name, map flag and type list are copied from this activity's intent. The
            // fromList argument is false here, where the list passes true; there is no detail extra.
            SpDetailActivity.start(activity.getActivity(),
                    SpMapDetailActivity.getCatId(activity.getIntent()), item.getId(),
                    SpMapDetailActivity.getCatName(activity.getIntent()),
                    SpMapDetailActivity.getIsMap(activity.getIntent()),
                    SpMapDetailActivity.getTypeList(activity.getIntent()), false, null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
