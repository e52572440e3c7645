/*
 * Closes the given dialog and opens a share sheet for a user grade. The sheet is built from the
 * grade share metadata. Title, text, URL and an optional image list are packed into a ShareInfo
 * along with the app's configured share parameters. The channels come from a ShareService bound to
 * the dialog's activity. These values are passed to DialogUtils along with a fixed set of layout
 * values.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareService;
import com.dormevio.zhiyue.android.view.activity.community.ImageUrlHelper;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.widget.DialogUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class UserGradeShareClickListener implements View.OnClickListener {

    final ShareDialog dialog;
    final UserGradeShareMeta shareMeta;

    UserGradeShareClickListener(ShareDialog dialog, UserGradeShareMeta shareMeta) {
        this.dialog = dialog;
        this.shareMeta = shareMeta;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The current dialog is dismissed first, so it is closed before the share sheet is built
        // and shown.
        dialog.dismiss();
        String title = shareMeta.getTitle();
        String content = shareMeta.getText();
        String imageUrl = shareMeta.getImage();
        // This stays null when the image URL is blank, so in that case the share carries no
        // images.
        List imageList = null;
        if (StringHelper.isNotBlank(imageUrl))
            imageList = ImageUrlHelper.toImageList(imageUrl);
        // The cast requires the application object to be a ZhiyueApplication; its app config
        // supplies the share parameters.
        ZhiyueApplication application = (ZhiyueApplication) dialog.activity.getApplication();
        final ShareInfo articleShare = new ShareInfo(title, content, 0,
                shareMeta.getUrl(), imageList,
                application.getAppConfig().getShareParams());

        ShareService service = new ShareService(dialog.activity);
        // The channel list comes from a new service created for each tap.
        List<ShareChannel> shareChannels = service.getChannels();

        // Apart from the application, the activity, its inflater, the channel list and
        // articleShare, every argument is a fixed literal that is the same on each tap.
        DialogUtils.showShareDialog(application, dialog.activity,
                dialog.activity.getLayoutInflater(), "", 204, 20, 26, 20, 26, 0, shareChannels, 5, 0,
                0, 45, 3, 20, 3, articleShare, 0, null, null, 1, false, "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
