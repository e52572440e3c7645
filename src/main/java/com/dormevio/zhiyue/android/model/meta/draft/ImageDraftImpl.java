/*
 * Picked image holding only its file path, set once; it is Serializable so that it can be
 * serialized inside a draft's image list.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.io.Serializable;

/** A picked image: its local file. */
public class ImageDraftImpl implements Serializable {
    private final String path;

    public ImageDraftImpl(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
