/*
 * Holds a share's title, text, page url, app share parameters and images. getShareUrl appends the
 * parameters to the url, and toSendIntent builds a plain text ACTION_SEND from it, with the first
 * image attached.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.utils.StringHelper;

import java.util.List;

/** What a share sends: title, text, the page's url (with the app's share parameters) and its images, if any. */
public class ShareInfo {
    final String title;
    final String content;
    final String url;
    final List<String> images;
    final String shareParams;

    /** type: the kind of thing shared; every share here sends a page's link, so it changes nothing. */
    public ShareInfo(String title, String content, int type, String url, List<String> images, String shareParams) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.images = images;
        this.shareParams = shareParams;
    }

    public String getShareUrl() {
        // With blank parameters or a blank url, the url is returned as given.
        if (StringHelper.isBlank(shareParams) || StringHelper.isBlank(url)) {
            return url;
        }
        // The separator depends on an existing query: "page?id=1" with "from=app" gives
        // "page?id=1&from=app", while "page" gives "page?from=app".
        return url + (url.contains("?") ? "&" : "?") + shareParams;
    }

    /** Android's ACTION_SEND of the share: the title as subject, the text and url, the first image as stream. */
    public Intent toSendIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, content + " " + getShareUrl());
        if (images != null && !images.isEmpty()) {
            // Only the first image is sent, parsed as a Uri from its string; a null or empty list
            // adds no stream.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(images.get(0)));
        }
        return intent;
    }
}
