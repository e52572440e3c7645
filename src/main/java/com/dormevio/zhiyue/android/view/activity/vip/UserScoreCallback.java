/*
 * Stores the user's score on the sign-in history activity and refreshes the view once it loads. A
 * failure shows only an error notice, and any earlier score is kept.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

class UserScoreCallback implements ActionCallbacks.ActionCallback {
    final VipSigninHistoryctivity activity;

    UserScoreCallback(VipSigninHistoryctivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int flag) {
        // The result must be a VoScore or null; any other type throws ClassCastException.
        onUserScoreLoaded(e, (VoScore) result, flag);
    }

    @Override
    public void onBegin() {
    }

    public void onUserScoreLoaded(Exception e, VoScore result, int flag) {
        // RemedySignInClickListener compares userScore with the remedy cost, so it needs a
        // successful load.
        if (e == null && result != null) {
            this.activity.userScore = result;
            this.activity.refreshView();
        } else {
            this.activity.notice(this.activity.getString(R.string.error_get_user_score_failed));
        }
    }
}
