/*
 * Wraps the phone binding endpoints: checkVerifyCode and bindPhone read the raw JSON reply of
 * model.request into a typed meta with JsonMapper, while setPassword goes through model.action.
 * bindPhone and setPassword call the callback's onBegin before starting the background call, then
 * report to handleStartup or handle respectively. Only bindPhone changes local state: a successful
 * reply carrying a user becomes the application's signed-in user before the callback runs.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ZhiyueModel;
import com.dormevio.zhiyue.android.api.JsonMapper;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.VerifyResult;

/** The phone binding calls of the API: check a verify code, bind the phone and sign in, set the password. */
public class PhonePasswordApi {

    public interface BindPhoneCallback {
        void onBegin();

        /** The answer to setting the signed-in user's password. */
        void handle(Exception e, ActionMessage result);

        /** The answer to binding the phone, with the user now signed in. */
        void handleStartup(Exception e, AppStartup result);
    }

    final ZhiyueModel model;

    public PhonePasswordApi(ZhiyueModel model) {
        this.model = model;
    }

    /** Hands the callback a VerifyResult for the phone. */
    public void checkVerifyCode(final String phone, final String code, final String targetId, ActionCallbacks.ActionCallback callback) {
        // The callback receives the parsed VerifyResult as it is; whether the code was accepted is
        // read from it by the caller.
        ActionCallbacks.run(callback, new ActionCallbacks.Call<VerifyResult>() {
            @Override
            public VerifyResult call() throws Exception {
                return JsonMapper.read(model.request("user/checkVerifyCode", "phone", phone, "code", code, "targetId", targetId),
                        VerifyResult.class);
            }
        });
    }

    /** Binds the phone to a new account of the vendor's target, and signs in as it. */
    public void bindPhone(final String targetId, final String phone, final String code, final String nick, final String password,
                          final BindPhoneCallback callback) {
        callback.onBegin();
        ActionCallbacks.run(new ActionCallbacks.Call<AppStartup>() {
            @Override
            public AppStartup call() throws Exception {
                return JsonMapper.read(model.request("user/bindPhone", "targetId", targetId, "phone", phone, "code", code,
                        "nick", nick, "password", password), AppStartup.class);
            }
        }, new ActionCallbacks.Result<AppStartup>() {
            @Override
            public void onResult(Exception e, AppStartup result) {
                // The user is stored only when there was no exception, the result code is 0 and a
                // user is present, so a reply with any other code leaves the current sign-in
                // untouched; the callback gets the reply in every case.
                if (e == null && result.getResult() == 0 && result.getUser() != null) {
                    ZhiyueApplication.getInstance().getUserManager().setUser(result.getUser());
                }
                // Runs after setUser, so the handler can already read the new user from the user
                // manager.
                callback.handleStartup(e, result);
            }
        });
    }

    /** Binds the phone to the signed-in user and sets the user's nickname and password. */
    public void setPassword(final String phone, final String code, final String nick, final String password,
                            final BindPhoneCallback callback) {
        callback.onBegin();
        ActionCallbacks.run(new ActionCallbacks.Call<ActionMessage>() {
            @Override
            public ActionMessage call() throws Exception {
                return model.action("user/setPassword", "phone", phone, "code", code, "nick", nick, "password", password);
            }
        }, new ActionCallbacks.Result<ActionMessage>() {
            @Override
            public void onResult(Exception e, ActionMessage result) {
                // The reply is passed on unchanged; unlike bindPhone, nothing local is updated
                // here.
                callback.handle(e, result);
            }
        });
    }
}
