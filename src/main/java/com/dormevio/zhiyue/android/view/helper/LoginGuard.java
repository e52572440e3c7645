package com.dormevio.zhiyue.android.view.helper;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;

/** Checks on the signed-in user before an action. */
public class LoginGuard {

    /** True, after telling the user to sign in, when nobody is signed in. */
    public static boolean requireLogin(User user, Activity activity) {
        if (user == null) {
            ToastUtils.showToastRes(activity, R.string.login_required);
            return true;
        }
        return false;
    }

    /** True when the user may not comment. */
    public static boolean isBlocked(User user, Activity activity) {
        return user != null && user.getBlockComment();
    }
}
