/*
 * Robolectric tests for InputController, the reply bar of VipMessageCenterActivity, with u1 signed
 * in. Before each test the first message is answered through its long-press menu, which shows the
 * bar with the article's title as hint. The tests drive the bar through editor actions, touches on
 * voice_panel, header buttons and looper time, then read what was posted from the server's
 * comments of article a1. Timed behaviour, such as the tap lock and recording, needs both real
 * sleeps and idle calls on the main looper.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The message centre's reply bar. */
public class InputControllerTest extends AppTestBase {
    /**
     * These fields are set anew by open() before every test.
     */
    VipMessageCenterActivity a;
    InputController c;
    EditText edit;

    @Before
    public void open() throws Exception {
        signIn("u1");
        a = start(VipMessageCenterActivity.class);
        c = a.inputController;
        edit = a.findViewById(R.id.input_edit);
        // The bar stays hidden until a message is replied to.
        assertEquals(View.GONE, shown(R.id.normal_input));
        reply();
        assertEquals("评论《水果上新》", edit.getHint().toString());
        assertEquals(View.VISIBLE, shown(R.id.normal_input));
    }

    /** Replies to the first message (a comment on a1) from its long-press menu. */
    private void reply() {
        ListView list = a.findViewById(R.id.list);
        assertTrue(list.getAdapter().getView(0, null, list).findViewById(R.id.text_content).performLongClick());
        // The reply entry is picked by its position (index 1) in the popup menu, so the menu's
        // order matters.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(1));
        waitForLoads();
    }

    private int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    private JSONObject lastComment() throws Exception {
        JSONArray comments = server.find("articles", "id", "a1").optJSONArray("comments");
        // Null while a1 has no comments array yet; otherwise the newest comment, which is last in
        // the array.
        return comments == null ? null : comments.getJSONObject(comments.length() - 1);
    }

    private void send(int action) {
        edit.onEditorAction(action);
        waitForLoads();
    }

