/*
 * Only JsonMapper sets these fields, by reflection; the class has no accessors.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

/** A comment as the server keeps it (a voice comment's answer): its text and voice length in seconds. */
public class ArticleComment implements Serializable {
    private String text;
    private long duration;
}
