/*
 * Robolectric tests, built on AppTestBase, for the monthly sign-in history screen. Each test opens
 * the activity with SIGN_ALL_DAYS set to 3, either signed out or as a seeded user. It then builds
 * the row for a given day of the month from historyAdapter and compares the row's status text with
 * entries of R.array.sign_history_status. The checks cover the load errors shown when signed out,
 * a paid remedy sign-in that changes the score and the result intent, and the two header buttons.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class VipSigninHistoryctivityTest extends AppTestBase {

    /**
     * With a null user nothing is signed in, so both loads the screen makes fail; the 3 passed as
     * SIGN_ALL_DAYS is the count the result intent later grows from.
     */
    private VipSigninHistoryctivity open(String user) throws Exception {
        if (user != null) {
            signIn(user);
        }
        return start(VipSigninHistoryctivity.class, VipSigninHistoryctivity.SIGN_ALL_DAYS, 3);
    }

    /**
     * Adapter positions start at 0, so day 1 is position 0. Passing a null convertView builds a
     * fresh row each time, so the row always reflects the adapter's current data after a click.
     */
    private static View day(VipSigninHistoryctivity a, int day) {
        return a.historyAdapter.getView(day - 1, null, a.findViewById(R.id.list_sign_history));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String status(VipSigninHistoryctivity a, int day) {
        return text(day(a, day), R.id.text_sign_status);
    }

    private static String label(Activity a, int status) {
        // Statuses start at -1, so the array is indexed one higher: -1 reads entry 0, 0 reads
        // entry 1 and 1 reads entry 2.
        return a.getResources().getStringArray(R.array.sign_history_status)[status + 1];
    }

    @Test
    public void showsScoreAndDaysOrTheLoadErrors() throws Exception {
        // The length of the month the test runs in (28 to 31), because the adapter must hold one
        // row per day of the current month.
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        // Signed out, both the score load and the month load fail with their own toasts, yet the
        // adapter still lists every day with status 0.
        VipSigninHistoryctivity a = open(null);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.error_get_user_score_failed)));
        assertTrue(ShadowToast.showedToast(a.getString(R.string.error_get_sign_info_month_failed)));
        assertEquals(days, a.historyAdapter.getCount());
        assertEquals(label(a, 0), status(a, 2));

        // The seed gives u1 a score of 30, day 1 signed (1), day 2 missed (-1) and day 5 at status
        // 0.
        a = open("u1");
        assertEquals(a.getString(R.string.text_user_score, 30), text(a.getWindow().getDecorView(), R.id.text_user_score));
        assertEquals(days, a.historyAdapter.getCount());
        // "%<tm" reuses the same Calendar argument, so the third row's date reads as four-digit
        // year, two-digit month, then "-03".
        assertEquals(String.format("%tY-%<tm-03", Calendar.getInstance()), text(day(a, 3), R.id.text_sign_date));
        assertEquals(label(a, 1), status(a, 1));
        assertEquals(label(a, -1), status(a, 2));
        assertEquals(label(a, 0), status(a, 5));
    }

    @Test
    public void remedySignInOfAMissedDay() throws Exception {
        // u2 has too little score, so the dialog only offers the score rules screen instead of a
        // remedy.
        VipSigninHistoryctivity a = open("u2");
        click(day(a, 1));
        assertEquals(a.getString(R.string.error_user_score_less_failed), text(dialog().getWindow().getDecorView(), R.id.confirm_title));
        click(dialog().findViewById(R.id.confirm_ok));
        assertEquals(VipScoreRulesActivity.class.getName(), started(a).getComponent().getClassName());

        a = open("u1");
        // Day 1 is already signed, so clicking it must open no new dialog; the same Dialog object
        // is still the latest one.
        Dialog before = dialog();
        click(day(a, 1));
        assertSame(before, dialog());
        // A missed day asks to spend 10 points; confirming turns it to status 1 and lowers the
        // shown score from 30 to 20.
        click(day(a, 2));
        assertEquals(String.format(a.getString(R.string.notice_user_score_to_sign), 10),
                text(dialog().getWindow().getDecorView(), R.id.confirm_title));
        click(dialog().findViewById(R.id.confirm_ok));
        assertTrue(ShadowToast.showedToast(a.getString(R.string.text_success_replenish_signin)));
        assertEquals(label(a, 1), status(a, 2));
        assertEquals(a.getString(R.string.text_user_score, 20), text(a.getWindow().getDecorView(), R.id.text_user_score));
        // Each successful remedy reports the new total back to the caller: the 3 passed in plus 1
        // gives 4.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(4, shadowOf(a).getResultIntent().getIntExtra(VipSigninHistoryctivity.SIGN_ALL_DAYS, 0));

        // Only the server's stored score drops to 0, and the screen still shows 20. The remedy is
        // therefore attempted, the server's refusal message is toasted, day 4 stays missed and the
        // result intent keeps 4.
        server.state.getJSONObject("signScores").put("u1", 0);
        click(day(a, 4));
        click(dialog().findViewById(R.id.confirm_ok));
        assertTrue(ShadowToast.showedToast("积分不足"));
        assertEquals(label(a, -1), status(a, 4));
        assertEquals(4, shadowOf(a).getResultIntent().getIntExtra(VipSigninHistoryctivity.SIGN_ALL_DAYS, 0));
    }

    /**
     * Walks the share path. The second header button opens the grade dialog, and its share button
     * closes that dialog and opens one with four channels. The first channel starts a chooser, and
     * the send intent wrapped inside the chooser is returned.
     */
    private static Intent shareFrom(VipSigninHistoryctivity a) {
        click(a.findViewById(R.id.btn_header_second));
        Dialog grade = dialog();
        click(grade.findViewById(R.id.btn_grade_share));
        assertFalse(grade.isShowing());
        ViewGroup channels = dialog().findViewById(R.id.share_channels);
        assertEquals(4, channels.getChildCount());
        click(channels.getChildAt(0));
        Intent chooser = started(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void headerButtonsCloseAndShareTheGrade() throws Exception {
        // u1's share carries its grade level, its total of 12 sign-in days with a link, and a
        // grade image as the stream.
        VipSigninHistoryctivity a = open("u1");
        Intent send = shareFrom(a);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("小明的等级：LV3", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("我在知悦已累计签到12天，快来一起签到吧 https://example.com/grade/u1?from=share",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("https://example.com/grade/u1.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // For u2 the share has no image stream.
        assertNull(shareFrom(open("u2")).getParcelableExtra(Intent.EXTRA_STREAM));

        // The first header button finishes the activity.
        click(a.findViewById(R.id.btn_header_first));
        assertTrue(a.isFinishing());
    }
}
