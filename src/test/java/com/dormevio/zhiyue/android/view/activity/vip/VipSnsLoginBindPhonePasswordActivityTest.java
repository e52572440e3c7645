/*
 * Robolectric tests for the step after phone verification, where a nickname and a password are set
 * for a social login. The screen is opened with targetId "wx1", the phone and the verify code as
 * extras. submit fills both fields, presses the button and returns the visible hint, so null means
 * the input passed the local checks. A successful submission binds the phone, leaves the chosen
 * user signed in and starts VipEditUserInfoActivity for result. The test reads the server's
 * SETPASSWD reports through reported.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.view.activity.vip.VipSnsLoginBindPhoneVerifyActivityTest.reported;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.server.ApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class VipSnsLoginBindPhonePasswordActivityTest extends AppTestBase {

    private static VipSnsLoginBindPhonePasswordActivity open(String phone, String code) {
        return start(VipSnsLoginBindPhonePasswordActivity.class, "targetId", "wx1", "phone", phone, "verifyCode", code);
    }

    /** Submits the nickname and password; answers the hint shown, or null. */
    private static String submit(VipSnsLoginBindPhonePasswordActivity a, String nick, String password) {
        ((TextView) a.findViewById(R.id.et_vslbpp_nickname)).setText(nick);
        a.passwordInput.setText(password);
        click(a.submitButton);
        TextView hint = a.findViewById(R.id.text_reset_password_hint);
        // The hint is only read when VISIBLE, since text left over from an earlier refusal may
        // remain while it is hidden.
        return hint.getVisibility() == View.VISIBLE ? hint.getText().toString() : null;
    }

    private static void assertEditStarted(VipSnsLoginBindPhonePasswordActivity a, String userId) {
        // Robolectric's getNextStartedActivityForResult takes the oldest started intent off the
        // queue, so each call checks a different start.
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, edit.requestCode);
        assertEquals(VipEditUserInfoActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(userId, ((User) edit.intent.getSerializableExtra("user")).getId());
    }

    @Test
    public void checksTheInputThenBindsThePhoneAndSignsIn() throws Exception {
        VipSnsLoginBindPhonePasswordActivity a = open("13900000001", "1357");
        // A nickname of only a space counts as empty. A space or '!' inside the name is refused as
        // a special character, a single character is too short, and an empty password has its own
        // message.
        assertEquals("昵称不能为空", submit(a, " ", "secret"));
        assertEquals("昵称不可含有特殊字符", submit(a, "小 张!", "secret"));
        assertEquals("昵称不能少于两个字符", submit(a, "张", "secret"));
        assertEquals(a.getString(R.string.error_password_null), submit(a, "小张", ""));
        // None of the refused submissions reached account creation: the seed's three users are
        // unchanged.
        assertEquals(3, server.state.getJSONArray("users").length());

        // Signed out, a valid submission creates the account u4, signs it in and binds the phone
        // to it. The button then stays unclickable so the request cannot be sent twice.
        assertNull(submit(a, "小张", "secret"));
        assertFalse(a.submitButton.isClickable());
        assertEditStarted(a, "u4");
        assertEquals("u4", app().getUserManager().getUserId());
        assertEquals("u4", server.state.getJSONObject("boundPhones").getString("13900000001"));
        // Each of the four refused inputs is reported as "fail". The successful signed-out
        // submission adds no SETPASSWD report.
        assertEquals(List.of("fail", "fail", "fail", "fail"), reported(server, "SETPASSWD"));
    }

    @Test
    public void setsTheSignedInUsersPasswordOrShowsTheRefusal() throws Exception {
        // When already signed in, no account is created: u1 is renamed and its edit screen is
        // started.
        signIn("u1");
        VipSnsLoginBindPhonePasswordActivity a = open("13900000001", "1357");
        submit(a, "明明", "secret");
        assertEditStarted(a, "u1");
        assertEquals("明明", server.find("users", "id", "u1").getString("name"));

        // This phone is bound to another account in the seed. The server's refusal is toasted and
        // the button becomes clickable again for a retry.
        a = open("13800000002", "2468");
        submit(a, "小明", "secret");
        assertTrue(a.submitButton.isClickable());
        assertEquals("该手机号已绑定其他账号", toast());
        // A refusal with an empty message makes the screen fall back to R.string.error_unknown.
        server.on("user/setPassword", request -> ApiServer.fail(""));
        submit(a, "小明", "secret");
        assertEquals(a.getString(R.string.error_unknown), toast());
        // The signed-in path reports "0" for the success and "1" for each of the two refusals,
        // unlike the "fail" strings of the signed-out path.
        assertEquals(List.of("0", "1", "1"), reported(server, "SETPASSWD"));
    }

    @Test
    public void toggleShowsAndHidesThePassword() {
        VipSnsLoginBindPhonePasswordActivity a = open("13900000001", "1357");
        a.passwordInput.setText("secret");
        // The first click switches to the visible input type and icon, the second back to the
        // hidden ones.
        for (int[] state : new int[][]{{145, R.drawable.icon_pw_visible}, {129, R.drawable.icon_pw_invisible}}) {
            // The caret is moved to the start before each click and must be at 6, the length of
            // "secret", afterwards: toggling puts the caret at the end of the text.
            a.passwordInput.setSelection(0);
            click(a.passwordToggleIcon);
            assertEquals(state[0], a.passwordInput.getInputType());
            assertEquals(state[1], shadowOf(a.passwordToggleIcon.getDrawable()).getCreatedFromResId());
            assertEquals(6, a.passwordInput.getSelectionStart());
        }
    }
}
