/*
 * Owns one reply bar. The constructor wraps the views in a CuttInputView, builds the
 * ImagePickerPanel over its image panel, and attaches listener objects of this package, each given
 * this controller, to the input, buttons, voice panel and the window's layout. The methods here
 * switch between the voice panel, the image panel and the keyboard, and they start submissions.
 * The comment target, the grab flag, the touch lock and the recording tick are the shared state.
 * resetTarget must run before anything is sent, since with no target onActionClick returns at
 * once.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ZhiyueModel;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.data.AudioDraftHolder;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder;
import com.dormevio.zhiyue.android.view.activity.ImagePickerPanel;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputControllerBase.CommentTarget;
import com.dormevio.zhiyue.android.view.helper.AsyncUploadTask;
import com.dormevio.zhiyue.android.view.helper.LoginGuard;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import org.json.JSONObject;

/**
 * Drives a screen's reply bar (CuttInputView): text sent with the keyboard's action, text and images
 * with the action button, voice comments recorded while the voice panel is pressed. Comments answer
 * commentTarget (none: the bar is off). The host may set the listeners; voice recordings are uploaded
 * here by default and hints go to the input.
 */
public class InputController {

    public interface VoiceCommentListener {
        void onVoiceRecorded(String fileName, long duration, String text);
    }

    public interface HintListener {
        void onHintChanged(String hint);
    }

    public interface SubmitListener {
        void onSubmitted(ActionMessage result, boolean success);
    }

    public interface OptionListener {
        void onOptionClick();
    }

    public interface KeyboardListener {
        void onKeyboardChanged(boolean visible, int heightDiff, int visibleHeight);
    }

    /**
     * Passed to each AudioRecorder as its limit: 60000 ms, one minute.
     */
    static final long MAX_RECORD_MILLIS = 60000;
    /**
     * The action-tap lock window; onActionClick schedules TouchDebounceReset at 801 ms, one past
     * it.
     */
    static final long TOUCH_LOCK_MILLIS = 800;

    public final Activity activity;
    public final ZhiyueModel zhiyueModel;
    public final CuttInputView inputView;
    public final ImagePickerPanel imageSelection;
    final View progressView;
    /**
     * 60 dp converted to pixels once, so the distance is the same physical size at every screen
     * density.
     */
    final float cancelDistance;
    boolean touchLocked;
    /**
     * Wall-clock time of the latest action tap, set whether or not the tap was dropped.
     */
    long lastTouchTime;
    float touchDownY;
    boolean keyboardVisible;
    /** After a sent comment: 1 collapses the bar (keepExpanded) or hides it, 2 closes it, others leave it. */
    public int showType;
    public boolean keepExpanded;
    /**
     * Incremented for each upload started through the grab path in CommentSubmitter.submit.
     */
    int pendingUploadCount;
    /** The recording timer's next tick: one chain at a time. */
    Runnable recordTick;
    /** The target article has no comments yet: the next text comment takes the first one (the grab). */
    boolean grab;
    CommentTarget commentTarget;
    /**
     * A host that replaces this listener takes over what happens to each finished recording; by
     * default it is uploaded.
     */
    public VoiceCommentListener voiceCommentListener = new AudioCommentSubmitter();
    public SubmitListener submitListener;
    public OptionListener optionListener;
    public HintListener hintListener = new HintListener() {
        @Override
        public void onHintChanged(String hint) {
            inputView.inputEdit.setHint(hint);
        }
    };

