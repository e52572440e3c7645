/*
 * Shows one article's title and comment count and hosts its comment bar. onCreate binds the views,
 * builds the controller with this screen's album and camera request codes and the ReplyCallback
 * from createReplyCallback, points it at the article and then loads the article. A post that
 * succeeds raises the shown count by one without reloading. Activity results go to the controller,
 * and back leaves the comment bar before it leaves the screen.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentBarHolder;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputControllerBase;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputView;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputViewV2Controller;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import org.json.JSONObject;

/**
 * An article with its comment count (CommentBarHolder) and the comment bar (CommentInputView driven by
 * CommentInputViewV2Controller). Extras: articleId (showComments and source come from the opener).
 * The comment button shows the bar again after back has hidden it.
 */
public class ArticleForumActivity extends ZhiyueActivity {
    /**
     * Request codes for the comment bar's image picks; onActivityResult hands every result to the
     * controller, so any other request started here needs a different code.
     */
    static final int REQUEST_ALBUM = 11;
    static final int REQUEST_CAMERA = 12;

    String articleId;
    /**
     * Kept locally so a successful post can add one to it without asking the server again.
     */
    int commentCount;
    CommentBarHolder commentBar;
    CommentInputView commentInput;
    CommentInputViewV2Controller commentController;

    public static void start(Activity activity, String articleId, boolean showComments, int source) {
        activity.startActivity(new Intent(activity, ArticleForumActivity.class).putExtra("articleId", articleId)
                .putExtra("showComments", showComments).putExtra("source", source));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_forum);
        articleId = getIntent().getStringExtra("articleId");
        commentBar = new CommentBarHolder(findViewById(R.id.comment_bar), (ImageButton) findViewById(R.id.btn_comment),
                (TextView) findViewById(R.id.text_comment_count));
        commentInput = new CommentInputView(this, findViewById(R.id.comment_input));
        // The 0 and false are the button layout and bar motion arguments, which
        // CommentInputControllerBase does not keep.
        commentController = new CommentInputViewV2Controller(this, commentInput, 0, false,
                new CommentInputControllerBase.InputStateListener() {
                    @Override
                    public void onCommentPosted(ActionMessage result, boolean success) {
                        if (success) {
                            // Counts up from the local value, for example from 4 to 5; the grab
                            // label, shown only at zero, hides after the first post.
                            showCommentCount(commentCount + 1);
                        }
                    }
                }, REQUEST_ALBUM, REQUEST_CAMERA, createReplyCallback());
        // Only ArticleForumNewActivity.start sets tabloidItemId; when opened through start here it
        // is null, so the default target has no item id.
        commentController.setArticle(articleId, getIntent().getStringExtra("tabloidItemId"));
        commentBar.getCommentButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentController.setInputVisible(true);
                commentController.expandInput();
            }
        });
        loadArticle();
    }

    /** The bar's ReplyCallback: none on this screen. */
    CommentInputViewV2Controller.ReplyCallback createReplyCallback() {
        return null;
    }

    void loadArticle() {
        ActionCallbacks.run(new ActionCallbacks.Call<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                // Asks the article/get endpoint with articleId as its only parameter.
                return ZhiyueApplication.getInstance().getZhiyueModel().request("article/get", "articleId", articleId);
            }
        }, new ActionCallbacks.Result<JSONObject>() {
            @Override
            public void onResult(Exception e, JSONObject reply) {
                // The exception is checked first, so reply is read only when the call succeeded; a
                // missing code defaults to -1 and counts as a failure, with the reply's message
                // shown.
                if (e != null || reply.optInt("code", -1) != 0) {
                    notice(e != null ? e.getMessage() : reply.optString("message"));
                    return;
                }
                ((TextView) findViewById(R.id.text_article_title)).setText(reply.optString("title"));
                showCommentCount(reply.optInt("commentCount"));
            }
        });
    }

    /** The count on the bar; with no comments yet, sending takes the first one (the grab). */
    void showCommentCount(int count) {
        commentCount = count;
        commentBar.setCommentCount(count);
        // The grab label is visible only while the count is 0.
        commentInput.grabView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the controller whatever its request code; the controller decides
        // what to take.
        commentController.onActivityResult(requestCode, resultCode, data);
    }

    /** Back first leaves the comment bar (see onCancelReplyComment), then the screen. */
    @Override
    public void onBackPressed() {
        // Reads the same comment_input view that CommentInputView uses as its root, so once
        // setInputVisible(false) hides the bar, back leaves the screen.
        if (findViewById(R.id.comment_input).getVisibility() == View.VISIBLE) {
            commentController.onCancelReplyComment();
        } else {
            super.onBackPressed();
        }
    }
}
