/*
 * Exercises the comment bar of ArticleForumActivity and ArticleForumNewActivity against the seeded
 * server. It covers sending text, images and a reply target, refusals for closed articles and
 * blocked users, the cap on repeated sends, panel switching and back handling. Each open() signs
 * in and starts a fresh screen, but server state persists within a test, so later screens see
 * comments posted earlier.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentInputControllerBase.CommentTarget;

import org.json.JSONArray;
import org.junit.Test;

public class ArticleForumActivityTest extends AppTestBase {

    private <T extends ArticleForumActivity> T open(Class<T> type, String articleId, String user) throws Exception {
        signIn(user);
        // Every screen is opened with tabloid item t1, which later appears as the posted comment's
        // itemId.
        return start(type, "articleId", articleId, "tabloidItemId", "t1");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_comment_input)).setText(text);
    }

    /**
     * Null while the article has no comments array.
     */
    private JSONArray comments(String articleId) throws Exception {
        return server.find("articles", "id", articleId).optJSONArray("comments");
    }

    private static void pick(Activity a) throws Exception {
        pickImage(a, a.findViewById(R.id.btn_comment_add_image));
    }

    @Test
    public void sendPostsTextAndImagesOrRefuses() throws Exception {
        ArticleForumActivity a = open(ArticleForumActivity.class, "a1", "u1");
        click(a.findViewById(R.id.btn_comment_send));
        assertEquals("评论内容不能为空", toast());
        // An empty send posts nothing, so the comments array is still absent.
        assertNull(comments("a1"));

        // Replacing the reply target makes the post carry commentId c7.
        a.commentController.replyTarget = new CommentTarget("a1", "t1", "c7");
        type(a, "好消息");
        pick(a);
        click(a.findViewById(R.id.btn_comment_send));
        assertEquals("好消息", comments("a1").getJSONObject(0).getString("text"));
        assertEquals("c7", comments("a1").getJSONObject(0).getString("commentId"));
        // The picked image is uploaded and referenced by the id the server gave it.
        assertEquals("[\"img1\"]", comments("a1").getJSONObject(0).getJSONArray("images").toString());
        assertTrue(server.state.getJSONArray("images").getJSONObject(0).getInt("size") > 0);
        assertEquals("", text(a, R.id.et_comment_input));
        assertEquals(View.GONE, shown(a, R.id.text_comment_image_count));
        // After a successful post the input, the image count and the reply target are all reset.
        assertSame(a.commentController.defaultTarget, a.commentController.replyTarget);
        // a1 starts at 12, so one post shows 13.
        assertEquals("13", text(a, R.id.text_comment_count));

        a = open(ArticleForumActivity.class, "a3", "u1");
        type(a, "再说一次");
        click(a.findViewById(R.id.btn_comment_send));
        assertEquals("该文章已关闭评论", toast());
        // The refusal re-enables send and keeps the typed text and the count, so the user can
        // retry.
        assertTrue(a.findViewById(R.id.btn_comment_send).isEnabled());
        assertEquals("再说一次", text(a, R.id.et_comment_input));
        assertEquals("3", text(a, R.id.text_comment_count));

        a = open(ArticleForumActivity.class, "a1", "u3");
        type(a, "禁言中");
        click(a.findViewById(R.id.btn_comment_send));
        assertEquals(a.getString(R.string.forum_comment_blocked_post_failed), toast());
        // Only the comment posted earlier in this test remains; the blocked user's text was
        // refused.
        assertEquals(1, comments("a1").length());
    }

    @Test
    public void replyCallbackRunsFirstCapsAtThreeAndGrabs() throws Exception {
        ArticleForumNewActivity a = open(ArticleForumNewActivity.class, "a1", "u1");
        type(a, "顶");
        for (int i = 0; i < 4; i++) {
            // Four taps with no wait between them.
            a.findViewById(R.id.btn_comment_send).performClick();
        }
        waitForLoads();
        // Only three comments are stored.
        assertEquals(3, comments("a1").length());
        assertEquals("t1", comments("a1").getJSONObject(0).getString("itemId"));
        assertEquals("click:article_comment:a1:NORMAL", server.state.getJSONArray("reports").getJSONObject(0).getString("trace"));
        // 12 plus three posts gives 15.
        assertEquals("15", text(a, R.id.text_comment_count));

        a = open(ArticleForumNewActivity.class, "a2", "u1");
        // a2 shows the grab label before any comment.
        assertEquals(View.VISIBLE, shown(a, R.id.text_comment_grab));
        type(a, "沙发");
        click(a.findViewById(R.id.btn_comment_send));
        assertTrue(comments("a2").getJSONObject(0).getBoolean("grab"));
        // A grab post stores the grab flag and no text, and the label then hides.
        assertFalse(comments("a2").getJSONObject(0).has("text"));
        assertEquals(View.GONE, shown(a, R.id.text_comment_grab));
    }

    @Test
    public void backCancelsReply() throws Exception {
        ArticleForumActivity a = open(ArticleForumActivity.class, "a1", "u1");
        a.commentController.replyTarget = new CommentTarget("a1", "t1", "c7");
        // The first back only drops the reply target and hides the input.
        a.onBackPressed();
        assertSame(a.commentController.defaultTarget, a.commentController.replyTarget);
        assertEquals(View.GONE, shown(a, R.id.comment_input));

        click(a.findViewById(R.id.btn_comment));
        type(a, "没写完");
        click(a.findViewById(R.id.ico_comment_emoji));
        // With the emoji panel open, back saves the typed text as a draft and closes every panel
        // and the input without finishing the screen.
        a.onBackPressed();
        assertEquals("没写完", a.commentInput.draftHolder.getDraftText());
        assertEquals(View.GONE, shown(a, R.id.layout_comment_emoji));
        assertEquals(View.GONE, shown(a, R.id.layout_comment_switches));
        assertEquals(View.GONE, shown(a, R.id.comment_input));
        assertFalse(a.isFinishing());
    }

    @Test
    public void panelsOpenOneAtATime() throws Exception {
        ArticleForumActivity a = open(ArticleForumActivity.class, "a1", "u1");
        InputMethodManager keyboard = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        click(a.findViewById(R.id.img_switch_voice));
        assertEquals(View.VISIBLE, shown(a, R.id.layout_comment_voice));
        click(a.findViewById(R.id.btn_comment));
        // Opening the input shows the soft keyboard.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        click(a.findViewById(R.id.ico_comment_emoji));
        assertEquals(View.VISIBLE, shown(a, R.id.layout_comment_emoji));
        assertEquals(View.GONE, shown(a, R.id.layout_comment_voice));
        assertEquals(View.GONE, shown(a, R.id.layout_comment_album));
        // Opening emoji closes the voice and album panels and hides the keyboard.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // A second tap on emoji closes the panel.
        click(a.findViewById(R.id.ico_comment_emoji));
        assertEquals(View.GONE, shown(a, R.id.layout_comment_emoji));

        pick(a);
        // The image count shows 1 and the album panel opens.
        assertEquals("1", text(a, R.id.text_comment_image_count));
        assertEquals(View.VISIBLE, shown(a, R.id.layout_comment_album));
        // Tapping the only thumbnail removes it, so the count and the album panel hide.
        click(((ViewGroup) a.findViewById(R.id.layout_comment_images)).getChildAt(0));
        assertEquals(View.GONE, shown(a, R.id.text_comment_image_count));
        assertEquals(View.GONE, shown(a, R.id.layout_comment_album));
    }

    @Test
    public void barShowsPositiveCountOnly() throws Exception {
        assertEquals("12", text(open(ArticleForumActivity.class, "a1", "u1"), R.id.text_comment_count));
        // a2's count shows as empty text rather than as a number.
        assertEquals("", text(open(ArticleForumActivity.class, "a2", "u1"), R.id.text_comment_count));
    }
}