    /** Lets the time pass, a second at a time (timers post their next step as they run). */
    private static void idle(long millis) {
        // For example, idle(2500) advances the looper by 1000, 1000 and then 500 ms.
        for (; millis > 0; millis -= 1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(millis, 1000)));
        }
    }

    private void touch(int action, float y) {
        // Only y matters to the controller's cancel check; x stays at 10 and the down time at 0.
        a.findViewById(R.id.voice_panel).dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void keyboardActionPostsTextUnlessBlankOrSignedOut() throws Exception {
        // Both SEND and DONE post; blank text is refused with a toast before any request.
        send(EditorInfo.IME_ACTION_SEND);
        assertEquals("评论内容不能为空", toast());
        edit.setText("好吃");
        send(EditorInfo.IME_ACTION_DONE);
        assertEquals("好吃", lastComment().getString("text"));
        // The reply goes out with commentId "0", and the edit is cleared afterwards.
        assertEquals("0", lastComment().getString("commentId"));
        assertEquals("", edit.getText().toString());
        // Signed out, sending is refused with R.string.login_required, and the article keeps its
        // single comment.
        app().getUserManager().setUser(null);
        send(EditorInfo.IME_ACTION_SEND);
        assertEquals(a.getString(R.string.login_required), toast());
        assertEquals(1, server.find("articles", "id", "a1").getJSONArray("comments").length());
    }

    @Test
    public void voiceRecordsCancelsDropsAndUploads() throws Exception {
        // A 321-byte file stands where the recording is read from, which is why the upload later
        // reports audioSize 321.
        Files.write(new File(a.getCacheDir(), "voice_comment.amr").toPath(), new byte[321]);
        click(a.findViewById(R.id.btn_voice));
        assertEquals(View.VISIBLE, shown(R.id.voice_panel));
        edit.setText("听听");
        touch(MotionEvent.ACTION_DOWN, 100); // within the tap lock: no recording
        assertTrue(edit.isEnabled());
        // Advances both the wall clock and the looper by 850 ms, so the tap lock has passed
        // whichever clock times it.
        Thread.sleep(850);
        idle(850);
        // A signed-out press only toasts R.string.login_required and starts no recording, so the
        // edit stays enabled.
        app().getUserManager().setUser(null);
        touch(MotionEvent.ACTION_DOWN, 100);
        assertEquals(a.getString(R.string.login_required), toast());
        assertTrue(edit.isEnabled());
        signIn("u1");
        // Recording disables both the edit and the action button and swaps the record hint for the
        // release hint.
        touch(MotionEvent.ACTION_DOWN, 100);
        assertFalse(edit.isEnabled() || a.findViewById(R.id.btn_action).isEnabled());
        assertEquals(View.GONE, shown(R.id.text_record_hint));
        assertEquals(View.VISIBLE, shown(R.id.text_release_hint));
        idle(3000);
        assertEquals("3″", ((TextView) a.findViewById(R.id.text_recording)).getText().toString());
        // While recording, normal_input is expected to span the whole input bar.
        assertEquals(a.findViewById(R.id.normal_input).getWidth(), a.findViewById(R.id.input_bar).getWidth());
        // Moving more than cancelDistance from the press point switches the panel to the cancel
        // hint; releasing there drops the recording.
        touch(MotionEvent.ACTION_MOVE, 100 + c.cancelDistance + 1);
        assertEquals(View.VISIBLE, shown(R.id.text_record_cancel));
        assertEquals(View.INVISIBLE, shown(R.id.text_recording));
        touch(MotionEvent.ACTION_UP, 100 + c.cancelDistance + 1);
        assertTrue(edit.isEnabled());
        idle(500);
        // A one-second recording (500 + 500 ms, still showing "0″") is too short. Nothing is
        // posted and the typed text is kept.
        touch(MotionEvent.ACTION_DOWN, 100);
        idle(500);
        assertEquals("0″", ((TextView) a.findViewById(R.id.text_recording)).getText().toString());
        idle(500);
        touch(MotionEvent.ACTION_UP, 100);
        waitForLoads();
        assertNull(lastComment());
        assertEquals("听听", edit.getText().toString());

        // Two seconds is enough. The comment carries the edit's text, duration 2 and the file
        // size, then the edit is cleared and the bar hidden.
        touch(MotionEvent.ACTION_DOWN, 100);
        idle(2000);
        touch(MotionEvent.ACTION_UP, 100);
        waitForLoads();
        assertEquals("{\"commentId\":\"0\",\"text\":\"听听\",\"duration\":2,\"commentType\":\"article\",\"audioSize\":321,\"userId\":\"u1\"}",
                lastComment().toString());
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, shown(R.id.normal_input));

        // At 60 seconds the recording stops by itself with a toast and posts duration 60.
        // keepExpanded keeps the bar visible while the voice panel closes.
        c.setVisible(true);
        c.keepExpanded = true;
        touch(MotionEvent.ACTION_DOWN, 100);
        idle(60000);
        waitForLoads();
        assertEquals("达到最大录音长度60s", toast());
        assertEquals(60, lastComment().getInt("duration"));
        assertEquals(View.VISIBLE, shown(R.id.normal_input));
        assertEquals(View.GONE, shown(R.id.voice_panel));

        // With showType 2 the third post hides the bar and leaves input disabled.
        c.showType = 2;
        touch(MotionEvent.ACTION_DOWN, 100);
        idle(2000);
        touch(MotionEvent.ACTION_UP, 100);
        waitForLoads();
        assertEquals(3, server.find("articles", "id", "a1").getJSONArray("comments").length());
        assertEquals(View.GONE, shown(R.id.normal_input));
        assertFalse(c.isInputEnabled());
    }

    @Test
    public void textWithImagesPostsOnTheArticleOrGrabs() throws Exception {
        List<String> results = new ArrayList<>();
        // Records every submit result as "success:message"; both posts here succeed with an empty
        // message.
        c.submitListener = (result, success) -> results.add(success + ":" + result.getMessage());
        edit.setText("图来了");
        click(a.findViewById(R.id.btn_image));
        pickImage(a, a.findViewById(R.id.album_entry));
        click(a.findViewById(R.id.btn_action));
        assertEquals("图来了", lastComment().getString("text"));
        assertEquals("[\"img1\"]", lastComment().getJSONArray("images").toString());
        // Concatenating with the hint also checks that the hint is empty rather than null, since a
        // null hint would add "null".
        assertEquals("", edit.getText().toString() + edit.getHint());
        assertEquals(View.GONE, shown(R.id.text_image_count));
        assertEquals(View.INVISIBLE, shown(R.id.input_progress));
        assertTrue(a.findViewById(R.id.btn_action).isEnabled());
        assertEquals(View.GONE, shown(R.id.normal_input));

        // An article with zero comments makes the next reply a "grab", which is sent with the post
        // and reset afterwards.
        server.find("articles", "id", "a1").put("commentCount", 0);
        reply();
        assertTrue(c.grab);
        Thread.sleep(850);
        idle(850);
        edit.setText("沙发");
        click(a.findViewById(R.id.btn_action));
        assertTrue(lastComment().getBoolean("grab"));
        // This text-only post leaves no uploads pending.
        assertEquals(0, c.pendingUploadCount);
        assertFalse(c.grab);
        assertEquals("", edit.getText().toString());
        assertEquals(List.of("true:", "true:"), results);
    }

    @Test
    public void keyboardFocusTouchButtonsLockAndBadge() throws Exception {
        click(a.findViewById(R.id.btn_voice));
        View root = a.getWindow().getDecorView();
        root.layout(0, 0, root.getWidth(), root.getHeight() * 2); // the keyboard takes half the window
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        // The taller window makes the controller note the keyboard as shown, yet the voice panel
        // stays open. Touching the edit and moving focus to it does not close the panel either.
        assertTrue(c.keyboardVisible);
        assertEquals(View.VISIBLE, shown(R.id.voice_panel));
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        edit.clearFocus();
        edit.requestFocus();
        assertEquals(View.VISIBLE, shown(R.id.voice_panel));

        // A click inside the tap lock is ignored. After the lock passes, the same click on the
        // action button closes the voice panel.
        click(a.findViewById(R.id.btn_action));
        assertEquals(View.VISIBLE, shown(R.id.voice_panel));
        Thread.sleep(850);
        idle(850);
        assertFalse(c.touchLocked);
        click(a.findViewById(R.id.btn_action));
        assertEquals(View.GONE, shown(R.id.voice_panel));

        int[] options = {0};
        // The click made before optionListener is set is not counted, so the count is 1.
        click(a.findViewById(R.id.btn_option));
        c.optionListener = () -> options[0]++;
        click(a.findViewById(R.id.btn_option));
        assertEquals(1, options[0]);

        // Picking one image shows the count "1" and selects the image button. Clicking the
        // thumbnail removes it, hiding the count and the image panel and clearing the selection.
        click(a.findViewById(R.id.btn_image));
        pickImage(a, a.findViewById(R.id.album_entry));
        assertEquals("1", ((TextView) a.findViewById(R.id.text_image_count)).getText().toString());
        assertTrue(a.findViewById(R.id.btn_image).isSelected());
        click(((ViewGroup) a.findViewById(R.id.layout_images)).getChildAt(0));
        assertEquals(View.GONE, shown(R.id.text_image_count));
        assertEquals(View.GONE, shown(R.id.image_panel));
        assertFalse(a.findViewById(R.id.btn_image).isSelected());
    }
}
