/*
 * Checks that the service provider list shows the category's providers, and that tapping a row
 * opens the map detail or the full detail depending on the isMap extra and logs a click report.
 * row() builds each row straight from the adapter with no recycled view, so it doesn't depend on
 * the list being laid out, and the map detail test reuses it.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

import org.json.JSONArray;
import org.junit.Test;

public class SpListActivityTest extends AppTestBase {

    static View row(SpListActivity a, int position) {
        return a.adapter.getView(position, null, a.list);
    }

    @Test
    public void listsProvidersAndOpensTheTappedOne() throws Exception {
        signIn("u1");
        SpListActivity a = start(SpListActivity.class, "catId", "c1", "catName", "家政", "isMap", true, "typeList", "t1");
        assertEquals(2, a.adapter.getCount());
        assertEquals("李师傅保洁", ((TextView) row(a, 1).findViewById(R.id.text_name)).getText().toString());
        click(row(a, 1));
        assertEquals(1, a.adapter.selectedPosition);
        Intent map = started(a);
        assertEquals(SpMapDetailActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("sp2", ((SpItem) map.getSerializableExtra("item")).getId());
        // In map mode the intent carries the provider object, the from-list flag and the type
        // list. Without map mode only the provider id is passed, with no type list.
        assertTrue(SpMapDetailActivity.isFromList(map));
        assertEquals("t1", SpMapDetailActivity.getTypeList(map));
        JSONArray reports = server.state.getJSONArray("reports");
        // The newest server report names the category and provider id of each tap.
        assertEquals("click:c1:sp2:UNKNOW", reports.getJSONObject(reports.length() - 1).getString("trace"));

        a = start(SpListActivity.class, "catId", "c2", "catName", "维修", "isMap", false, "typeList", "t2");
        assertEquals(1, a.adapter.getCount());
        click(row(a, 0));
        Intent detail = started(a);
        assertEquals(SpDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("sp3", detail.getStringExtra("id"));
        assertNull(detail.getStringExtra("typeList"));
        assertEquals("click:c2:sp3:UNKNOW", reports.getJSONObject(reports.length() - 1).getString("trace"));
    }
}
