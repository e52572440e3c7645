/*
 * Builds and shows a full-screen, 24-hour time picker dialog preset from an hour:minute string.
 * The OK, cancel and background views get TimeConfirmListener, CancelClickListener and
 * OutsideDismissListener. Only OK reports a time through TimeSelectCallback.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 时间控件
 */
public class TimePickerDialogHelper {

    /**
     * Time 选择回调
     */
    public interface TimeSelectCallback {
        /**
         * Receives the zero-padded, formatted time text built by TimeConfirmListener.
         */
        void onTimeSelected(String time);
    }

    /**
     * 显示选择框
     */
    public static void show(final Context context
            , LayoutInflater inflater, String defaultTime, TimeSelectCallback callback) {

        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View view = inflater.inflate(R.layout.dialog_time_picker, null);
        ((TimePicker) view.findViewById(R.id.time_picker)).setIs24HourView(true);
        // defaultTime must not be null, because split runs outside the try. For example, "08:30"
        // presets 8 and 30. Input such as "8" or "ab:cd" fails before either value is set, so the
        // picker keeps its own start time and a toast is shown.
        String[] hms = defaultTime.split(":");
        try {
            Integer hour = Integer.parseInt(hms[0]);
            Integer min = Integer.parseInt(hms[1]);
            ((TimePicker) view.findViewById(R.id.time_picker)).setCurrentHour(hour);
            ((TimePicker) view.findViewById(R.id.time_picker)).setCurrentMinute(min);
        } catch (Exception e) {
            ToastUtils.showToastRes(context, R.string.dialog_time_picker_init_fail);
        }
        // The confirm listener gets the inflated view so it can read the same picker later.
        view.findViewById(R.id.ok).setOnClickListener(new TimeConfirmListener(view, context, callback, dialog));
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(dialog));
        view.findViewById(R.id.lay_time_picker).setOnClickListener(new OutsideDismissListener(dialog));
        Window window = dialog.getWindow();
        // context must be an Activity, otherwise this cast throws. The display size makes the
        // background layout and the window as large as the screen.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        view.findViewById(R.id.lay_time_picker).setMinimumHeight(display.getHeight());
        view.findViewById(R.id.lay_time_picker).setMinimumWidth(display.getWidth());
        dialog.setContentView(view);
        // Touches outside the window do not cancel. Instead, the background layout's listener
        // closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }
}
