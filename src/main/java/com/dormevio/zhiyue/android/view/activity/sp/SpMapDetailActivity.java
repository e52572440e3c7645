/*
 * Shows one provider from a map category, passed whole as a serializable extra: its name, number
 * and call count, with call, navigate and detail buttons. startMap writes the extras, and the
 * static getters read them back under the same keys. On creation it also keeps the device's last
 * known location.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** A provider from a map category: its numbers and call count, with call, navigate and detail buttons. */
public class SpMapDetailActivity extends ZhiyueActivity {
    /** The device's last known location, or null. */
    Location location;

    /**
     * Unlike SpDetailActivity.start, this passes the SpItem itself rather than its id, and passes
     * no detailExtra.
     */
    public static void startMap(Activity activity, String catId, SpItem item, String catName, boolean isMap,
                                String typeList, boolean fromList) {
        activity.startActivity(new Intent(activity, SpMapDetailActivity.class).putExtra("catId", catId)
                .putExtra("item", item).putExtra("catName", catName).putExtra("isMap", isMap)
                .putExtra("typeList", typeList).putExtra("fromList", fromList));
    }

    /**
     * Each getter reads a key that startMap writes; a missing boolean reads as false and a missing
     * string as null.
     */
    public static boolean isFromList(Intent intent) {
        return intent.getBooleanExtra("fromList", false);
    }

    public static String getCatId(Intent intent) {
        return intent.getStringExtra("catId");
    }

    public static String getCatName(Intent intent) {
        return intent.getStringExtra("catName");
    }

    public static boolean getIsMap(Intent intent) {
        return intent.getBooleanExtra("isMap", false);
    }

    public static String getTypeList(Intent intent) {
        return intent.getStringExtra("typeList");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_map_detail);
        // The intent must carry an SpItem under "item"; without it the next line throws.
        SpItem item = (SpItem) getIntent().getSerializableExtra("item");
        ((TextView) findViewById(R.id.text_name)).setText(item.getName());
        ((TextView) findViewById(R.id.text_number)).setText(item.getTel());
        TextView callCount = (TextView) findViewById(R.id.text_callcount);
        // The count is formatted into the called_count string, but it is shown only when positive:
        // 0 calls hides the line, and 3 shows it.
        callCount.setText(getString(R.string.called_count, item.getTimes()));
        callCount.setVisibility(item.getTimes() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_call).setOnClickListener(new CallActionClickListener(this, item));
        // The coordinates are passed alongside the item itself.
        findViewById(R.id.btn_navigate).setOnClickListener(new NavigateClickListener(this, item, item.getLat(), item.getLng()));
        findViewById(R.id.btn_detail).setOnClickListener(new DetailButtonClickListener(this, item));
        location = lastKnownLocation();
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // GPS is tried first; the network provider is asked only when GPS has no fix.
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
