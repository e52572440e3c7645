/*
 * Only opens the profile editor for a result, passing the user as the "user" extra; the outcome
 * comes back to the caller's onActivityResult under requestCode.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** Edits the user's profile. */
public class VipEditUserInfoActivity extends ZhiyueActivity {

    public static void start(Activity activity, User user, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipEditUserInfoActivity.class).putExtra("user", user), requestCode);
    }
}
