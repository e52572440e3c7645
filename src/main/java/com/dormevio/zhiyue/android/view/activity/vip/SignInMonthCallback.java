/*
 * Applies one month of sign-in statuses to the history activity's list of days and then shows that
 * list. The response maps a date string to a status string. Each status is written onto every
 * history entry whose date equals the key. The list is shown whether or not the request succeeded.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.Map;

class SignInMonthCallback implements ActionCallbacks.ActionCallback {
    final VipSigninHistoryctivity activity;

    SignInMonthCallback(VipSigninHistoryctivity vipSigninHistoryctivity) {
        this.activity = vipSigninHistoryctivity;
    }

    @Override
    public void handle(Exception e, Object result, int flag) {
        // An unchecked cast; the result is assumed to be a map of string dates to string statuses.
        onSignInHistoryLoaded(e, (Map) result, flag);
    }

    @Override
    public void onBegin() {
        // Shown when the request begins.
        this.activity.notice(this.activity.getString(R.string.notice_user_get_score_to_month));
    }

    public void onSignInHistoryLoaded(Exception e, Map<String, String> result, int flag) {
        if (e == null && result != null) {
            // Runs once per entry of the response. Dates with no matching history entry are
            // ignored.
            for (Map.Entry<String, String> entry : result.entrySet()) {
                String date = entry.getKey();
                String status = entry.getValue();
                if (this.activity.signHistories != null && this.activity.signHistories.size() > 0) {
                    for (UsersignHistory usersignHistory : this.activity.signHistories) {
                        if (usersignHistory != null && StringHelper.equals(usersignHistory.getDate(), date)) {
                            // The status text is parsed as a number, so "1" sets status 1. Text
                            // that is not an integer throws NumberFormatException.
                            usersignHistory.setStatus(Integer.valueOf(status));
                        }
                    }
                }
            }
            // The list is set again after the updates, so the adapter shows the changed statuses.
            this.activity.historyAdapter.setList(this.activity.signHistories);
        } else {
            this.activity.notice(this.activity.getString(R.string.error_get_sign_info_month_failed));
            // Shows the list without any updates, even though the request failed.
            this.activity.historyAdapter.setList(this.activity.signHistories);
        }
    }
}
