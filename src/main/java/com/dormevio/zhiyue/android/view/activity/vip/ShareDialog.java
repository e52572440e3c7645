/*
 * Shows the user's grade: the layout is set, then SignInApi loads the grade-share data, and
 * GradeCallback fills the title and text and sets the share button. A failed load shows a toast
 * and closes the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.task.SignInApi;

/** The user's grade, loaded from the API, with a button that shares it. */
public class ShareDialog extends Dialog {
    final Activity activity;

    public ShareDialog(Activity activity) {
        super(activity, R.style.common_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_grade);
        // The content view must be set before the load, because the callback looks its views up in
        // it.
        new SignInApi(((ZhiyueApplication) activity.getApplication()).getZhiyueModel()).loadGradeShare(new GradeCallback());
    }

    class GradeCallback implements ActionCallbacks.ActionCallback {
        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, Object result, int flag) {
            if (e != null) {
                ToastUtils.showToast(activity, activity.getString(R.string.action_fail) + e.getMessage());
                // Dismissed after the toast, so a failed load leaves nothing empty on screen.
                dismiss();
                return;
            }
            // A null error means the result must be a UserGradeShareMeta.
            UserGradeShareMeta grade = (UserGradeShareMeta) result;
            ((TextView) findViewById(R.id.text_grade_title)).setText(grade.getTitle());
            ((TextView) findViewById(R.id.text_grade_text)).setText(grade.getText());
            findViewById(R.id.btn_grade_share).setOnClickListener(new UserGradeShareClickListener(ShareDialog.this, grade));
        }
    }
}
