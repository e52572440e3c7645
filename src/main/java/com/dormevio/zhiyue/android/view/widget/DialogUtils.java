/*
 * Builds and shows the app's common dialogs in the common_dialog style. Both confirm dialogs share
 * build, which inflates dialog_confirm, fills in the title, message and button, and wires the
 * button to dismiss the dialog before calling the listener. The callers then add a cancel button
 * or back-key handling and pass the dialog to VdsAgent.showDialog. showShareDialog inflates
 * dialog_share on its own, sizes it from dp values and adds one tappable TextView per channel to a
 * GridLayout. Each method returns the dialog it handed to VdsAgent.showDialog, so a caller can
 * keep it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.StringHelper;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.List;

public class DialogUtils {

    /** Runs when the dialog's button is tapped; the dialog has closed by then. */
    public interface DialogConfirmListener extends View.OnClickListener {
    }

    /** Runs when the cancel button is tapped; the dialog has closed by then. */
    public interface DialogCallback {
        void onCancel(View view);
    }

    /** A dialog with title, message, a confirm button and a cancel button. */
    public static Dialog showConfirmDialog(Context context, LayoutInflater inflater, String title, String message,
                                           String button, DialogConfirmListener listener, DialogCallback callback) {
        Dialog dialog = build(context, inflater, title, message, button, listener);
        // Only this dialog sets the cancel button visible; the simple dialog leaves it as the
        // layout has it.
        View cancel = dialog.findViewById(R.id.confirm_cancel);
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new DismissOnClickListener(callback, true, dialog));
        VdsAgent.showDialog(dialog);
        return dialog;
    }

    /** A dialog with its confirm button only; one that is not cancelable ignores back and outside taps. */
    public static Dialog showSimpleConfirmDialog(Activity activity, LayoutInflater inflater, String title, String message,
                                                 String button, boolean cancelable, DialogConfirmListener listener) {
        Dialog dialog = build(activity, inflater, title, message, button, listener);
        // A cancelable dialog keeps the Dialog defaults for back and outside taps; only the
        // non-cancelable case changes them, turning off cancel on outside touch and installing
        // BackKeyListener.
        if (!cancelable) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new BackKeyListener());
        }
        VdsAgent.showDialog(dialog);
        return dialog;
    }

    private static Dialog build(Context context, LayoutInflater inflater, String title, String message, String button,
                                final DialogConfirmListener listener) {
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        // Inflated with a null parent, so the layout root's own layout params take effect only
        // once setContentView places the view.
        View view = inflater.inflate(R.layout.dialog_confirm, null);
        ((TextView) view.findViewById(R.id.confirm_title)).setText(title);
        TextView messageView = (TextView) view.findViewById(R.id.confirm_message);
        messageView.setText(message);
        // A blank message, per StringHelper.isBlank, removes the message view from the layout; the
        // title is always shown.
        messageView.setVisibility(StringHelper.isBlank(message) ? View.GONE : View.VISIBLE);
        TextView ok = (TextView) view.findViewById(R.id.confirm_ok);
        ok.setText(button);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener runs with the dialog already closed and may
                // open another one; with a null listener the button only closes the dialog.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * The share-channel picker: the title over a grid of the channels, `columns` a row; height, paddings and
     * itemHeight are in dp, the other layout numbers and flags are the caller's and change nothing here.
     * A tapped channel closes the dialog and shares the ShareInfo through it.
     */
    public static Dialog showShareDialog(ZhiyueApplication application, final Activity activity, LayoutInflater inflater,
                                         String title, int height, int paddingLeft, int paddingTop, int paddingRight,
                                         int paddingBottom, int titleMargin, List<ShareChannel> channels, int columns,
                                         int horizontalSpacing, int verticalSpacing, int itemHeight, int iconPadding,
                                         int textPadding, int maxRows, final ShareInfo shareInfo, int shareType,
                                         DialogInterface.OnDismissListener dismissListener,
                                         DialogInterface.OnCancelListener cancelListener, int source, boolean report,
                                         String articleId, String itemId) {
        final Dialog dialog = new Dialog(activity, R.style.common_dialog);
        // density converts dp to pixels: at density 2.0, height 200 gives a minimum of 400 px and
        // itemHeight 48 gives 96 px. The int casts truncate, so 1.5 × 45 = 67.5 becomes 67.
        float dp = activity.getResources().getDisplayMetrics().density;
        View view = inflater.inflate(R.layout.dialog_share, null);
        view.setMinimumHeight((int) (height * dp));
        view.setPadding((int) (paddingLeft * dp), (int) (paddingTop * dp), (int) (paddingRight * dp), (int) (paddingBottom * dp));
        TextView titleView = (TextView) view.findViewById(R.id.share_title);
        titleView.setText(title);
        titleView.setVisibility(StringHelper.isBlank(title) ? View.GONE : View.VISIBLE);
        GridLayout grid = (GridLayout) view.findViewById(R.id.share_channels);
        // Items fill the grid row by row in list order, so 5 channels with 4 columns take two
        // rows, the second holding one item.
        grid.setColumnCount(columns);
        for (final ShareChannel channel : channels) {
            TextView item = new TextView(activity);
            item.setText(channel.getName());
            item.setMinHeight((int) (itemHeight * dp));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before sharing fires the dismiss listener set below, then hands
                    // the activity and ShareInfo to the channel.
                    dialog.dismiss();
                    channel.share(activity, shareInfo);
                }
            });
            grid.addView(item);
        }
        dialog.setContentView(view);
        // Both listeners are set before the dialog is shown: the cancel listener fires on back or
        // outside taps, and the dismiss listener fires on every close, including channel taps.
        dialog.setOnDismissListener(dismissListener);
        dialog.setOnCancelListener(cancelListener);
        VdsAgent.showDialog(dialog);
        return dialog;
    }
}
