package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** An article of a tabloid with its comments. */
public class ArticleForumNewActivity extends ZhiyueActivity {

    public static void start(Activity activity, String tabloidItemId, String articleId) {
        activity.startActivity(new Intent(activity, ArticleForumNewActivity.class).putExtra("tabloidItemId", tabloidItemId)
                .putExtra("articleId", articleId));
    }
}
