/*
 * Draft of text and images built on CommentDraft; the anonymous argument is accepted and then
 * dropped.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.ArrayList;
import java.util.List;

/** A comment of text and picked images. */
public class TextImageCommentDraft extends CommentDraft {
    private final String postText;
    private final List<ImageDraftImpl> images;

    /** anonymous (0 or 1) is not sent by these screens. */
    public TextImageCommentDraft(long createTime, String articleId, String articleItemId, String commentId,
                                 String postText, List<ImageDraftImpl> images, int anonymous, String commentType) {
        super(createTime, articleId, articleItemId, commentId, commentType);
        this.postText = postText;
        // Copies the caller's list, so later changes to that list leave the draft alone, and a
        // null list becomes an empty one; getImages returns this copy itself, which callers can
        // still change.
        this.images = images == null ? new ArrayList<ImageDraftImpl>() : new ArrayList<ImageDraftImpl>(images);
    }

    public String getPostText() {
        return postText;
    }

    public List<ImageDraftImpl> getImages() {
        return images;
    }
}
