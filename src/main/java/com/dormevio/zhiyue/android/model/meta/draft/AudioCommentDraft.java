/*
 * Voice draft built on the text draft: it adds the recorded file's path and length, and passes the
 * parent no images and anonymous 0.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/** A voice comment: the recorded file, its length in seconds and the text typed with it. */
public class AudioCommentDraft extends TextImageCommentDraft {
    private final String audioFile;
    private final long duration;

    public AudioCommentDraft(long createTime, String articleId, String articleItemId, String commentId, String audioFile,
                             long duration, String postText, String commentType) {
        // The parent turns the null image list into an empty one, so getImages is never null.
        super(createTime, articleId, articleItemId, commentId, postText, null, 0, commentType);
        this.audioFile = audioFile;
        this.duration = duration;
    }

    public String getAudioFile() {
        return audioFile;
    }

    public long getDuration() {
        return duration;
    }
}
