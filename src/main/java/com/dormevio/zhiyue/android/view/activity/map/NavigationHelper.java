/*
 * Builds a route address with start and destination coordinates and opens it through
 * ClickUtils.openUri, so whichever installed app claims the address shows the route.
 */
package com.dormevio.zhiyue.android.view.activity.map;

import android.app.Activity;
import android.net.Uri;

import com.dormevio.zhiyue.android.utils.ClickUtils;

/** Hands a route to whatever map app Android finds for a navigation address. */
public class NavigationHelper {

    /** From the start point to the named destination: saddr=lat,lng and daddr=lat,lng(name). */
    public static void navigate(Activity activity, double fromLat, double fromLng, String name, double toLat, double toLng) {
        ClickUtils.openUri(activity, new Uri.Builder().scheme("https").authority("maps.google.com").path("maps")
                .appendQueryParameter("saddr", fromLat + "," + fromLng)
                .appendQueryParameter("daddr", toLat + "," + toLng + "(" + name + ")").build().toString());
    }
}
