/*
 * A launcher only: start opens the contribution preview with the contribution target and the flag
 * that blocks comments as extras.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** The preview of a contribution. */
public class TougaoPreviewActivity extends ZhiyueActivity {

    /**
     * putExtra accepts contrib only as a Serializable or Parcelable value, and the screen reads it
     * back under "contrib".
     */
    public static void start(Activity activity, Message.Target contrib, boolean blockComment) {
        activity.startActivity(new Intent(activity, TougaoPreviewActivity.class).putExtra("contrib", contrib)
                .putExtra("blockComment", blockComment));
    }
}
