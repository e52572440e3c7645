/*
 * Splits a comma-separated string of image addresses into a list, trimming each one and dropping
 * the blanks.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/** Image addresses as the share takes them. */
public class ImageUrlHelper {

    /** The addresses of a comma-separated list, blanks left out. */
    public static List<String> toImageList(String imageUrls) {
        List<String> images = new ArrayList<String>();
        // imageUrls must not be null, since split is called on it; " a ,b" gives "a" and "b".
        for (String url : imageUrls.split(",")) {
            if (StringHelper.isNotBlank(url)) {
                images.add(url.trim());
            }
        }
        return images;
    }
}
