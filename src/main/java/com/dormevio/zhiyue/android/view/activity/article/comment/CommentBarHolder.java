/*
 * Holds the views of a comment bar (root, comment button and count label), sets the count text and
 * shows or hides all three together.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class CommentBarHolder {
    final View rootView;
    final ImageButton commentButton;
    final TextView commentCount;

    public CommentBarHolder(View rootView, ImageButton commentButton,
                            TextView commentCount) {
        super();
        this.rootView = rootView;
        this.commentButton = commentButton;
        this.commentCount = commentCount;
    }

    public void clearState() {
    }

    public void reset() {
    }

    /**
     * Counts of zero or below clear the label, so 0 shows nothing rather than "0", while 12 shows
     * "12".
     */
    public void setCommentCount(int count) {
        if (count > 0) {
            commentCount.setText(count + "");
        } else {
            commentCount.setText("");
        }
    }

    public ImageButton getCommentButton() {
        return commentButton;
    }

    public void setVisibility(int visibility) {
        this.rootView.setVisibility(visibility);
        this.commentButton.setVisibility(visibility);
        this.commentCount.setVisibility(visibility);
    }
}
