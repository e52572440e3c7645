/*
 * Shows a sign-in calendar for the current month: one row per day, the user's score and the count
 * of signed days. onCreate builds a row for each day of the month, loads the sign rule once, and
 * calls load() for the score and the month's days; their callbacks fill the fields that
 * refreshView() puts on screen. refreshView() compares signAllDays with loadedSignAllDays and
 * reloads when they differ, so a changed count brings fresh data. The header's first button closes
 * the screen and the second opens a ShareDialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ZhiyueModel;
import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoSignRule;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.task.SignInApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * This month's sign-in history: the user's score and each day's status; a missed day can be signed
 * afterwards for the rule's score. The result carries the new count of signed days (SIGN_ALL_DAYS).
 */
public class VipSigninHistoryctivity extends ZhiyueActivity {
    /**
     * The extra key written by start() and read back in onCreate, where a missing extra gives 0.
     */
    public static final String SIGN_ALL_DAYS = "SIGN_ALL_DAYS";

    ZhiyueModel zhiyueModel;
    VoScore userScore;
    VoSignRule signRule;
    Integer signAllDays;
    List<UsersignHistory> signHistories;
    SignHistoryAdapter historyAdapter;
    /** The count of signed days when the score and the days were last loaded. */
    int loadedSignAllDays;
    String month;

    public static void start(Activity activity, int signAllDays, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipSigninHistoryctivity.class)
                .putExtra(SIGN_ALL_DAYS, signAllDays), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_signin_history);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getZhiyueModel();
        signAllDays = getIntent().getIntExtra(SIGN_ALL_DAYS, 0);
        Calendar today = Calendar.getInstance();
        // Locale.US keeps the digits ASCII on any device. The pattern gives a four-digit year and
        // a two-digit month joined by a dash, and each day's row reuses it as a prefix.
        month = String.format(Locale.US, "%tY-%<tm", today);
        signHistories = new ArrayList<UsersignHistory>();
        // getActualMaximum gives this month's real length, from 28 to 31. A 30-day month therefore
        // yields 30 rows, and day 5 is written as the month followed by "-05".
        for (int day = 1; day <= today.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            signHistories.add(new UsersignHistory(String.format(Locale.US, "%s-%02d", month, day)));
        }
        historyAdapter = new SignHistoryAdapter();
        ((ListView) findViewById(R.id.list_sign_history)).setAdapter(historyAdapter);
        findViewById(R.id.btn_header_first).setOnClickListener(new SigninHistoryFirstClickListener(this));
        findViewById(R.id.btn_header_second).setOnClickListener(new SigninHistorySecondClickListener(this));
        // The rule is loaded here and not in load(), so a reload after a sign-in keeps the rule
        // already fetched.
        new SignInApi(zhiyueModel).loadSignRule(new SignRuleCallback());
        load();
        // Called right after load(), the two counts are equal, so this only draws the current
        // state, with an empty score, and starts no second load.
        refreshView();
    }

    /** Loads the user's score and this month's days. */
    void load() {
        // Recorded before the requests go out, so a refreshView() made while they run sees equal
        // counts and does not start another pair.
        loadedSignAllDays = signAllDays;
        SignInApi api = new SignInApi(zhiyueModel);
        api.loadUserScore(new UserScoreCallback(this));
        api.loadMonth(month, new SignInMonthCallback(this));
    }

    /** Shows the score, the count of signed days and the days; after a sign-in, loads them anew first. */
    void refreshView() {
        // signAllDays is an Integer and is unboxed for this comparison. For example, if the count
        // has risen from 3 to 4 since the last load, the counts differ and load() runs, which sets
        // loadedSignAllDays to 4.
        if (signAllDays != loadedSignAllDays) {
            load();
        }
        ((TextView) findViewById(R.id.text_user_score))
                .setText(userScore == null ? "" : getString(R.string.text_user_score, userScore.getScore()));
        ((TextView) findViewById(R.id.text_sign_all_days)).setText(getString(R.string.text_sign_all_days, signAllDays));
        // Redraws the rows; each row's texts are read from its day's item when it is bound, so
        // changed items show after this.
        historyAdapter.notifyDataSetChanged();
    }

    void onFirstButtonClick() {
        finish();
    }

    void onSecondButtonClick() {
        new ShareDialog(this).show();
    }

    class SignRuleCallback implements ActionCallbacks.ActionCallback {
        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Object result, int flag) {
            if (e != null) {
                notice(getString(R.string.action_fail) + e.getMessage());
                return;
            }
            // A failed rule load only shows a notice and leaves signRule null.
            signRule = (VoSignRule) result;
        }
    }

    /** The days of the month, each with its status; a tapped row asks for a remedy sign-in of a missed day. */
    public class SignHistoryAdapter extends BaseListAdapter<UsersignHistory> {
        final VipSigninHistoryctivity activity = VipSigninHistoryctivity.this;

        SignHistoryAdapter() {
            // With a null ItemListener, rows are filled only by this class's bindView override.
            super(VipSigninHistoryctivity.this, R.layout.item_sign_history, null);
        }

        @Override
        public BaseListAdapter.ViewHolder createViewHolder(View view) {
            // RowHolder keeps just the row, so each bind looks up the row's texts by id.
            return new BaseListAdapter.RowHolder(view);
        }

        @Override
        protected void bindView(BaseListAdapter.ViewHolder holder, UsersignHistory history, int position) {
            // The status text comes from sign_history_status at index getStatus() + 1, so a status
            // of -1 reads the array's first entry.
            View row = ((BaseListAdapter.RowHolder) holder).row;
            ((TextView) row.findViewById(R.id.text_sign_date)).setText(history.getDate());
            ((TextView) row.findViewById(R.id.text_sign_status))
                    .setText(getResources().getStringArray(R.array.sign_history_status)[history.getStatus() + 1]);
            // A fresh listener is set on every bind because rows are recycled: a reused row must
            // act on the day it now shows.
            row.setOnClickListener(new RemedySignInClickListener(this, history));
        }
    }
}
