/*
 * endSection closes the latest section begun on the same thread, so begin and end calls must pair
 * and nest per thread.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.Trace;

/** Marks sections of work in the system trace (systrace, Perfetto). */
public class TraceUtils {

    public static void beginTracer(String name) {
        Trace.beginSection(name);
    }

    public static void endTracer(String name) {
        Trace.endSection();
    }
}
