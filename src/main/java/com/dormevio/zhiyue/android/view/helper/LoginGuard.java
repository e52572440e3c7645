/*
 * Small checks made before user actions: whether someone is signed in, whether the user is barred
 * from commenting, and a background fetch of the signed-in user's vendors from "user/vendors".
 */
package com.dormevio.zhiyue.android.view.helper;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** Checks on the signed-in user before an action. */
public class LoginGuard {

    /** True, after telling the user to sign in, when nobody is signed in. */
    public static boolean requireLogin(User user, Activity activity) {
        if (user == null) {
            ToastUtils.showToastRes(activity, R.string.login_required);
            // The toast is shown before true is returned, so the caller only has to stop.
            return true;
        }
        return false;
    }

    /** True when the user may not comment. */
    public static boolean isBlocked(User user, Activity activity) {
        // A null user is never blocked, and the activity is not consulted.
        return user != null && user.getBlockComment();
    }

    /** Receives the signed-in user's vendors. */
    public interface VendorCallback {
        void onVendorsLoaded(Vendors vendors);
    }

    /** Asks the server for the signed-in user's vendors; the callback hears only of a loaded answer. */
    public static void loadVendors(final ZhiyueModel model, final VendorCallback callback) {
        if (model.getUser() == null) {
            // With nobody signed in, no request is made and the callback is never called.
            return;
        }
        ActionCallbacks.run(new ActionCallbacks.Call<Vendors>() {
            @Override
            public Vendors call() throws Exception {
                return model.load(Vendors.class, "user/vendors");
            }
        }, new ActionCallbacks.Result<Vendors>() {
            @Override
            public void onResult(Exception e, Vendors vendors) {
                // Failures are dropped: an exception leaves vendors null, so the callback is
                // skipped and no notice is shown.
                if (vendors != null) {
                    callback.onVendorsLoaded(vendors);
                }
            }
        });
    }
}
