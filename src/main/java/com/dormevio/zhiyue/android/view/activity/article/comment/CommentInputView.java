/*
 * Binds the comment bar's views from a root view and wires its switches: the emoji switch uses
 * PanelToggleListener, while the album and voice switches share one listener that closes every
 * panel and then opens the tapped one. expand and collapse change the switch row, the panels and
 * the keyboard and tell the state callback. It also keeps the reply target as feed, article and
 * meta ids, with a CommentTarget derived from them, and holds the ReplyDraft that saveReplyDraft
 * sets. Controllers in this package use the package-private fields directly.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.persist.comment.ReplyDraft;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.utils.StringHelper;

/**
 * The comment input bar's views: the text input and send button, the emoji, album and voice
 * switches with their panels (one open at a time), the picked images with their count, and the grab
 * label. It also keeps what the bar answers and the reply draft left unsent.
 */
public class CommentInputView {

    /** Told when the bar expands for typing or collapses. */
    public interface InputStateCallback {
        void onInputStateChanged(boolean expanded);
    }

    /**
     * The screen that hosts the bar; the controller takes it as its activity, and the keyboard
     * calls use it.
     */
    final Activity context;
    View rootView;
    EditText inputEdit;
    View sendButton;
    View switchBar;
    ImageView albumSwitch;
    ImageView voiceSwitch;
    View emojiPanel;
    View albumPanel;
    View voicePanel;
    ViewGroup imageContainer;
    View imageAddButton;
    HorizontalScrollView imageScrollView;
    TextView imageCountText;
    /**
     * Public so the screen can show it only while the article has no comments.
     */
    public View grabView;

    String feedId;
    String replyArticleId;
    String metaId;
    String replyUser;
    /**
     * Set by setReplyTarget; getArticleId and getCommentId return null until the first call.
     */
    CommentInputControllerBase.CommentTarget replyMeta;
    public ReplyDraft draftHolder;
    InputStateCallback stateCallback;

    public CommentInputView(Activity context, View rootView) {
        this.context = context;
        bindView(rootView);
    }

    /**
     * Can be called again with another root: every field is looked up again and listeners are
     * attached to the new views.
     */
    public void bindView(View rootView) {
        this.rootView = rootView;
        inputEdit = (EditText) rootView.findViewById(R.id.et_comment_input);
        sendButton = rootView.findViewById(R.id.btn_comment_send);
        switchBar = rootView.findViewById(R.id.layout_comment_switches);
        albumSwitch = (ImageView) rootView.findViewById(R.id.ico_comment_album);
        voiceSwitch = (ImageView) rootView.findViewById(R.id.img_switch_voice);
        emojiPanel = rootView.findViewById(R.id.layout_comment_emoji);
        albumPanel = rootView.findViewById(R.id.layout_comment_album);
        voicePanel = rootView.findViewById(R.id.layout_comment_voice);
        imageContainer = (ViewGroup) rootView.findViewById(R.id.layout_comment_images);
        imageAddButton = rootView.findViewById(R.id.btn_comment_add_image);
        imageScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scroll_comment_images);
        imageCountText = (TextView) rootView.findViewById(R.id.text_comment_image_count);
        grabView = rootView.findViewById(R.id.text_comment_grab);
        rootView.findViewById(R.id.ico_comment_emoji).setOnClickListener(new PanelToggleListener(this, rootView));
        OnClickListener switchListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel is chosen by which view was tapped, since only the album and voice
                // switches share this listener.
                View panel = view == albumSwitch ? albumPanel : voicePanel;
                // Read before closePanels, which makes every panel GONE; tapping the switch of an
                // open panel gives open false, so the panel closes and stays closed.
                boolean open = panel.getVisibility() == View.GONE;
                closePanels();
                if (open) {
                    panel.setVisibility(View.VISIBLE);
                    // setAlbumSelected also sets the album panel's visibility, so it must follow
                    // the line above to keep the opened panel visible.
                    setAlbumSelected(panel == albumPanel);
                    ClickUtils.hideKeyboard(inputEdit, context, true);
                }
            }
        };
        albumSwitch.setOnClickListener(switchListener);
        voiceSwitch.setOnClickListener(switchListener);
    }

    /**
     * The emoji icon has no field and is looked up on each call.
     */
    void closePanels() {
        emojiPanel.setVisibility(View.GONE);
        ((ImageView) rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
        setAlbumSelected(false);
        voicePanel.setVisibility(View.GONE);
        voiceSwitch.setImageResource(R.drawable.comment_switch_voice_unselect);
    }

    public void setOnSendListener(OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    public String getInputText() {
        return inputEdit.getText().toString();
    }

    /** After a post: clear empties the text and drops the picked images; otherwise both stay. */
    public void resetInput(boolean clear) {
        // With clear false, the text and thumbnails stay; removing the thumbnails from
        // imageContainer also drops the images of a picker that listens on that container.
        if (clear) {
            inputEdit.setText("");
            imageContainer.removeAllViews();
        }
    }

    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    /** Opens or closes the album panel and marks its switch. */
    public void setAlbumSelected(boolean selected) {
        albumPanel.setVisibility(selected ? View.VISIBLE : View.GONE);
        albumSwitch.setImageResource(selected ? R.drawable.comment_switch_album_selected : R.drawable.comment_switch_album_unselect);
    }

    public void setHintText(String hint) {
        inputEdit.setHint(hint);
    }

    public void setEditable(boolean editable) {
        inputEdit.setEnabled(editable);
    }

    /** Shows or hides the row of switches. */
    public void setBarShown(boolean shown) {
        // GONE hides the emoji, album and voice switches together.
        switchBar.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** Readies the bar for typing: its switches and the keyboard. */
    public void expand() {
        setBarShown(true);
        ClickUtils.hideKeyboard(inputEdit, context, false);
        if (stateCallback != null) {
            stateCallback.onInputStateChanged(true);
        }
    }

    /** Closes the panels and the keyboard. */
    public void collapse() {
        // Panels close before the callback runs, so the listener sees the collapsed bar.
        closePanels();
        ClickUtils.hideKeyboard(inputEdit, context, true);
        if (stateCallback != null) {
            stateCallback.onInputStateChanged(false);
        }
    }

    public void saveReplyDraft(ReplyDraft draft) {
        draftHolder = draft;
    }

    /** The bar now answers the article, or (metaId other than the article's id) its comment metaId. */
    public void setReplyTarget(String feedId, String articleId, String metaId) {
        this.feedId = feedId;
        this.replyArticleId = articleId;
        this.metaId = metaId;
        // A new target always clears the user being answered.
        this.replyUser = null;
        // setReplyTarget(null, "a1", "a1") gives commentId "0", as does a null metaId; ("f", "a1",
        // "c7") gives "c7". articleItemId is always null here.
        replyMeta = new CommentInputControllerBase.CommentTarget(articleId, null,
                metaId == null || StringHelper.equals(metaId, articleId) ? "0" : metaId);
    }

    public void setInputStateCallback(InputStateCallback callback) {
        stateCallback = callback;
    }

    public String getArticleId() {
        return replyMeta == null ? null : replyMeta.articleId;
    }

    public String getCommentId() {
        return replyMeta == null ? null : replyMeta.commentId;
    }
}
