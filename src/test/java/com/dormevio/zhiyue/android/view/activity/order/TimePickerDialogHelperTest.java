/*
 * Checks the shared time picker dialog on a plain Robolectric activity; show() opens it with a
 * default time string, and picked records every time handed back. OK passes the time as two-digit
 * hours and minutes and closes the dialog. Cancel, or a tap on the surrounding layout, closes it
 * without passing anything. An unreadable default raises a toast, but the dialog still opens.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TimePicker;

import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogHelperTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Collects each time the callback receives; an empty list means nothing was picked.
     */
    private final List<String> picked = new ArrayList<>();

    private Dialog show(String time) {
        TimePickerDialogHelper.show(activity, activity.getLayoutInflater(), time, picked::add);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void okHandsTheFormattedTime() {
        Dialog dialog = show("09:05");
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        assertTrue(picker.is24HourView());
        assertEquals(9, (int) picker.getCurrentHour());
        dialog.findViewById(R.id.ok).performClick();
        // Hour 9 and minute 5 come back zero-padded as 09:05.
        assertEquals("09:05", picked.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelAndOutsideDismissWithoutPicking() {
        Dialog dialog = show("10:30");
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        dialog = show("10:30");
        dialog.findViewById(R.id.lay_time_picker).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(picked.isEmpty());
    }

    @Test
    public void badDefaultShowsToastAndStillOpens() {
        Dialog dialog = show("9-05");
        assertEquals(activity.getString(R.string.dialog_time_picker_init_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
