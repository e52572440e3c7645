/*
 * Starts the provider detail screen, handing it the category and provider keys as intent extras.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** A provider's full detail, outside this code: only its start. */
public class SpDetailActivity extends ZhiyueActivity {

    /**
     * Puts each argument in as an extra under its own name; nothing is checked, so a null string
     * arrives at the detail screen as a missing extra.
     */
    public static void start(Activity activity, String catId, String id, String catName, boolean isMap, String typeList,
                             boolean fromList, String detailExtra) {
        activity.startActivity(new Intent(activity, SpDetailActivity.class).putExtra("catId", catId).putExtra("id", id)
                .putExtra("catName", catName).putExtra("isMap", isMap).putExtra("typeList", typeList)
                .putExtra("fromList", fromList).putExtra("detailExtra", detailExtra));
    }
}
