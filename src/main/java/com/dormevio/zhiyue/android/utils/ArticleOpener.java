/*
 * Keeps the activity it was made with and starts one of two article screens from it. A plain
 * article opens in ArticleForumActivity, with showComments and source passed on unchanged; an
 * article of a tabloid item opens in ArticleForumNewActivity.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;

/** Opens an article, or an article of a tabloid, on its screen. */
public class ArticleOpener {
    final Activity activity;

    public ArticleOpener(Activity activity) {
        this.activity = activity;
    }

    public void openArticle(String articleId, boolean showComments, int source) {
        ArticleForumActivity.start(activity, articleId, showComments, source);
    }

    public void openTabloidArticle(String tabloidItemId, String articleId) {
        ArticleForumNewActivity.start(activity, tabloidItemId, articleId);
    }
}
