/*
 * Mirrors the picker's image count on the album button's badge. A positive count is shown as text,
 * and zero hides the badge, closes the album panel and resets the album icon.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImagePickerPanel;

class ImageCountListener implements ImagePickerPanel.InputCountListener {
    final CommentInputViewV2Controller controller;
    final CommentInputView holder;

    ImageCountListener(CommentInputViewV2Controller controller, CommentInputView holder) {
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public void onCountChanged(int limit, int count) {
        // Count 3 shows "3". Removing the last image gives count 0, which closes the album panel
        // as well as hiding the badge.
        if (count > 0) {
            holder.imageCountText.setText(""
                    + count);
            holder.imageCountText.setVisibility(View.VISIBLE);
        } else {
            holder.imageCountText
                    .setVisibility(View.GONE);

            holder.albumPanel.setVisibility(View.GONE);
            if (holder.rootView.findViewById(R.id.ico_comment_album) != null) {
                ((ImageView) holder.rootView.findViewById(R.id.ico_comment_album)).setImageResource(R.drawable.comment_switch_album_unselect);
            }
        }
    }
}
