/*
 * Reports a call to a provider through the "sp/call" endpoint off the main thread, then, on the
 * result, copies the server's count from the reply's extra into the SpItem before it passes the
 * outcome to the handler. The item changes only when there was no exception, and the handler
 * always runs after that update.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

/** Tells the server that a provider was called; the server counts the call and answers the new count. */
public class CallCountRequest {

    public interface ResultHandler {
        void handle(Exception e, ActionMessage m);
    }

    final ZhiyueApplication application;

    public CallCountRequest(ZhiyueApplication application) {
        this.application = application;
    }

    /** On success the item's times become the server's count (the reply's extra); a refusal comes as an exception. */
    public void send(final String tel, final String id, final String catId, final SpItem item, final ResultHandler handler) {
        ActionCallbacks.run(new ActionCallbacks.Call<ActionMessage>() {
            @Override
            public ActionMessage call() throws Exception {
                return application.getZhiyueModel().load(ActionMessage.class, "sp/call", "tel", tel, "id", id, "catId", catId);
            }
        }, new ActionCallbacks.Result<ActionMessage>() {
            @Override
            public void onResult(Exception e, ActionMessage m) {
                // Parsing happens before the handler runs, so on success the handler can read the
                // new count from the item; with an error the item keeps its old times and the
                // handler still gets the exception.
                if (e == null) {
                    item.setTimes(Integer.parseInt(m.getExtra()));
                }
                handler.handle(e, m);
            }
        });
    }
}
