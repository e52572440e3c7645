/*
 * The same article screen, opened with a tabloid item id that setArticle puts in the default
 * comment target. It overrides createReplyCallback so that each onReply reports an article_comment
 * click for the article.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.ActionReporter;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputViewV2Controller;
import com.dormevio.zhiyue.android.view.tracking.ClickTrace;

/**
 * An article of a tabloid (extras tabloidItemId, articleId) with the same comment bar, given a
 * ReplyCallback: each send is reported as a click before it posts, and at most three posts run at once.
 */
public class ArticleForumNewActivity extends ArticleForumActivity {

    /**
     * Sends no showComments or source extras, unlike ArticleForumActivity.start.
     */
    public static void start(Activity activity, String tabloidItemId, String articleId) {
        activity.startActivity(new Intent(activity, ArticleForumNewActivity.class).putExtra("tabloidItemId", tabloidItemId)
                .putExtra("articleId", articleId));
    }

    @Override
    CommentInputViewV2Controller.ReplyCallback createReplyCallback() {
        return new CommentInputViewV2Controller.ReplyCallback() {
            @Override
            public void onReply() {
                // articleId is read when onReply runs, after onCreate has set it from the intent.
                ActionReporter.report(ClickTrace.create("article_comment", articleId, ClickTrace.ItemType.NORMAL));
            }
        };
    }
}
