/*
 * Checks a phone's code before binding it to the account signed in under the targetId extra. The
 * verify button's listener drives the check, and the user's vendors are loaded on start when
 * someone is signed in. isVerifyCodeValid() compares a typed code with the server's digest
 * locally, without a network call. A match hides the keyboard. handleOtherUser() ends the screen
 * with a result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VerifyResult;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.helper.LoginGuard;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Verifies the phone to bind to the account signed in with a vendor (targetId), with the code sent to it. */
public class VipSnsLoginBindPhoneVerifyActivity extends ZhiyueActivity {
    public static final String EXTRA_TARGET_ID = "targetId";
    /** The result's extra holding the user the verified phone belongs to. */
    public static final String EXTRA_USER = "user";

    ZhiyueApplication application;
    String targetId;
    /** The phone the server last verified and its answer: later codes for that phone are checked against it here. */
    String verifiedPhone;
    VerifyResult verifyResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_sns_login_bind_phone_verify);
        application = (ZhiyueApplication) getApplication();
        targetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        findViewById(R.id.btn_phone_verify).setOnClickListener(new BindPhoneVerifySubmitListener(this));
        LoginGuard.loadVendors(application.getZhiyueModel(), new BindPhoneVerifyVendorCallback(this));
    }

    /** Whether the code is the one the server's verify (the MD5 of message + code) stands for. */
    boolean isVerifyCodeValid(String code, String message, String verify) {
        try {
            // The code is appended after the message, and the joined string is encoded as UTF-8
            // before hashing.
            byte[] digest = MessageDigest.getInstance("MD5").digest((message + code).getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the 16 bytes positive, and %032x restores the leading zeros that
            // BigInteger drops. For example, a digest whose first byte is 0x0a still gives 32 hex
            // digits starting "0a". The comparison ignores the case of verify.
            return String.format("%032x", new BigInteger(1, digest)).equalsIgnoreCase(verify);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this unchecked wrap only keeps the checked
            // exception out of the signature.
            throw new IllegalStateException(e);
        }
    }

    void onVerifyCodeMatched() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(findViewById(R.id.input_verify_code).getWindowToken(), 0);
    }

    /** The phone belongs to another account: hands that user back to the caller, which signs in as it. */
    void handleOtherUser(User user) {
        // The user goes under EXTRA_USER with RESULT_OK, and finish() returns both to the
        // starter's onActivityResult.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_USER, user));
        finish();
    }
}
