/*
 * Drives list adapters and a pager host directly on a bare Activity. Callbacks append to a shared
 * log, and each test compares the log against the expected sequence. The address test checks
 * selection, setting the default and sending requests against the server. The pager test checks
 * that loaded text lands on the current page, and the list test checks row binding, column sizing
 * and paging on scroll.
 */
package com.dormevio.zhiyue.android.adapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.JsonMapper;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdapterPartsTest extends AppTestBase {
    final Activity screen = Robolectric.setupActivity(Activity.class);
    /**
     * Collects callback events in order; the list test also stores view holders here.
     */
    final List<Object> log = new ArrayList<>();

    private View row(AddressSelectionAdapter s, int position, int id) {
        // Each call inflates a fresh row with no convert view or parent, so what it shows comes
        // from the adapter's state, not from an earlier row.
        View row = s.listAdapter.getView(position, null, null);
        return id == 0 ? row : row.findViewById(id);
    }

    @Test
    public void addressListSelectsActsAndRequests() throws Exception {
        signIn("u1");
        ListView list = new ListView(screen);
        screen.setContentView(list);
        AddressSelectionAdapter s = new AddressSelectionAdapter(screen, list);
        s.setAddresses(JsonMapper.readList(server.state.getJSONArray("addresses"), AddressDetailMeta.class).subList(0, 2));
        // A row tap with no select listener set still records the check for position 1.
        click(row(s, 1, 0));
        assertEquals(Map.of(1, true), s.checkedMap);
        // Once a listener is set, a tap also reports the row's address id.
        s.selectListener = meta -> log.add(meta.getId());
        click(row(s, 0, 0));
        assertTrue(((CheckBox) row(s, 0, R.id.cb_address_check)).isChecked());
        // Selecting row 0 clears row 1, so only one address stays checked.
        assertFalse(((CheckBox) row(s, 1, R.id.cb_address_check)).isChecked());
        assertEquals(List.of("a1"), log);

        log.clear();
        s.loadingCallback = new AddressSelectionAdapter.LoadingCallback() {
            public void showLoading() { log.add("show"); }
            public void hideLoading() { log.add("hide"); }
        };
        s.resultCallback = new AddressSelectionAdapter.ResultCallback() {
            public void onSuccess() { log.add("ok"); }
            public void onFailure(String message) { log.add(message); }
        };
        s.requestResultListener = new AddressSelectionAdapter.RequestResultListener() {
            public void onRequestSuccess() { log.add("sent"); }
            public void onRequestFailure(String message) { log.add(message); }
        };
        // Setting the default moves the server's flag from a1 to a2.
        click(row(s, 1, R.id.bt_address_action));
        assertTrue(server.find("addresses", "id", "a2").getBoolean("isDefault"));
        assertFalse(server.find("addresses", "id", "a1").getBoolean("isDefault"));
        click(row(s, 1, R.id.bt_address_action));
        // Each request is bracketed by show and hide, and its result comes after hide; the repeat
        // is refused with the server's message.
        assertEquals(List.of("show", "hide", "ok", "show", "hide", "已是默认地址"), log);

        log.clear();
        JSONArray all = server.state.getJSONArray("addresses");
        // Appends the first record again, then overwrites index 0 with a0 of another user. The
        // server's first address is now a0, while the adapter still holds a1 and a2.
        all.put(all.get(0)).put(0, new JSONObject("{id:'a0',userId:'u2',key:'东门'}"));
        click(row(s, 0, R.id.tv_address_key));
        // The dialog shows the key that only a0 has, and nothing is logged until the dialog is
        // confirmed.
        assertEquals("东门", ((TextView) dialog().findViewById(R.id.confirm_message)).getText().toString());
        assertTrue(log.isEmpty());
        click(dialog().findViewById(R.id.confirm_ok));
        assertTrue(server.find("addresses", "id", "a1").getBoolean("requested"));
        click(row(s, 0, R.id.tv_address_key));
        click(dialog().findViewById(R.id.confirm_ok));
        // With the server stopped, the action request fails with a null message, still between
        // show and hide.
        server.stop();
        click(row(s, 0, R.id.bt_address_action));
        assertEquals(Arrays.asList("show", "hide", "sent", "show", "hide", "已经申请过了", "show", "hide", null), log);

        // Tapping the checkbox twice adds and then removes position 1; unchecking removes the key
        // rather than storing false.
        row(s, 1, R.id.cb_address_check).performClick();
        assertEquals(Map.of(1, true), s.checkedMap);
        row(s, 1, R.id.cb_address_check).performClick();
        assertTrue(s.checkedMap.isEmpty());
    }

    @Test
    public void idNamePagerShowsTheCurrentPagesItem() {
        SimplePager pager = new SimplePager(screen);
        for (int i = 0; i < 4; i++) {
            pager.addView(new TextView(screen));
        }
        screen.setContentView(pager);
        IdNameHost host = new IdNameHost(pager);
        // load() works from the current item, so the item is set first.
        pager.setCurrentItem(1);
        host.load();
        // The task is held while its call is pending and is cleared once its result is handled.
        assertNotNull(host.pendingTask);
        waitForLoads();
        assertNull(host.pendingTask);
        assertEquals("维修", ((TextView) pager.getChildAt(1)).getText().toString());

        pager.setCurrentItem(3);
        host.load();
        waitForLoads();
        assertNull(host.pendingTask);
        // Page 3 ends up with empty text.
        assertEquals("", ((TextView) pager.getChildAt(3)).getText().toString());
    }

    @Test
    public void listsBindInflatedRowsAndLoadMore() throws Exception {
        LoadMoreListView listView = new LoadMoreListView(screen);
        screen.setContentView(listView);
        // Binding logs each view holder so that its fields can be checked.
        BaseListAdapter.ItemListener bind = (holder, item, position) -> log.add(holder);
        List<Integer> offsets = new ArrayList<>();
        LoadMoreListAdapter.LoadCallback more = offsets::add;
        ProviderListAdapter<String> providers = new ProviderListAdapter<>(screen, R.layout.item_provider_list, listView, null, bind, more);
        List<LoadMoreListAdapter<String>> adapters = List.of(providers,
                new ProductListAdapter<String>(screen, R.layout.item_product_list, listView, null, bind, more),
                new ReviewListAdapter<String>(screen, R.layout.item_review_list, listView, null, bind, more));
        for (LoadMoreListAdapter<String> adapter : adapters) {
            adapter.setData(List.of("甲"), 0, "", false);
            adapter.getView(0, null, listView.getRefreshableView());
            // Every public field of the last holder must be non-null, which fails when the row
            // layout lacks a view the holder looks up.
            for (Field field : log.get(log.size() - 1).getClass().getFields()) {
                assertNotNull(field.getName(), field.get(log.get(log.size() - 1)));
            }
        }
        ProviderListAdapter.ProviderViewHolder holder = (ProviderListAdapter.ProviderViewHolder) log.get(0);
        float density = screen.getResources().getDisplayMetrics().density;
        // Example: a screen 480 px wide at density 1.5 gives (480 - 159) / 3 = 107 px per column.
        int width = (int) ((screen.getResources().getDisplayMetrics().widthPixels - 106 * density) / 3);
        assertEquals(width, providers.getColumnWidth());
        for (View cell : List.of(holder.imageFrame1, holder.imageFrame2, holder.imageFrame3)) {
            assertEquals(width, cell.getLayoutParams().width);
            assertEquals(width, cell.getLayoutParams().height);
        }

        LoadMoreListAdapter<String> reviews = adapters.get(2);
        listView.setAdapter(reviews);
        // With the last argument true, scrolling to position 20 asks once for the next page and
        // passes the current count, 20.
        reviews.setData(Collections.nCopies(20, "评论"), 0, "", true);
        listView.getRefreshableView().setSelection(20);
        waitForLoads();
        assertEquals(List.of(20), offsets);
    }
}