    /** Binds the bar under rootView; picked images come back through imageSelection.onActivityResult (request codes 31, 32). */
    public InputController(Activity activity, View rootView) {
        this.activity = activity;
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        inputView = new CuttInputView(rootView);
        progressView = inputView.progressView;
        cancelDistance = DisplayUtils.dpToPx(activity, 60);
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        // Gets the bar's image container, album entry, scroll view and image panel, plus two
        // listeners that are given this controller and the views.
        imageSelection = new ImagePickerPanel(activity, app.getSystemManagers(), app.getImageFetcher(), inputView.imageContainer,
                inputView.albumEntry, inputView.imageScroll, DisplayUtils.dpToPx(activity, 60), 9, false, 31, 32,
                new CommentBadgeListener(this, inputView), new ImageSelectListener(this, inputView, activity), inputView.imagePanel);
        inputView.inputEdit.setOnEditorActionListener(new CommentEditorActionListener(this));
        inputView.inputEdit.setOnTouchListener(new InputTouchListener(this));
        inputView.inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
        inputView.actionButton.setOnClickListener(new ActionButtonClickListener(this));
        inputView.voiceButton.setOnClickListener(new ToggleClickListener(this));
        inputView.optionButton.setOnClickListener(new OptionClickListener(this));
        inputView.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected means the image panel is open, so a tap closes all panels; otherwise
                // the tap closes the voice panel and opens the images.
                if (view.isSelected()) {
                    closePanels();
                } else {
                    showSelectedImages();
                }
            }
        });
        // A blink for the recording indicator: alpha goes from 1 to 0.3 over 500 ms, reverses and
        // repeats until cancelled, so each full fade out and back takes 1 s; stopRecordAnimation
        // cancels it and clears it from recordingView.
        Animation animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        inputView.voicePanel.setOnTouchListener(new VoiceRecordTouchListener(this, new AudioDraftHolder(activity), animation));
        View root = activity.getWindow().getDecorView();
        // Watches the whole window's layout; when the given KeyboardListener is called with
        // visible true, the image panel closes just as it does on typing.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, root, new KeyboardListener() {
            @Override
            public void onKeyboardChanged(boolean visible, int heightDiff, int visibleHeight) {
                if (visible) {
                    onInputActivated();
                }
            }
        }));
    }

    /** The bar answers something. */
    public boolean isInputEnabled() {
        return commentTarget != null;
    }

    void setButtonsEnabled(boolean enabled) {
        for (View button : new View[]{inputView.actionButton, inputView.voiceButton, inputView.imageButton, inputView.optionButton}) {
            button.setEnabled(enabled);
        }
    }

    public void setText(String text) {
        inputView.inputEdit.setText(text);
    }

    /**
     * The action and toggle buttons: send what is typed and picked, or with nothing, open or close the
     * voice panel. A tap within 800 ms of the last one is dropped (touchLocked).
     */
    void onActionClick() {
        // The lock state from before this tap decides it; the lock is set and a reset is posted on
        // every tap, whether it is dropped or not.
        boolean locked = touchLocked;
        touchLocked = true;
        lastTouchTime = System.currentTimeMillis();
        inputView.rootView.postDelayed(new TouchDebounceReset(this), TOUCH_LOCK_MILLIS + 1);
        // Drops the tap when it falls inside the lock, when the bar has no target, or when
        // LoginGuard.requireLogin returns true for the current user.
        if (locked || !isInputEnabled() || LoginGuard.requireLogin(zhiyueModel.getUser(), activity)) {
            return;
        }
        boolean voice = inputView.voicePanel.getVisibility() == View.VISIBLE;
        // Text that isn't blank, or at least one picked image, means send; the button toggles the
        // voice panel only when both are empty, so spaces alone with no image count as empty.
        if (StringHelper.isNotBlank(inputView.inputEdit.getText().toString()) || imageSelection.getImageInfos().size() > 0) {
            new CommentSubmitter().submit();
        } else if (voice) {
            closePanels();
        } else {
            closePanels();
            inputView.voicePanel.setVisibility(View.VISIBLE);
            inputView.voiceButton.setSelected(true);
            ClickUtils.hideKeyboard(inputView.inputEdit, activity, true);
        }
    }

    /** Typing: the image panel closes; the voice panel stays, so a recording can carry the typed text. */
    void onInputActivated() {
        imageSelection.setExpanded(false);
        inputView.imageButton.setSelected(false);
    }

    void closePanels() {
        inputView.voicePanel.setVisibility(View.GONE);
        inputView.voiceButton.setSelected(false);
        onInputActivated();
    }

    void showSelectedImages() {
        closePanels();
        imageSelection.setExpanded(true);
        inputView.imageButton.setSelected(true);
    }

    /** A sent comment empties the input. */
    void onSubmitResult(boolean success) {
        // On failure the text and images stay in place.
        if (success) {
            setText("");
            imageSelection.setImageInfos(null);
        }
    }

    /** Comments now answer the article (of the item) or its comment; on the article, asks whether it has comments (grab). */
    public void resetTarget(final String articleId, String itemId, String commentId) {
        // The target is replaced and grab is cleared at once, so a send made before the check
        // answers goes out as a normal comment.
        commentTarget = new CommentTarget(articleId, itemId, commentId);
        grab = false;
        // Only a commentId of "0" starts the check; a reply to a comment never takes the grab
        // path.
        if (StringHelper.equals(commentId, "0")) {
            ActionCallbacks.run(new ActionCallbacks.Call<JSONObject>() {
                @Override
                public JSONObject call() throws Exception {
                    return zhiyueModel.request("article/get", "articleId", articleId);
                }
            }, new ActionCallbacks.Result<JSONObject>() {
                @Override
                public void onResult(Exception e, JSONObject reply) {
                    // grab becomes true only for a successful reply with code 0 whose commentCount
                    // is 0; a missing commentCount also reads as 0, while an exception or another
                    // code leaves grab false.
                    grab = e == null && reply.optInt("code", -1) == 0 && reply.optInt("commentCount") == 0;
                }
            });
        }
    }

    /**
     * Each of these getters reads null when there is no target instead of throwing.
     */
    String getArticleId() {
        return commentTarget == null ? null : commentTarget.articleId;
    }

    String getItemId() {
        return commentTarget == null ? null : commentTarget.articleItemId;
    }

    String getCommentId() {
        return commentTarget == null ? null : commentTarget.commentId;
    }

    void collapse() {
        closePanels();
        ClickUtils.hideKeyboard(inputView.inputEdit, activity, true);
    }

    public void setVisible(boolean visible) {
        inputView.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Closes the bar: it answers nothing until a new target is set. */
    void dismissInput() {
        // Collapses first, then clears the target, so isInputEnabled is false and later action
        // taps return early.
        collapse();
        commentTarget = null;
        setVisible(false);
    }

    /** Shows the recording's length each second while it runs; a new recording ends the last one's chain. */
    void onRecordTick(int seconds, VoiceRecordTask task) {
        // The ″ sign marks seconds, so 5 shows as 5″.
        inputView.recordingView.setText(seconds + "″");
        // Removing the last posted tick means a call for a new recording stops the old chain
        // instead of running beside it; each RecordingTickTask gets the task and the seconds.
        inputView.rootView.removeCallbacks(recordTick);
        inputView.rootView.postDelayed(recordTick = new RecordingTickTask(this, task, seconds), 1000);
    }

    void stopRecordAnimation(Animation animation) {
        animation.cancel();
        inputView.recordingView.clearAnimation();
    }

    void onRecordError(VoiceRecordTask task, String msg) {
        task.stopRecording();
        ToastUtils.showToast(activity, msg);
        // INVISIBLE keeps the indicators' space in the layout, so the bar does not shift.
        inputView.recordingView.setVisibility(View.INVISIBLE);
        inputView.cancelView.setVisibility(View.INVISIBLE);
    }

    /** One recording into the file, timed from its start (in seconds). */
    class VoiceRecordTask {
        final InputController owner = InputController.this;
        final String mFileName;
        final AudioRecorder recorder;
        /**
         * -1 marks a task that is not recording; startRecording stores the elapsed-realtime start
         * and stopRecording puts -1 back.
         */
        long startTime = -1;

        VoiceRecordTask(String fileName) {
            mFileName = fileName;
            recorder = new AudioRecorder(fileName, MAX_RECORD_MILLIS, new AudioRecordCallback(this, owner));
        }

        void startRecording() {
            // elapsedRealtime keeps counting through sleep and is unaffected by clock changes, so
            // durations stay correct.
            startTime = SystemClock.elapsedRealtime();
            recorder.start();
        }

        void stopRecording() {
            // Guarded, so repeated stops call recorder.stop only once per start.
            if (!isStop()) {
                startTime = -1;
                recorder.stop();
            }
        }

        boolean isStop() {
            return startTime < 0;
        }

        long getDuration() {
            // Whole seconds, truncated: 2.9 s of recording reads 2, and a stopped task reads 0, so
            // the length must be read before stopRecording.
            return isStop() ? 0 : (SystemClock.elapsedRealtime() - startTime) / 1000;
        }

        String getFileName() {
            return mFileName;
        }
    }

    /** Sends what is typed and picked: through the grab when the article has no comments, else as a comment. */
    class CommentSubmitter {
        final InputController owner = InputController.this;

        void submit() {
            TextImageCommentDraft draft = new TextImageCommentDraft(System.currentTimeMillis(), getArticleId(), getItemId(),
                    getCommentId(), inputView.inputEdit.getText().toString(), imageSelection.getImageInfos(), 0,
                    CommentDraft.COMMENT_TYPE_ARTICLE);
            // The grab path only counts the upload and leaves the buttons usable; the normal path
            // disables the four buttons and shows the progress view before starting its job.
            if (grab) {
                pendingUploadCount++;
                AsyncUploadTask.execute(activity, new TextImageCommentJob(this, draft));
            } else {
                setButtonsEnabled(false);
                progressView.setVisibility(View.VISIBLE);
                AsyncUploadTask.execute(activity, new TextImageCommentArticleJob(this, draft));
            }
        }
    }

    /** The default voice listener: uploads the recording with its text as a comment on the target. */
    class AudioCommentSubmitter implements VoiceCommentListener {
        final InputController owner = InputController.this;

        @Override
        public void onVoiceRecorded(String fileName, long duration, String text) {
            // The draft takes the target that is current when the recording is handed over,
            // together with the file name, duration and text passed in.
            AsyncUploadTask.execute(activity, new AudioCommentUploadJob(this, new AudioCommentDraft(System.currentTimeMillis(),
                    getArticleId(), getItemId(), getCommentId(), fileName, duration, text, CommentDraft.COMMENT_TYPE_ARTICLE)));
        }
    }
}
