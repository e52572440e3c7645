package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** The message centre; opened here with the user to write to. */
public class VipMessageCenterActivity extends ZhiyueActivity {

    public static void start(Activity activity, String userId, String userName) {
        activity.startActivity(new Intent(activity, VipMessageCenterActivity.class).putExtra("userId", userId)
                .putExtra("userName", userName));
    }
}
