/*
 * Wraps ZhiyueModel's address and id-name endpoints as callback tasks. The address calls use the
 * unchecked action form, so a refused request still reaches the callback as an ActionMessage,
 * while the id-name loads pass the callback an ApiException unless the reply's code is 0.
 */
package com.dormevio.zhiyue.android.adapter;

import com.dormevio.zhiyue.android.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.ArrayList;
import java.util.List;

/** The address and id-name calls of the API, each run off the main thread. */
public class ServiceAccountTask {

    /** The id-name list's reply. */
    private static class IdNameList {
        /**
         * Filled by JsonMapper from the reply's items array, with the element type taken from this
         * field's generic type.
         */
        List<IdNameMeta> items;
    }

    final ZhiyueModel model;

    public ServiceAccountTask(ZhiyueModel model) {
        this.model = model;
    }

    /** Makes the address the user's default one; the callback gets the ActionMessage. */
    public ActionCallbacks.Task addressAction(String addressId, ActionCallbacks.ActionCallback callback) {
        return model.action(callback, "address/action", "addressId", addressId);
    }

    /** Asks for the address's key; the callback gets the ActionMessage. */
    public ActionCallbacks.Task requestAction(String key, ActionCallbacks.ActionCallback callback) {
        return model.action(callback, "address/request", "key", key);
    }

    /** The id-name list, handed to the callback as an ArrayList of IdNameMeta. */
    public ActionCallbacks.Task loadIdNames(ActionCallbacks.ActionCallback callback) {
        return ActionCallbacks.run(callback, new ActionCallbacks.Call<ArrayList<IdNameMeta>>() {
            @Override
            public ArrayList<IdNameMeta> call() throws Exception {
                // Copied into an ArrayList so the callback always gets that concrete type; an
                // absent or null items member leaves the field null, and the copy then throws.
                return new ArrayList<IdNameMeta>(model.load(IdNameList.class, "idname/list").items);
            }
        });
    }

    /** One IdNameMeta by its id. */
    public ActionCallbacks.Task loadById(String id, ActionCallbacks.ActionCallback callback) {
        return model.load(callback, IdNameMeta.class, "idname/item", "id", id);
    }
}
