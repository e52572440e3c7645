/*
 * Gives the fixed recording path inside the cache directory read once at construction; every call
 * returns the same path.
 */
package com.dormevio.zhiyue.android.data;

import android.content.Context;

import java.io.File;

/** Where the voice comment being recorded is kept: one file in the app's cache, reused by each recording. */
public class AudioDraftHolder {
    final File dir;

    public AudioDraftHolder(Context context) {
        dir = context.getCacheDir();
    }

    public String getRecordPath() {
        return new File(dir, "voice_comment.amr").getPath();
    }
}
