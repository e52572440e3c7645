/*
 * Checks the map detail screen's call, navigate and detail buttons for the providers of category
 * c1. open() reaches the screen the way a user does, through a tapped list row. It then overrides
 * the fromList extra and builds the activity from that intent, so each test starts from the extras
 * the list really sends. Server changes and simulated locations made between opens affect the next
 * screen built.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SpMapDetailActivityTest extends AppTestBase {

    /** The map detail as the c1 list opens it for the row at the position. */
    private SpMapDetailActivity open(int position, boolean fromList) throws Exception {
        signIn("u1");
        SpListActivity list = start(SpListActivity.class, "catId", "c1", "catName", "家政", "isMap", true, "typeList", "t1");
        click(SpListActivityTest.row(list, position));
        // putExtra replaces the flag the list set, letting a test try both values.
        Intent intent = started(list).putExtra("fromList", fromList);
        return Robolectric.buildActivity(SpMapDetailActivity.class, intent).setup().get();
    }

    private static TextView callCount(SpMapDetailActivity a) {
        return a.findViewById(R.id.text_callcount);
    }

    @Test
    public void callDialsTheFirstNumberAndCountsTheCall() throws Exception {
        SpMapDetailActivity a = open(0, true);
        assertEquals("已有3人拨打", callCount(a).getText().toString());
        // Confirming the call dials the first number, raises the provider's call count on the
        // server from 3 to 4 and shows the new count.
        click(a.findViewById(R.id.btn_call));
        assertEquals("确定拨打 13900000001 吗？", ((TextView) dialog().findViewById(R.id.confirm_message)).getText().toString());
        click(dialog().findViewById(R.id.confirm_ok));
        assertEquals("tel:13900000001", started(a).getData().toString());
        assertEquals(4, server.find("serviceProviders", "id", "sp1").getInt("times"));
        assertEquals("已有4人拨打", callCount(a).getText().toString());

        a = open(1, true);
        // Dropping the second provider record from the server before calling leaves the count view
        // hidden, while the dial still goes ahead.
        server.state.getJSONArray("serviceProviders").remove(1);
        click(a.findViewById(R.id.btn_call));
        click(dialog().findViewById(R.id.confirm_ok));
        assertEquals("tel:13900000002", started(a).getData().toString());
        assertEquals(View.GONE, callCount(a).getVisibility());
    }

    @Test
    public void navigatesFromTheLocationOrFromZero() throws Exception {
        SpMapDetailActivity a = open(0, true);
        click(a.findViewById(R.id.btn_navigate));
        Uri route = started(a).getData();
        // With no known location the route starts at 0.0,0.0; the destination is the provider's
        // coordinates with its name in parentheses.
        assertEquals("0.0,0.0", route.getQueryParameter("saddr"));
        assertEquals("30.25,120.15(好帮手家政)", route.getQueryParameter("daddr"));

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.1);
        here.setLongitude(120.2);
        // Once the location service reports a fix, a newly opened screen starts the route from it.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        a = open(0, true);
        click(a.findViewById(R.id.btn_navigate));
        assertEquals("30.1,120.2", started(a).getData().getQueryParameter("saddr"));
    }

    @Test
    public void detailClosesOrOpensTheFullDetail() throws Exception {
        SpMapDetailActivity a = open(0, false);
        click(a.findViewById(R.id.btn_detail));
        // When not opened from the list, detail just closes the screen. From the list it opens the
        // full detail with the list's category, provider and type list, and sets fromList to
        // false.
        assertTrue(a.isFinishing());

        a = open(0, true);
        click(a.findViewById(R.id.btn_detail));
        Intent detail = started(a);
        assertEquals(SpDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("c1", detail.getStringExtra("catId"));
        assertEquals("sp1", detail.getStringExtra("id"));
        assertEquals("家政", detail.getStringExtra("catName"));
        assertTrue(detail.getBooleanExtra("isMap", false));
        assertEquals("t1", detail.getStringExtra("typeList"));
        assertFalse(detail.getBooleanExtra("fromList", true));
    }
}
