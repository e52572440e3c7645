/*
 * Robolectric tests for the phone verification step of binding a social login, plus the reported
 * helper that the password step's test also uses. submit types a phone and a code and presses
 * verify. A checked phone that is not yet bound leads on to the password step, while one already
 * bound to an account finishes the screen with that user.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.dormevio.zhiyue.android.AppTestBase;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.server.ApiServer;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

public class VipSnsLoginBindPhoneVerifyActivityTest extends AppTestBase {

    /** The results of the reported actions of the type, in order. */
    static List<String> reported(ApiServer server, String type) throws Exception {
        // Collects, in report order, the part after the last ':' of every trace of the form
        // "action:TYPE:…". A state with no reports array gives an empty list.
        List<String> results = new ArrayList<>();
        JSONArray reports = server.state.optJSONArray("reports");
        for (int i = 0; reports != null && i < reports.length(); i++) {
            String trace = reports.getJSONObject(i).getString("trace");
            // The ':' after the type keeps a type from also matching longer types that start with
            // it.
            if (trace.startsWith("action:" + type + ":")) {
                results.add(trace.substring(trace.lastIndexOf(':') + 1));
            }
        }
        return results;
    }

    private static void submit(Activity a, String phone, String code) {
        ((EditText) a.findViewById(R.id.phone_num_new)).setText(phone);
        ((EditText) a.findViewById(R.id.input_verify_code)).setText(code);
        click(a.findViewById(R.id.btn_phone_verify));
    }

    @Test
    public void checksThePhoneAndItsCode() throws Exception {
        signIn("u1");
        VipSnsLoginBindPhoneVerifyActivity a = start(VipSnsLoginBindPhoneVerifyActivity.class, "targetId", "wx1");
        // A 7-digit phone fails the format check, a spaced 11-digit phone passes it but a 2-digit
        // code does not, and a well-formed wrong code fails on the server.
        submit(a, "1390000", "1357");
        assertEquals(a.getString(R.string.error_mobile_num_format), toast());
        submit(a, "139 0000 0001", "13");
        assertEquals(a.getString(R.string.error_verify_code_format), toast());
        submit(a, "139 0000 0001", "9999");
        assertEquals(a.getString(R.string.error_check_verify_code), toast());

        // The phone is checked now: the next code is checked against the stored answer, with no request.
        server.state.getJSONObject("verifyCodes").remove("13900000001");
        // The password step is started with request code 100 and receives the phone digits and the
        // code, while this screen stays open for the result.
        submit(a, "13900000001", "1357");
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, next.requestCode);
        assertEquals(VipSnsLoginBindPhonePasswordActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("13900000001", next.intent.getStringExtra("phone"));
        assertEquals("1357", next.intent.getStringExtra("verifyCode"));
        assertFalse(a.isFinishing());

        submit(a, "13800000002", "1111");
        assertEquals(a.getString(R.string.error_check_verify_code), toast());
        // The "+86" prefix, spaces and dashes are stripped to 13800000002. That phone already
        // belongs to u2, so no password step is started and the screen returns u2 with RESULT_OK.
        submit(a, "+86 138-0000-0002", "2468");
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("u2", ((User) shadowOf(a).getResultIntent().getSerializableExtra("user")).getId());
        // One report per submission, local format failures included: three failures, the success
        // for the first phone, the wrong second code and the final success.
        assertEquals(List.of("fail", "fail", "fail", "success", "fail", "success"), reported(server, "CHECKIDENTIFY"));
    }
}
