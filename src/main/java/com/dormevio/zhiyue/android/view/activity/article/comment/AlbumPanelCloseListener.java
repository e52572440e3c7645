/*
 * Reacts when the image picker panel reports its action view. The album panel is shown with a
 * selected icon only if images are already picked. The emoji and voice panels are always hidden
 * with their icons reset, and the soft keyboard is hidden. The controller builds this listener in
 * its constructor and hands it to its ImagePickerPanel, and the listener reads that controller's
 * picker and activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.view.activity.ImagePickerPanel;

class AlbumPanelCloseListener implements ImagePickerPanel.ActionViewListener {
    final CommentInputViewV2Controller controller;
    final CommentInputView holder;

    AlbumPanelCloseListener(CommentInputViewV2Controller controller, CommentInputView holder) {
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public void onActionView(View rootView) {
        if (controller.imagePanel.getImageInfos().size() > 0) {
            holder.albumPanel.setVisibility(View.VISIBLE);
            // Each icon lookup is null-checked, so a layout without that icon only changes panel
            // visibility.
            if (holder.rootView.findViewById(R.id.ico_comment_album) != null) {
                ((ImageView) holder.rootView.findViewById(R.id.ico_comment_album))
                        .setImageResource(R.drawable.comment_switch_album_selected);
            }
        }
        holder.emojiPanel.setVisibility(View.GONE);
        if (holder.rootView.findViewById(R.id.ico_comment_emoji) != null) {
            ((ImageView) holder.rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
        }

        holder.voicePanel.setVisibility(View.GONE);
        if (holder.rootView.findViewById(R.id.img_switch_voice) != null) {
            ((ImageView) holder.rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);
        }
        ClickUtils.hideKeyboard(
                holder.inputEdit,
                controller.activity, true);
    }
}
