/*
 * Drives the shop product list screen under Robolectric against the test server's shop item i1 and
 * its three products, checking what each row shows and what each row control does. Every read of a
 * row goes through row(), which idles the main looper and waits for loads first, so assertions see
 * the list after its latest redraw rather than before a tap takes effect. product() reads the
 * server's own record, so a test can shape the data before open() and check after a tap what the
 * screen sent back.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class ShopProductListActivityTest extends AppTestBase {
    /**
     * Screen under test; open() sets it and every helper reads it, so open() must run before any
     * of them.
     */
    ShopProductListActivity a;

    /**
     * Signs in first so the screen loads as user u2; the itemId extra picks which shop item's
     * products fill the list.
     */
    private void open() throws Exception {
        signIn("u2");
        a = start(ShopProductListActivity.class, "itemId", "i1");
    }

    /** The row at the position, as the list shows it once it has been redrawn. */
    private View row(int position) {
        // Advances the paused main looper by 300 ms so posted and delayed work, such as a redraw
        // after a tap, runs before the child is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitForLoads();
        // getChildAt counts attached children, not adapter positions; the two agree here because
        // all three rows are attached, as the first test checks.
        return a.listView.getChildAt(position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int arrow(int position) {
        // Reports the drawable resource the expand arrow was built from, so the up arrow and the
        // down arrow can be told apart without comparing images.
        return shadowOf(((ImageView) row(position).findViewById(R.id.option_arrow)).getDrawable()).getCreatedFromResId();
    }

    private void tap(int position, int id) {
        click(row(position).findViewById(id));
    }

    private JSONObject product(int index) throws Exception {
        // Reads the product straight from the server state: edits made here before open() change
        // what the screen loads, and reads after a tap show what reached the server.
        return server.find("shopItems", "id", "i1").getJSONArray("products").getJSONObject(index);
    }

    @Test
    public void rowsLoadTheirImagesAndExpandOneAtATime() throws Exception {
        // Gives the third product an image path whose load leaves its row without a drawable, as
        // the null check below expects.
        product(2).put("images", "img/none.png");
        open();
        assertEquals(3, a.listView.getChildCount());
        assertEquals("苹果", text(0, R.id.text_product_name));
        assertEquals("68.00", text(2, R.id.text_product_price));
        // The progress bar is gone once the image load finishes, which row() waits for.
        assertEquals(View.GONE, row(0).findViewById(R.id.progress_bar).getVisibility());
        assertNotNull(((ImageView) row(0).findViewById(R.id.image_product)).getDrawable());
        assertNull(((ImageView) row(2).findViewById(R.id.image_product)).getDrawable());

        // Expanding row 0 makes it the current product and turns its arrow up. Expanding row 1
        // then collapses row 0, so only one options panel is open at a time. Tapping row 1 again
        // clears the current product and turns its arrow back down.
        tap(0, R.id.option_arrow);
        assertSame(a.productAdapter.getItem(0), a.currentProduct);
        assertEquals(R.drawable.product_item_option_up, arrow(0));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.layout_product_options).getVisibility());
        tap(1, R.id.option_arrow);
        assertSame(a.productAdapter.getItem(1), a.currentProduct);
        assertEquals(R.drawable.product_item_option_down, arrow(0));
        assertEquals(View.GONE, row(0).findViewById(R.id.layout_product_options).getVisibility());
        tap(1, R.id.option_arrow);
        assertNull(a.currentProduct);
        assertEquals(R.drawable.product_item_option_down, arrow(1));
    }

    @Test
    public void productsGoOffAndBackOnSale() throws Exception {
        open();
        // Product 2 is refused with a toast and its server flag stays false. Product 0 goes
        // offline and back online, and its button label swaps between the putaway and
        // undercarriage strings each time.
        tap(2, R.id.option_arrow);
        tap(2, R.id.text_product_putaway);
        assertEquals(a.getString(R.string.product_can_not_pin), toast());
        assertFalse(product(2).getBoolean("offline"));

        tap(0, R.id.option_arrow);
        tap(0, R.id.text_product_putaway);
        assertEquals(a.getString(R.string.offline_success), toast());
        assertTrue(product(0).getBoolean("offline"));
        assertTrue(a.productAdapter.getItem(0).isOffline());
        assertEquals(a.getString(R.string.btn_product_putaway), text(0, R.id.text_product_putaway));

        tap(0, R.id.text_product_putaway);
        assertEquals(a.getString(R.string.online_success), toast());
        assertFalse(product(0).getBoolean("offline"));
        assertEquals(a.getString(R.string.btn_product_undercarriage), text(0, R.id.text_product_putaway));
    }

    @Test
    public void pinningMovesTheProductFirst() throws Exception {
        open();
        tap(1, R.id.option_arrow);
        // Renaming the server item makes the pin request fail, so the toast is the failure prefix
        // followed by the server's message; restoring the id lets the retry succeed.
        server.find("shopItems", "id", "i1").put("id", "gone");
        tap(1, R.id.text_product_top);
        assertEquals(a.getString(R.string.action_fail) + "商品不存在", toast());

        server.find("shopItems", "id", "gone").put("id", "i1");
        tap(1, R.id.text_product_top);
        assertEquals(a.getString(R.string.top_success), toast());
        // A successful pin moves p2 from index 1 to index 0, both on the server and in the
        // adapter, and its top button then offers the unpin text.
        assertEquals("p2", product(0).getString("id"));
        assertEquals("p2", a.productAdapter.getItem(0).getId());
        assertEquals(a.getString(R.string.btn_untop_product), text(0, R.id.text_product_top));
    }

    private Intent startedForResult(Class<?> type, int requestCode) {
        // Takes the next activity started for a result, checks its target class and request code,
        // and hands back its intent.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    private static String extras(Intent intent, String... names) {
        StringBuilder values = new StringBuilder();
        for (String name : names) {
            // Appends each extra's string form in the order given, so a missing key shows as null;
            // trim drops the trailing space.
            values.append(intent.getExtras().get(name)).append(' ');
        }
        return values.toString().trim();
    }

    @Test
    public void editAndClipOpenTheirScreens() throws Exception {
        open();
        tap(2, R.id.option_arrow);
        tap(2, R.id.text_product_edit);
        // Product 2 cannot be edited, so the tap gives a toast and starts nothing.
        assertEquals(a.getString(R.string.product_can_not_eidt), toast());
        assertNull(started(a));

        tap(1, R.id.option_arrow);
        tap(1, R.id.text_product_edit);
        // Editing a whole product uses request code 2 and carries the product, the shop's details,
        // its clip, its group settings and the editable and simple flags. The clip button below
        // uses request code 3.
        Intent edit = startedForResult(OrderProductDetailEditActivity.class, 2);
        assertEquals("p2 i1 新鲜水果每日到店 13800000002 幸福路8号 满30元免费送货 c1 水果 img/p2.png 香蕉 进口香蕉 6.00 8.00 30 "
                + "false true false 5.00 2 20 5 2024-06-01 08:00 2024-06-07 20:00 满两份成团 次日送达 城区 1 true false",
                extras(edit, "productId", "itemId", "shopInfo", "shopContact", "shopAddress", "shopNotice", "clipId",
                        "productCategory", "images", "name", "desc", "price", "regularPrice", "stock", "pin", "type2", "type1",
                        "groupPrice", "groupMinAmount", "groupMaxAmount", "groupLimit", "groupStartTime", "groupCloseTime",
                        "groupNotice", "deliveryTime", "deliveryArea", "groupStatus", "editable", "simple"));

        tap(1, R.id.text_product_clip);
        Intent clip = startedForResult(ShopProductApplyClipActivity.class, 3);
        assertEquals("p2 c1 true", extras(clip, "productId", "clipId", "type2"));
    }

    @Test
    public void selectTogglesTheRow() throws Exception {
        open();
        tap(1, R.id.text_product_select);
        // The adapter keeps selection by position; the select view's selected state follows it,
        // and other rows stay unselected.
        assertTrue(a.productAdapter.selectStates.get(1));
        assertTrue(row(1).findViewById(R.id.text_product_select).isSelected());
        assertFalse(row(0).findViewById(R.id.text_product_select).isSelected());
        tap(1, R.id.text_product_select);
        assertFalse(row(1).findViewById(R.id.text_product_select).isSelected());
    }

    @Test
    public void productDialogOpensGroupListOrDetailEdit() throws Exception {
        open();
        // A row click opens a dialog, and either button dismisses it. Group list opens with
        // request code 1 and the item's summary. Detail edit also uses code 1 but passes no
        // product id, so productId reads null.
        a.listView.performItemClick(row(1), 1, 1);
        android.app.Dialog dialog = dialog();
        click(dialog.findViewById(R.id.btn_group_list));
        assertFalse(dialog.isShowing());
        Intent group = startedForResult(OrderGroupListActivity.class, 1);
        assertEquals("i1 香蕉 img/p2.png 6.00 进口香蕉 12 2", extras(group, "itemId", "itemTitle", "itemImage",
                "itemPrice", "itemDesc", "itemCount", "itemType"));

        a.listView.performItemClick(row(1), 1, 1);
        dialog = dialog();
        click(dialog.findViewById(R.id.btn_detail_edit));
        assertFalse(dialog.isShowing());
        Intent edit = startedForResult(OrderProductDetailEditActivity.class, 1);
        assertEquals("null i1 香蕉 6.00 12 30 img/p2.png 进口香蕉 true", extras(edit, "productId", "itemId", "name",
                "price", "count", "stock", "images", "desc", "simple"));
    }
}
