/*
 * Wraps the sign-in endpoints: the score, rule and grade share loads hand typed metas to the
 * callback through model.load, while loadMonth and signIn run their own background calls.
 * loadMonth reads the raw reply itself, checking its code and flattening the days object into a
 * sorted map. signIn joins the dates into one comma-separated parameter and maps the reply to a
 * VoUserSign.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueModel;
import com.dormevio.zhiyue.android.api.JsonMapper;
import com.dormevio.zhiyue.android.api.client.error.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoSignRule;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The sign-in calls of the API, each run off the main thread. */
public class SignInApi {
    final ZhiyueModel model;

    public SignInApi(ZhiyueModel model) {
        this.model = model;
    }

    /** The user's score, a VoScore. */
    public void loadUserScore(ActionCallbacks.ActionCallback callback) {
        model.load(callback, VoScore.class, "sign/score");
    }

    /** The sign-in rule, a VoSignRule. */
    public void loadSignRule(ActionCallbacks.ActionCallback callback) {
        model.load(callback, VoSignRule.class, "sign/rule");
    }

    /** The grade the user shares, a UserGradeShareMeta. */
    public void loadGradeShare(ActionCallbacks.ActionCallback callback) {
        model.load(callback, UserGradeShareMeta.class, "user/gradeShare");
    }

    /** The status of each day of the month ("2026-12"), a Map from date ("2026-12-03") to status ("1", "-1", "0"). */
    public void loadMonth(final String month, ActionCallbacks.ActionCallback callback) {
        ActionCallbacks.run(callback, new ActionCallbacks.Call<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                JSONObject reply = model.request("sign/month", "month", month);
                // A reply without a code reads as -1 and counts as a failure, the same as any code
                // other than 0; the reply's message becomes the ApiException's text.
                if (reply.optInt("code", -1) != 0) {
                    throw new ApiException(reply.optString("message"));
                }
                JSONObject days = reply.getJSONObject("days");
                // A TreeMap keeps the dates in string order, which for zero-padded year-month-day
                // keys is also calendar order.
                Map<String, String> statuses = new TreeMap<String, String>();
                for (Iterator<String> dates = days.keys(); dates.hasNext(); ) {
                    String date = dates.next();
                    // getString turns a numeric status into its string form, so 1 and "1" are
                    // stored the same.
                    statuses.put(date, days.getString(date));
                }
                return statuses;
            }
        });
    }

    /** Signs the dates in (flag: today's sign-in rather than a remedy one), answering a VoUserSign. */
    public void signIn(final boolean flag, final int number, final List<String> dates, ActionCallbacks.ActionCallback callback) {
        ActionCallbacks.run(callback, new ActionCallbacks.Call<VoUserSign>() {
            @Override
            public VoUserSign call() throws Exception {
                // The dates are joined on the background thread as "a,b,c" with no leading comma;
                // an empty list sends an empty parameter.
                StringBuilder list = new StringBuilder();
                for (String date : dates) {
                    list.append(list.length() == 0 ? "" : ",").append(date);
                }
                return JsonMapper.read(model.request("sign/signIn", "flag", flag, "number", number, "dates", list), VoUserSign.class);
            }
        });
    }
}
