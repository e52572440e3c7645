/*
 * A launcher only: start opens a user's page, passing the user id and a boolean flag as extras.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** A user's page, outside this code: only its start. */
public class UserPageActivity extends ZhiyueActivity {

    public static void start(Activity activity, String userId, boolean flag) {
        activity.startActivity(new Intent(activity, UserPageActivity.class).putExtra("userId", userId).putExtra("flag", flag));
    }
}
