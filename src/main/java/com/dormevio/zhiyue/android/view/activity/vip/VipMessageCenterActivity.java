package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

/** The message centre: the signed-in user's messages; opened here with the user to write to. */
public class VipMessageCenterActivity extends ZhiyueActivity {
    MessageAdapter adapter;
    ListView listView;

    public static void start(Activity activity, String userId, String userName) {
        activity.startActivity(new Intent(activity, VipMessageCenterActivity.class).putExtra("userId", userId)
                .putExtra("userName", userName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_message_center);
        String userName = getIntent().getStringExtra("userName");
        ((TextView) findViewById(R.id.text_title)).setText(userName == null ? getString(R.string.message_center_title) : userName);
        listView = (ListView) findViewById(R.id.list);
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        adapter.refresh(false);
    }

    /** Loads the signed-in user's messages into the list. */
    void load() {
        ActionCallbacks.run(new ActionCallbacks.ActionCallback() {
            @Override
            public void onBegin() {
                findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            }

            @Override
            public void handle(Exception e, Object result, int flag) {
                findViewById(R.id.header_progress).setVisibility(View.GONE);
                if (e != null) {
                    notice(getString(R.string.action_fail) + e.getMessage());
                    return;
                }
                adapter.setMessages(((Messages) result).getItems());
            }
        }, new ActionCallbacks.Call<Messages>() {
            @Override
            public Messages call() throws Exception {
                return ((ZhiyueApplication) getApplication()).getZhiyueModel().load(Messages.class, "message/list");
            }
        });
    }
}
