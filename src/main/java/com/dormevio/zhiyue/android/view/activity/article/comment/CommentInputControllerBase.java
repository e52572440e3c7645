/*
 * Holds what comment bar controllers share: the input view and its activity, the app's model, the
 * post listener and the comment type. setArticle makes the article both the default and the
 * current reply target and resets the view's own target. isReplyEnabled gates replies on sign-in,
 * and setInputVisible shows or hides the whole bar.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ZhiyueModel;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.helper.LoginGuard;

/**
 * What a comment bar's controller shares: its input view and screen, the API, and the target that a
 * sent comment answers (replyTarget), which falls back to the article itself (defaultTarget).
 */
public class CommentInputControllerBase {

    /** Told of every posted comment's result. */
    public interface InputStateListener {
        void onCommentPosted(ActionMessage result, boolean success);
    }

    /** What a comment answers: the article (commentId "0") or one of its comments. */
    public static class CommentTarget {
        public final String articleId;
        public final String articleItemId;
        /**
         * "0" when the target is the article itself, otherwise the id of the comment being
         * answered.
         */
        public final String commentId;

        public CommentTarget(String articleId, String articleItemId, String commentId) {
            this.articleId = articleId;
            this.articleItemId = articleItemId;
            this.commentId = commentId;
        }
    }

    public final CommentInputView inputView;
    public final Activity activity;
    public final ZhiyueModel zhiyueModel;
    final InputStateListener stateListener;
    final String commentType;
    /**
     * The target of the next sent comment; setArticle points it at the same object as
     * defaultTarget.
     */
    public CommentTarget replyTarget;
    public CommentTarget defaultTarget;

    /** The button layout and bar motion belong to other bars; this bar keeps its layout still. */
    public CommentInputControllerBase(CommentInputView inputView, int buttonLayout, boolean hasBarMotion,
                                      InputStateListener stateListener, String commentType) {
        this.inputView = inputView;
        // Taken from the view, so the controller and its view always act on one screen.
        this.activity = inputView.context;
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        this.stateListener = stateListener;
        this.commentType = commentType;
    }

    /** Comments answer the article (of the tabloid item, if any) unless a reply target is set. */
    public void setArticle(String articleId, String articleItemId) {
        // Replaces any earlier reply target, so calling it again returns the bar to answering the
        // article.
        defaultTarget = new CommentTarget(articleId, articleItemId, "0");
        replyTarget = defaultTarget;
        // With feedId null and metaId equal to articleId, the view's own target also gets
        // commentId "0".
        inputView.setReplyTarget(null, articleId, articleId);
    }

    /** Only a signed-in user may reply; others are told to sign in. */
    public boolean isReplyEnabled() {
        // The result of requireLogin is negated: true from it means replying is disabled.
        return !LoginGuard.requireLogin(zhiyueModel.getUser(), activity);
    }

    public void setInputVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar gives up its space in the layout.
        inputView.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
