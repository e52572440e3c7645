/*
 * Only starts the score rules screen, with a plain intent that carries no extras and expects no
 * result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** The score rules page, outside this code: only its start. */
public class VipScoreRulesActivity extends ZhiyueActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, VipScoreRulesActivity.class));
    }
}
