/*
 * Builds the channel list by pairing each name of R.array.share_channels with the PACKAGES entry
 * at the same index. The array must have no more entries than PACKAGES, or PACKAGES[i] throws
 * ArrayIndexOutOfBoundsException. A fresh list is built on each call.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;
import java.util.List;

/** The share channels the app offers. */
public class ShareService {
    /** The apps of the channels named by R.array.share_channels, in order; null is any app. */
    static final String[] PACKAGES = {"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo", null};

    final Activity activity;

    public ShareService(Activity activity) {
        this.activity = activity;
    }

    public List<ShareChannel> getChannels() {
        String[] names = activity.getResources().getStringArray(R.array.share_channels);
        List<ShareChannel> channels = new ArrayList<ShareChannel>();
        for (int i = 0; i < names.length; i++) {
            channels.add(new ShareChannel(names[i], PACKAGES[i]));
        }
        return channels;
    }
}
