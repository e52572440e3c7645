/*
 * Drives a comment input view that sends text and picked images as a reply. The constructor builds
 * an image picker wired to ImageCountListener and AlbumPanelCloseListener and installs
 * ReplyClickListener as the send handler, and onActivityResult feeds camera and album results back
 * into the picker. A send builds a TextImageCommentDraft from the current reply target and runs a
 * CommentPostTask. That task's callback, ReplySubmitCallback or ReplyVipSubmitCallback, re-enables
 * send and restores the target. The callbacks reach back into inputView, imagePanel, toastView and
 * pendingSubmitCount, so those fields are shared state.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.persist.comment.ReplyDraft;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TraceUtils;
import com.dormevio.zhiyue.android.view.helper.CommentPostTask;
import com.dormevio.zhiyue.android.view.helper.LoginGuard;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.ImagePickerPanel;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

public class CommentInputViewV2Controller extends CommentInputControllerBase {

    /**
     * Callback for reply
     */
    public interface ReplyCallback {
        /**
         * Called on each send that passes the enabled and blocked checks, before the draft is
         * built; a non-null callback also switches sending to the capped path.
         */
        void onReply();
    }

    /**
     * Owns the picked images; the send listener and both submit callbacks read it and collapse it.
     */
    public ImagePickerPanel imagePanel;
    /**
     * Assigned only on sends without a reply callback, from the activity's toast view. It is shown
     * while a post runs and hidden by the submit callbacks. With a callback it keeps whatever an
     * earlier send stored, possibly null.
     */
    View toastView;
    String pendingText = null;
    boolean sending = false;
    int cameraRequestCode;
    int albumRequestCode;
    ReplyCallback replyCallback;

    /**
     * records count of pending submit task
     */
    int pendingSubmitCount = 0;

    /**
     * The request codes are kept so onActivityResult can tell picker results apart. The picker and
     * both listeners get the same holder, so they all act on one view.
     */
    public CommentInputViewV2Controller(ZhiyueActivity activity,
                                        CommentInputView holder, int buttonLayout, boolean hasBarMotion, InputStateListener stateListener, int albumRequestCode, int cameraRequestCode, String commentType,
                                        ReplyCallback replyCallback) {
        super(holder, buttonLayout, hasBarMotion, stateListener, commentType);
        this.albumRequestCode = albumRequestCode;
        this.cameraRequestCode = cameraRequestCode;
        this.replyCallback = replyCallback;
        ZhiyueApplication application = (ZhiyueApplication) activity
                .getApplication();
        imagePanel = new ImagePickerPanel(activity,
                application.getSystemManagers(), application.getImageFetcher(),
                holder.imageContainer, holder.imageAddButton,
                holder.imageScrollView,
                DisplayUtils.dpToPx(activity, 85f), 9, false,
                albumRequestCode, cameraRequestCode,
                new ImageCountListener(this, holder),
                new AlbumPanelCloseListener(this, holder),
                holder.albumPanel);
        // bindInputView installs the send handler again after rebinding the view to a new root.
        holder.setOnSendListener(new ReplyClickListener());

    }

    public CommentInputViewV2Controller(ZhiyueActivity activity,
                                        CommentInputView holder, int buttonLayout, boolean hasBarMotion, InputStateListener stateListener, int albumRequestCode, int cameraRequestCode,
                                        ReplyCallback replyCallback) {
        // Defaults the comment type to CommentDraft.COMMENT_TYPE_ARTICLE.
        this(activity, holder, buttonLayout, hasBarMotion, stateListener, albumRequestCode, cameraRequestCode, CommentDraft.COMMENT_TYPE_ARTICLE, replyCallback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored here. A successful camera shot collapses the picker
        // before the picker handles the result. After any picker result that leaves at least one
        // image, the album button is marked selected and the emoji and voice panels are hidden, so
        // only one panel shows.
        if (requestCode == cameraRequestCode
                || requestCode == albumRequestCode) {
            if (requestCode == cameraRequestCode && resultCode == Activity.RESULT_OK) {
                imagePanel.setExpanded(false);
            }
            imagePanel.onActivityResult(requestCode, resultCode, data);
            List<ImageDraftImpl> lst = imagePanel.getImageInfos();
            if (lst != null && lst.size() > 0) {
                if (inputView instanceof CommentInputView) {
                    inputView.setAlbumSelected(true);

                    // hide other two panels, if any
                    inputView.emojiPanel.setVisibility(View.GONE);
                    if (inputView.rootView.findViewById(R.id.ico_comment_emoji) != null) {
                        ((ImageView) inputView.rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
                    }

                    inputView.voicePanel.setVisibility(View.GONE);
                    if (inputView.rootView.findViewById(R.id.img_switch_voice) != null) {
                        ((ImageView) inputView.rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);
                    }
                }
            }

        }
    }

    public List<ImageDraftImpl> getImageInfos() {
        return imagePanel.getImageInfos();
    }


    public void setImageList(List<ImageDraftImpl> imageList) {
        imagePanel.setImageInfos(imageList);
    }

    public void setReplyCallback(ReplyCallback replyCallback) {
        this.replyCallback = replyCallback;
    }

    public void setInputHint(String hint) {
        inputView.setHintText(hint);
    }

    /**
     * Binds the input view to a new root view and wires send again.
     */
    public void bindInputView(View rootView) {
        inputView.bindView(rootView);
        inputView.setOnSendListener(new ReplyClickListener());
    }

    public void setMetaId(String metaId) {
        inputView.metaId = metaId;
    }

    public void setFeedId(String feedId) {
        inputView.feedId = feedId;
    }

    public void setInputEditable(boolean visible) {
        inputView.setEditable(visible);
    }

    public void setAlbumState(boolean focus) {
        if (inputView instanceof CommentInputView) {
            inputView.setAlbumSelected(focus);
        }
    }

    public void setStateCallback(CommentInputView.InputStateCallback callback) {
        inputView.setInputStateCallback(callback);
    }

    public void expandInput() {
        inputView.expand();
    }

    /**
     * With nothing typed and no images, the input is reset, the view's reply target is restored
     * and the controller's target goes back to the default. Otherwise only the text, not the
     * images, is saved as a ReplyDraft stamped with the current time in milliseconds, and the
     * input collapses. On the two forum screens and the submission preview the input is hidden in
     * both cases, and in the draft case the bar is hidden too.
     */
    public void onCancelReplyComment() {
        TraceUtils.beginTracer("CommentInputViewV2Controller_onCancelReplyComment");
        if (inputView instanceof CommentInputView) {
            CommentInputView holder = inputView;
            String text = holder.getInputText();
            List<ImageDraftImpl> images = imagePanel.getImageInfos();
            if (StringHelper.isBlank(text)
                    && (images == null || images.size() == 0)) {
                holder.resetInput(true);
                updateReplyTarget(holder.feedId, holder.replyArticleId, holder.metaId);
                replyTarget = defaultTarget;
            } else {
                ReplyDraft commentDraft = new ReplyDraft(
                        holder.feedId,
                        holder.replyUser,
                        holder.replyArticleId,
                        holder.metaId,
                        holder.getInputText(),
                        System.currentTimeMillis() + "");
                holder.saveReplyDraft(commentDraft);
                holder.collapse();
                if (activity instanceof ArticleForumNewActivity
                        || activity instanceof ArticleForumActivity
                        || activity instanceof TougaoPreviewActivity) {
                    inputView.setBarShown(false);
                }
            }
        }
        if (activity instanceof ArticleForumNewActivity
                || activity instanceof ArticleForumActivity
                || activity instanceof TougaoPreviewActivity) {
            setInputVisible(false);
        }
        TraceUtils.endTracer("CommentInputViewV2Controller_onCancelReplyComment");
    }

    /**
     * Clears the input, collapses the picker and points later sends at the default target.
     */
    public void resetReplyState() {
        if (inputView instanceof CommentInputView)
            inputView.resetInput(true);
        imagePanel.setExpanded(false);
        replyTarget = defaultTarget;
    }

    public void saveDraft(ReplyDraft commentDraft) {
        inputView.saveReplyDraft(commentDraft);
    }

    public void updateReplyTarget(String feedId, String articleId, String articleIdOrMetaId) {
        inputView.setReplyTarget(feedId, articleId, articleIdOrMetaId);
    }

    /**
     * Send handler. Empty text with no images only shows a toast. The draft is always built from
     * replyTarget, and replyTarget is reset to defaultTarget after each non-empty send, so a reply
     * to one comment does not carry over to the next send.
     */
    @NBSInstrumented
    class ReplyClickListener implements OnClickListener {

        // lets the submit callbacks reach this controller
        final CommentInputViewV2Controller controller = CommentInputViewV2Controller.this;

        @Instrumented
        @Override
        public void onClick(View view) {
            // Click-tracing hooks; each early return calls the exit hook first so enter and exit
            // stay paired.
            VdsAgent.onClick(this, view);
            NBSEventTraceEngine.onClickEventEnter(view, this);
            TraceUtils.beginTracer("CommentInputViewV2Controller_beginReplyMeta");
            String text = inputView.getInputText();
            List<ImageDraftImpl> images = imagePanel.getImageInfos();
            if (StringHelper.isBlank(text)
                    && (images == null || images.size() == 0)) {
                ToastUtils.showToast(activity, "评论内容不能为空");
                NBSEventTraceEngine.onClickEventExit();
                return;
            }


            // With a reply callback, a send is dropped when replies are disabled or the user is
            // blocked; otherwise send stays enabled and the callback runs. Without a callback,
            // send is disabled until the post result arrives.
            if (replyCallback != null) {
                if (!isReplyEnabled() || isReplyEnabled() && LoginGuard.isBlocked(zhiyueModel.getUser(), activity)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                inputView.setSendEnabled(true);
                replyCallback.onReply();
            } else {
                inputView.setSendEnabled(false);
            }

            // Fields come from replyTarget as it stands now, before the reset below.
            final TextImageCommentDraft draft = new TextImageCommentDraft(System.currentTimeMillis(),
                    replyTarget.articleId,
                    replyTarget.articleItemId,
                    replyTarget.commentId,
                    text,
                    images, 0, commentType);

            // A blocked user gets a toast instead of a post, and send is enabled again. The target
            // is still reset and the keyboard hidden.
            if (!LoginGuard.isBlocked(zhiyueModel.getUser(), activity)) {
                final ZhiyueApplication app = (ZhiyueApplication) activity
                        .getApplicationContext();
                if (replyCallback == null) {
                    inputView.setSendEnabled(false);
                    toastView = activity
                            .findViewById(R.id.tv_afn_toast);
                }
                if (toastView != null) {
                    toastView.setVisibility(View.VISIBLE);
                }

                // With a callback, at most three posts run at once: the count rises before each
                // start and ReplyVipSubmitCallback lowers it on each result. With three pending, a
                // fourth click raises it to 4, fails the check, lowers it back to 3 and starts no
                // task. That draft is not posted, yet the target is still reset and the keyboard
                // hidden.
                if (replyCallback != null) {
                    pendingSubmitCount++;
                    if (pendingSubmitCount <= 3) {
                        new CommentPostTask(zhiyueModel,
                                draft, activity,
                                app.getUserSettings(),
                                (NotificationManager) activity
                                        .getSystemService(Context.NOTIFICATION_SERVICE),
                                false, true, app.getSystemManagers(), new ReplyVipSubmitCallback(this, draft))
                                .execute();
                    } else {
                        pendingSubmitCount--;
                    }
                } else {
                    // Without a callback the count is not used; ReplySubmitCallback re-enables
                    // send and hides the toast view when the post ends.
                    new CommentPostTask(zhiyueModel,
                            draft, activity,
                            app.getUserSettings(),
                            (NotificationManager) activity
                                    .getSystemService(Context.NOTIFICATION_SERVICE),
                            false, app.getSystemManagers(), new ReplySubmitCallback(this, draft)).execute();
                }

            } else {
                // Only the path without a reply callback reaches here, since a blocked user with a
                // callback has already returned above.
                ToastUtils.showToastRes(activity, R.string.forum_comment_blocked_post_failed);
                inputView.setSendEnabled(true);
            }
            replyTarget = defaultTarget;

            // Runs on every non-empty send, including blocked and dropped ones.
            ClickUtils.hideKeyboard(inputView.inputEdit, activity, true);
            TraceUtils.endTracer("CommentInputViewV2Controller_beginReplyMeta");
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
