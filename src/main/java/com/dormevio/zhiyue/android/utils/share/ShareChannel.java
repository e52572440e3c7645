/*
 * Pairs a display name with a package. share builds the send intent from ShareInfo, restricts it
 * to that package (setPackage(null) removes any restriction), and shows it through a chooser
 * titled with the name.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;

/** A place to share to: an app's package, or any app (null) picked in Android's chooser. */
public class ShareChannel {
    final String name;
    final String packageName;

    public ShareChannel(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    /** Sends the share through ACTION_SEND to the channel's app (its chooser lists the app's share targets). */
    public void share(Activity activity, ShareInfo shareInfo) {
        Intent send = shareInfo.toSendIntent().setPackage(packageName);
        activity.startActivity(Intent.createChooser(send, name));
    }
}
