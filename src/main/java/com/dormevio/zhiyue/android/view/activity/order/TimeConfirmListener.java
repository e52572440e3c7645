/*
 * Confirms the time picker dialog. It reads hour and minute from the picker in the given view,
 * pads each to two digits, fills the dialog_time_picker_format string, passes the text to the
 * callback and closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class TimeConfirmListener implements View.OnClickListener {

    /**
     * This is the inflated dialog layout that holds the time_picker widget.
     */
    final View view;
    final Context context;
    final TimePickerDialogHelper.TimeSelectCallback callback;
    final Dialog dialog;

    TimeConfirmListener(View view, Context context, TimePickerDialogHelper.TimeSelectCallback callback, Dialog dialog) {
        this.view = view;
        this.context = context;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Integer h = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentHour();
        Integer m = ((TimePicker) view.findViewById(R.id.time_picker)).getCurrentMinute();
        String hour = h.toString();
        String min = m.toString();
        // For example, 9 hours and 5 minutes become "09" and "05". Two-digit values such as 14 are
        // left unchanged.
        if (hour.length() == 1)
            hour = "0" + hour;
        if (min.length() == 1)
            min = "0" + min;
        // The hour is the first format argument and the minute the second.
        String time = String.format(context.getString(R.string.dialog_time_picker_format), hour, min);
        // The callback runs before dismiss, while the dialog is still showing.
        callback.onTimeSelected(time);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
