/*
 * Only starts the red packet receipt screen, passing the packet's id under the "redPacketId"
 * extra; no result is expected back.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** Who received a red packet, outside this code: only its start. */
public class RedPacketReceiveDetailActivity extends ZhiyueActivity {

    public static void start(Activity activity, String redPacketId) {
        activity.startActivity(new Intent(activity, RedPacketReceiveDetailActivity.class).putExtra("redPacketId", redPacketId));
    }
}
