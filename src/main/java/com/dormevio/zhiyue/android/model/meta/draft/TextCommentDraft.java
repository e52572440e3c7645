/*
 * Text-only draft: it passes no images and the article type to its parent, never uses share, and
 * passes anonymous to a parent that does not store it.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/** A comment of text only; anonymous (0 or 1) and the share flag are not sent by these screens. */
public class TextCommentDraft extends TextImageCommentDraft {
    public TextCommentDraft(long createTime, String articleId, String articleItemId, String commentId, String postText,
                            boolean share, int anonymous) {
        super(createTime, articleId, articleItemId, commentId, postText, null, anonymous, COMMENT_TYPE_ARTICLE);
    }
}
