/*
 * A plain Robolectric test, without AppTestBase, of ListDialogBuilder.createListDialog. It builds
 * a dialog with a title, one row per item, a click listener and a cancel listener. Clicking a row
 * passes the row's index and keeps the dialog open, while clicking the preview area cancels and
 * closes it. A null item array yields no list view at all.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListDialogBuilderTest {

    @Test
    public void rowsCallTheListenerAndPreviewCancels() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Object> calls = new ArrayList<>();
        DialogInterface.OnClickListener listener = (d, which) -> calls.add(which);
        DialogInterface.OnCancelListener cancel = d -> calls.add("cancel");
        Dialog dialog = ListDialogBuilder.createListDialog(activity, activity.getLayoutInflater(), "标题",
                new CharSequence[]{"甲", "乙"}, listener, cancel);
        dialog.show();
        assertEquals("标题", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        ViewGroup rows = dialog.findViewById(R.id.names_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("乙", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        // The second row passes which = 1.
        assertEquals(1, calls.get(0));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.lay_preview).performClick();
        assertEquals("cancel", calls.get(1));
        assertFalse(dialog.isShowing());

        // This overload takes no cancel listener; with null items the dialog has no names_list
        // view.
        Dialog empty = ListDialogBuilder.createListDialog(activity, activity.getLayoutInflater(), "空", null, listener);
        empty.show();
        assertNull(empty.findViewById(R.id.names_list));
    }
}
