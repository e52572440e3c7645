package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

/** The preview of a contribution. */
public class TougaoPreviewActivity extends ZhiyueActivity {
}
