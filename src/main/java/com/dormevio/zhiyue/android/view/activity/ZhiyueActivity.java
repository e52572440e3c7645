/*
 * Base activity that gives screens and helpers a getActivity accessor and short toast notices,
 * built from a string or a string resource through ToastUtils.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ToastUtils;

/** Base of the app's screens. */
public class ZhiyueActivity extends Activity {

    public Activity getActivity() {
        return this;
    }

    public void notice(String message) {
        ToastUtils.showToast(this, message);
    }

    public void noticeResource(int resId) {
        ToastUtils.showToastRes(this, resId);
    }
}
