/*
 * Passes a request to open a user's page straight to UserPageActivity.start.
 */
package com.dormevio.zhiyue.android.view.activity.launcher;

import android.app.Activity;

/** Opens a user's page. */
public class UserPageLauncher {

    public static void openUserPage(Activity activity, String userId, boolean flag) {
        UserPageActivity.start(activity, userId, flag);
    }
}
