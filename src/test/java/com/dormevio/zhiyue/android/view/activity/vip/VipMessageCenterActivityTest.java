/*
 * Checks the member message center, whose single adapter shows fourteen kinds of message rows and
 * routes taps on each part of a row to a different screen. open() signs in as u1 and starts the
 * screen before every test. row() finds a message by id and builds a fresh view for it. opens()
 * taps a view in that row and checks the started screen's short class name and its extras, given
 * as name and value pairs. Tap reports land in the server's reports list, and lastReport() reads
 * the newest one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.JsonMapper;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.user.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VipMessageCenterActivityTest extends AppTestBase {
    VipMessageCenterActivity a;

    @Before
    public void open() throws Exception {
        signIn("u1");
        a = start(VipMessageCenterActivity.class);
    }

    private View row(String id) {
        for (int i = 0; i < a.adapter.getCount(); i++) {
            if (a.adapter.getItem(i).getId().equals(id)) {
                return a.adapter.getView(i, null, a.listView);
            }
        }
        // Fails the test, naming the id, when no listed message has it.
        throw new AssertionError(id);
    }

    /** Taps the row's view and checks the screen it started and that screen's extras (name, value, …). */
    private void opens(String id, int view, String screen, Object... extras) {
        click(row(id).findViewById(view));
        Intent intent = started(a);
        // Strips the package path so screens compare by short names such as
        // article.ArticleForumActivity; the message id labels each failure.
        assertEquals(id, screen, intent.getComponent().getShortClassName().replace(".view.activity.", ""));
        for (int i = 0; i < extras.length; i += 2) {
            // Extras come in name and value pairs; a null value checks that the extra is absent or
            // null.
            assertEquals(id + " " + extras[i], extras[i + 1], intent.getExtras().get((String) extras[i]));
        }
    }

    private String lastReport() throws Exception {
        JSONArray reports = server.state.getJSONArray("reports");
        return reports.getJSONObject(reports.length() - 1).getString("trace");
    }

    @Test
    public void listsEachKindInItsRow() throws Exception {
        List<String> holders = new ArrayList<>();
        for (int i = 0; i < a.adapter.getCount(); i++) {
            // Each row's tag is its holder, so the holder class names show, in list order, which
            // layout each message kind got.
            holders.add(a.adapter.getView(i, null, a.listView).getTag().getClass().getSimpleName());
        }
        assertEquals(List.of("MessageListHolder", "MessageViewHolder", "MessageViewHolder", "ContribAdapterHolder",
                "ContribHolder", "OrderHolder", "OrderPlacedHolder", "FriendUpdateHolder", "MessageUserHolder",
                "CouponMessageHolder", "ArticleMessateHolder", "ArticleMessateHolder", "UserMessageHolder",
                "SubjectMessageHolder"), holders);
        assertEquals("周末集市", ((TextView) row("m2").findViewById(R.id.text_article)).getText().toString());
        // With a userId extra, only that user's three messages are listed.
        a = start(VipMessageCenterActivity.class, "userId", "u3");
        assertEquals(3, a.adapter.getCount());
        assertEquals("m2m9m12", a.adapter.getItem(0).getId() + a.adapter.getItem(1).getId() + a.adapter.getItem(2).getId());

        // With no user signed in, opening the screen fails with the login message in the toast.
        app().getUserManager().setUser(null);
        start(VipMessageCenterActivity.class);
        assertEquals(a.getString(R.string.action_fail) + "请先登录", toast());
    }

    @Test
    public void articleAndContribMessagesOpenTheArticleOrThePreview() throws Exception {
        String article = "article.ArticleForumActivity", tabloid = "article.ArticleForumNewActivity";
        // An article message opens the article with comments off, and a tabloid message opens the
        // tabloid screen. In m10 the title and the item text lead to different articles, and each
        // tap is reported with the article id.
        opens("m11", R.id.text_content, article, "articleId", "a1", "showComments", false);
        assertEquals("click:MESSAGE_NOTICE:a1:UNKNOW", lastReport());
        assertEquals("user_center_system", app().getDataStatistic().getCurrentCenter());
        opens("m12", R.id.text_content, tabloid, "tabloidItemId", "t2", "articleId", "a2");
        opens("m10", R.id.text_title, article, "articleId", "a4");
        opens("m10", R.id.text_item, article, "articleId", "a5");
        assertEquals("click:MESSAGE_NOTICE:a5:UNKNOW", lastReport());

        // For a user blocked from commenting, m2 opens the tabloid from its title, content and
        // article text alike. The contribution rows open the preview with blockComment set to
        // true.
        app().getUserManager().setUser(JsonMapper.read(new JSONObject("{id:'u1',blockComment:true}"), User.class));
        for (int view : new int[]{R.id.text_title, R.id.text_content, R.id.text_article}) {
            opens("m2", view, tabloid, "tabloidItemId", "t1", "articleId", "a2");
            opens("m3", view, "admin.TougaoPreviewActivity", "blockComment", true);
        }
        opens("m4", R.id.text_content, "admin.TougaoPreviewActivity", "blockComment", true);
        opens("m5", R.id.text_content, article, "articleId", "c3");
        // The report's last field follows the message kind: NORMAL for m5, PRODUCT for m6, UNKNOW
        // for the others checked.
        assertEquals("click:MESSAGE_NOTICE:c3:NORMAL", lastReport());
    }

    @Test
    public void senderNamesAndAvatarsOpenTheUserPage() {
        for (String id : new String[]{"m1", "m5", "m6", "m7", "m9", "m10", "m11", "m13"}) {
            // Sender names open the sender's page, which is u3 only for m9. An avatar opens the
            // page for m3 but nothing for m2.
            opens(id, R.id.text_user_name, "launcher.UserPageActivity", "userId", id.equals("m9") ? "u3" : "u2");
        }
        opens("m3", R.id.image_avatar, "launcher.UserPageActivity", "userId", "u2");
        click(row("m2").findViewById(R.id.image_avatar));
        assertNull(started(a));
    }

    @Test
    public void couponRedPacketSubjectFriendProductAndOrderOpenTheirScreens() throws Exception {
        opens("m10", R.id.btn_coupon, "coupon.CouponCustomerListActivity", "couponId", "cp1");
        opens("m13", R.id.btn_red_packet, "vip.account.promotion.RedPacketReceiveDetailActivity", "redPacketId", "rp1");
        // A red packet tap is reported with the item id, not the red packet id.
        assertEquals("click:MESSAGE_NOTICE:i9:UNKNOW", lastReport());
        opens("m14", R.id.text_content, "article.topic.TopicListActivity", "subjectId", "s1", "clipId", "cl1",
                "from", "other", "position", 0);
        opens("m8", R.id.text_content, "article.ArticlePostsListActivity", "userId", "u1", "updateDate", "2026-12-01",
                "count", "10000");
        opens("m6", R.id.text_content, "order.OrderProductDetailInfoActivity", "itemId", "p1");
        assertEquals("click:MESSAGE_NOTICE:p1:PRODUCT", lastReport());
        opens("m7", R.id.text_content, "order.OrderPlacedDetailActivity", "orderId", "o1002", "mode", 1);
        // The order opens with mode 1 from its content, but with no mode extra from its title.
        opens("m7", R.id.text_title, "order.OrderPlacedDetailActivity", "orderId", "o1002", "mode", null);
    }

    @Test
    public void rowActionClosesTheMenuClearsTheSelectionAndOpensTheMessage() {
        for (int view : new int[]{R.id.text_content, R.id.text_article, 0}) {
            // A long press shows the popup menu, marks position 0 as selected and shades the row.
            // Closing the menu, by dismissing it or by tapping the content or article text, clears
            // the selection and the shading; the 0 entry stands for a plain dismiss.
            assertTrue(row("m1").findViewById(R.id.text_content).performLongClick());
            assertTrue(shadowOf(a.adapter.popupMenu).isShowing());
            assertEquals(Set.of(0), a.adapter.selectedItems);
            assertEquals(0xFFE0E0E0, drawnColor());
            if (view == 0) {
                a.adapter.popupMenu.dismiss();
            } else {
                opens("m1", view, "article.ArticleForumActivity", "articleId", "a1", "showComments", true);
            }
            assertFalse(shadowOf(a.adapter.popupMenu).isShowing());
            assertTrue(a.adapter.selectedItems.isEmpty());
            assertEquals(0, drawnColor());
        }
    }

    /** The background of the first row as the list draws it. */
    private int drawnColor() {
        // Idles the looper so the redraw after a selection change is applied before the background
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ColorDrawable) a.listView.getChildAt(0).getBackground()).getColor();
    }

    @Test
    public void linkOpensItsAddressAsAnArticleOnceASecond() throws Exception {
        TextView[] texts = {row("m10").findViewById(R.id.text_content), row("m13").findViewById(R.id.text_content)};
        List<ClickableSpan> links = new ArrayList<>();
        for (TextView text : texts) {
            links.addAll(List.of(((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)));
        }
        // The link in m10 is a ThrottledTextLinkSpan and the one in m13 a ThrottledTextSpan; both
        // open their address as the article id.
        assertTrue(links.get(0) instanceof ThrottledTextLinkSpan && links.get(1) instanceof ThrottledTextSpan);
        // Taps with no wait open the article, repeats 5 ms later are dropped, and after 1000 ms
        // taps open again, so each span ignores repeats that come too soon.
        for (long wait : new long[]{0, 5, 1000}) {
            Thread.sleep(wait);
            for (int i = 0; i < 2; i++) {
                links.get(i).onClick(texts[i]);
                Intent article = started(a);
                assertEquals(wait == 5 ? null : "https://m.zhiyue.example/a/" + (6 + i), article == null ? null : article.getStringExtra("articleId"));
            }
        }
    }

    @Test
    public void couponCloseAnswersOneAndExpandReloadsExpanded() throws Exception {
        // Coupon text starts limited to two lines. Expand reloads the message from the server, so
        // the changed text shows, the line limit is lifted and the expand button is hidden.
        assertEquals(2, ((TextView) row("m10").findViewById(R.id.text_content)).getMaxLines());
        server.find("messages", "id", "m10").put("text", "全场八折");
        click(row("m10").findViewById(R.id.btn_expand));
        View coupon = row("m10");
        TextView text = coupon.findViewById(R.id.text_content);
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        assertEquals("全场八折", text.getText().toString());
        assertEquals(View.GONE, coupon.findViewById(R.id.btn_expand).getVisibility());
        click(coupon.findViewById(R.id.btn_close));
        // Close sets result code 1 and finishes the screen.
        assertEquals(1, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
