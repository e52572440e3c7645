/*
 * Immutable base of every comment draft, with all fields set once in the constructor; it is
 * Serializable so that subclasses can be serialized together with it.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

/** A comment waiting to be posted: what it answers (an article, or a comment of it) and when it was written. */
public class CommentDraft implements Serializable {
    /**
     * The only type TextCommentDraft ever uses; the other drafts take their type from the caller.
     */
    public static final String COMMENT_TYPE_ARTICLE = "article";

    /**
     * Kept as given: the constructor neither checks nor converts any field.
     */
    private final long createTime;
    private final String articleId;
    private final String articleItemId;
    private final String commentId;
    private final String commentType;

    public CommentDraft(long createTime, String articleId, String articleItemId, String commentId, String commentType) {
        this.createTime = createTime;
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        this.commentId = commentId;
        this.commentType = commentType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleItemId() {
        return articleItemId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentType() {
        return commentType;
    }
}
