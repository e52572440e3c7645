/*
 * Switches the password field on the bind-phone-password screen between masked and plain text when
 * the eye icon is tapped. It keeps the icon, the input type and the activity's passwordVisible
 * flag in step with each other.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.InputType;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TogglePasswordVisibilityListener implements View.OnClickListener {
    final VipSnsLoginBindPhonePasswordActivity activity;

    TogglePasswordVisibilityListener(VipSnsLoginBindPhonePasswordActivity vipSnsLoginBindPhonePasswordActivity) {
        this.activity = vipSnsLoginBindPhonePasswordActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The branch follows the current state: if the password is visible now, it gets masked.
        if (this.activity.passwordVisible) {
            this.activity.passwordToggleIcon.setImageResource(R.drawable.icon_pw_invisible);
            // TYPE_CLASS_TEXT is combined with the password variation so the field stays a text
            // field while masking.
            this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            this.activity.passwordToggleIcon.setImageResource(R.drawable.icon_pw_visible);
            this.activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // The flag is flipped only after the view changes, so it always describes what is now
        // shown.
        this.activity.passwordVisible = !this.activity.passwordVisible;
        // Moves the cursor to the end of the text, for example to 6 for a six-character password.
        this.activity.passwordInput.setSelection(this.activity.passwordInput.getText().toString().length());
        NBSEventTraceEngine.onClickEventExit();
    }
}
