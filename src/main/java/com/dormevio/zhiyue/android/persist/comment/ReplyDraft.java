/*
 * Holds an unsent reply whose targets and time are final public fields fixed at construction; only
 * the text changes, through setDraftText. Being Serializable, it can be turned into text with
 * ObjectSerializer.
 */
package com.dormevio.zhiyue.android.persist.comment;

import java.io.Serializable;

/** Text typed as a reply and left unsent, with what it answers and when (milliseconds, as text). */
public class ReplyDraft implements Serializable {
    public final String feedId;
    public final String replyUser;
    public final String articleId;
    public final String metaId;
    public final String time;
    private String draftText;

    /**
     * draftText is the fifth argument and time the sixth, the reverse of the field order.
     */
    public ReplyDraft(String feedId, String replyUser, String articleId, String metaId, String draftText, String time) {
        this.feedId = feedId;
        this.replyUser = replyUser;
        this.articleId = articleId;
        this.metaId = metaId;
        this.draftText = draftText;
        this.time = time;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }
}
