/*
 * Lists messages with a reply bar under them that starts hidden. The title is the userName extra,
 * or the default message-centre title when that extra is absent. load() shows the header progress
 * while the model fetches "message/list" for the userId extra, then gives the items to the
 * MessageAdapter. reply() aims the InputController at a message's article and reveals it, and
 * activity results are forwarded to that controller's image selection.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.widget.InputController;

/** The message centre: the signed-in user's messages; opened with a user (userId), only those from that user. */
public class VipMessageCenterActivity extends ZhiyueActivity {
    MessageAdapter adapter;
    ListView listView;
    /** The reply bar under the list, shown once a message is chosen to reply to. */
    public InputController inputController;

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
        // The reply bar is created hidden and stays hidden until reply() shows it.
        inputController = new InputController(this, findViewById(R.id.normal_input));
        inputController.showType = 1;
        inputController.setVisible(false);
    }

    /** Points the reply bar at the message's article (of its tabloid item) and shows it. */
    void reply(Message message) {
        // The article id and tabloid item id both come from the message, and the third target
        // argument is the fixed string "0"; a message whose getArticle() is null throws a
        // NullPointerException here.
        inputController.resetTarget(message.getArticle().getId(), message.getTabloidItemId(), "0");
        // The hint is changed before the bar becomes visible, so the bar already names the
        // article's title when it appears.
        inputController.hintListener.onHintChanged(getString(R.string.message_reply_hint, message.getArticle().getTitle()));
        inputController.setVisible(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the reply bar's image selection, whatever its request code.
        inputController.imageSelection.onActivityResult(requestCode, resultCode, data);
    }

    /** Loads the signed-in user's messages (from the userId extra's user, when given) into the list. */
    void load() {
        ((ZhiyueApplication) getApplication()).getZhiyueModel().load(new ActionCallbacks.ActionCallback() {
            @Override
            public void onBegin() {
                findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
            }

            @Override
            public void handle(Exception e, Object result, int flag) {
                // The progress is hidden before the error check, so it goes away on failure as
                // well as on success.
                findViewById(R.id.header_progress).setVisibility(View.GONE);
                if (e != null) {
                    // On failure the list keeps what it showed before, and only a notice with the
                    // exception's message appears.
                    notice(getString(R.string.action_fail) + e.getMessage());
                    return;
                }
                // The result is cast to Messages, the class the load was asked to produce.
                adapter.setMessages(((Messages) result).getItems());
            }
        }, Messages.class, "message/list", "userId", getIntent().getStringExtra("userId"));
    }
}
