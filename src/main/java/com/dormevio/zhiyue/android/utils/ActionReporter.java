/*
 * Reports one trace in the background without waiting. The call sends String.valueOf(trace), so an
 * ActionTrack goes as its toString text and null as "null". The empty result handler drops both
 * the reply and any failure.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** Sends a user action (a click trace, an action track) to the server's statistics. */
public class ActionReporter {

    public static void report(final Object trace) {
        ActionCallbacks.run(new ActionCallbacks.Call<Object>() {
            @Override
            public Object call() throws Exception {
                return ZhiyueApplication.getInstance().getZhiyueModel().action("stat/report", "trace", String.valueOf(trace));
            }
        }, new ActionCallbacks.Result<Object>() {
            @Override
            public void onResult(Exception e, Object result) {
            }
        });
    }
}
