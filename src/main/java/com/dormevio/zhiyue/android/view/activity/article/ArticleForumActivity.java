package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** An article with its comments. */
public class ArticleForumActivity extends ZhiyueActivity {

    public static void start(Activity activity, String articleId, boolean showComments, int source) {
        activity.startActivity(new Intent(activity, ArticleForumActivity.class).putExtra("articleId", articleId)
                .putExtra("showComments", showComments).putExtra("source", source));
    }
}
