/*
 * Collects a nickname and password for a phone that was already verified with a code, and sends
 * them together with that phone and code. The target id, phone, code and an optional user arrive
 * as extras. Without a user extra, the signed-in user is used instead. submitNickAndPassword()
 * sets the password for an existing user, or binds the phone under the target id when there is
 * none, and BindPhonePasswordCallback handles the answer in both cases. The submit and
 * show-password controls get listeners that hold this activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.PhonePasswordApi;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

/**
 * Sets the nickname and password with the verified phone: for the user given, or else the signed-in one,
 * it sets them; with nobody signed in it binds the phone to a new account and signs in as it.
 */
public class VipSnsLoginBindPhonePasswordActivity extends ZhiyueActivity {
    ZhiyueApplication application;
    String targetId;
    String phone;
    String verifyCode;
    User user;
    View submitButton;
    boolean passwordVisible;
    ImageView passwordToggleIcon;
    AutoHideSoftInputEditView passwordInput;

    public static void start(Activity activity, String targetId, String phone, String verifyCode, User user, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipSnsLoginBindPhonePasswordActivity.class)
                .putExtra("targetId", targetId).putExtra("phone", phone).putExtra("verifyCode", verifyCode)
                .putExtra("user", user), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_sns_login_bind_phone_password);
        application = (ZhiyueApplication) getApplication();
        targetId = getIntent().getStringExtra("targetId");
        phone = getIntent().getStringExtra("phone");
        verifyCode = getIntent().getStringExtra("verifyCode");
        user = (User) getIntent().getSerializableExtra("user");
        // A missing user extra falls back to the signed-in user, which is null when nobody is
        // signed in; that null is what selects the binding path in submitNickAndPassword().
        if (user == null) {
            user = application.getUserManager().getUser();
        }
        submitButton = findViewById(R.id.btn_vslbpp_submit);
        submitButton.setOnClickListener(new BindPhonePasswordSubmitListener(this));
        passwordInput = (AutoHideSoftInputEditView) findViewById(R.id.input_reset_password);
        passwordToggleIcon = (ImageView) findViewById(R.id.iv_password_toggle);
        passwordToggleIcon.setOnClickListener(new TogglePasswordVisibilityListener(this));
    }

    void submitNickAndPassword(String nick, String password) {
        PhonePasswordApi api = new PhonePasswordApi(application.getZhiyueModel());
        // With a user, the target id is not sent: only the phone, code, nick and password go to
        // setPassword.
        if (user != null) {
            api.setPassword(phone, verifyCode, nick, password, new BindPhonePasswordCallback(this));
        } else {
            api.bindPhone(targetId, phone, verifyCode, nick, password, new BindPhonePasswordCallback(this));
        }
    }
}
