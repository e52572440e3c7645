/*
 * Four strings with getters only. Any of them reads as null when absent, so check them before
 * building a share from them.
 */
package com.dormevio.zhiyue.android.model.meta.personal;

/** The user's grade as it is shared: title, text, image address and the page's url. */
public class UserGradeShareMeta {
    private String title;
    private String text;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
