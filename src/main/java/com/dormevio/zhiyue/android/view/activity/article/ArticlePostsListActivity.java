/*
 * A launcher only: start opens a user's post list with the user id, update date and count as
 * string extras.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** A user's posts since a date, outside this code: only its start. */
public class ArticlePostsListActivity extends ZhiyueActivity {

    /**
     * count goes in as a String, so the screen must read it back with getStringExtra.
     */
    public static void start(Activity activity, String userId, String updateDate, String count) {
        activity.startActivity(new Intent(activity, ArticlePostsListActivity.class).putExtra("userId", userId)
                .putExtra("updateDate", updateDate).putExtra("count", count));
    }
}
