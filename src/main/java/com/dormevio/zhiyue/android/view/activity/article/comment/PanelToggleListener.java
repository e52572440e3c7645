/*
 * Toggles the emoji panel from its button. Opening it hides the album and voice panels and the
 * soft keyboard and sets each button icon to match, so only the emoji panel stays visible. Closing
 * it only hides the emoji panel and resets its icon. Every icon is looked up from rootView and
 * skipped when the layout lacks it.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ClickUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PanelToggleListener implements OnClickListener {
    /**
     * Panels, input field and context come from holder, while icons are looked up under rootView,
     * which is passed in separately.
     */
    final CommentInputView holder;
    final View rootView;

    PanelToggleListener(CommentInputView holder, View rootView) {
        this.holder = holder;
        this.rootView = rootView;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // GONE is the closed state and INVISIBLE counts as open here, so a click on an invisible
        // panel hides it rather than showing it.
        if (this.holder.emojiPanel.getVisibility() == View.GONE) {
            this.holder.emojiPanel.setVisibility(View.VISIBLE);
            if (rootView.findViewById(R.id.ico_comment_emoji) != null) {
                ((ImageView) rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_selected);
            }

            // hide other two panels, if any
            this.holder.albumPanel.setVisibility(View.GONE);
            if (rootView.findViewById(R.id.ico_comment_album) != null) {
                ((ImageView) rootView.findViewById(R.id.ico_comment_album)).setImageResource(R.drawable.comment_switch_album_unselect);
            }
            ClickUtils.hideKeyboard(this.holder.inputEdit, this.holder.context, true);

            holder.voicePanel.setVisibility(View.GONE);
            if (rootView.findViewById(R.id.img_switch_voice) != null) {
                ((ImageView) rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);
            }
        } else {
            this.holder.emojiPanel.setVisibility(View.GONE);
            if (rootView.findViewById(R.id.ico_comment_emoji) != null) {
                ((ImageView) rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
