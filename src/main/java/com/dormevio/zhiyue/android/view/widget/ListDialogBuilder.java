/*
 * Builds a full-screen list dialog from a title and item labels. Each label becomes a row whose
 * click reports its index to the item listener. A tap on the lay_preview area calls the cancel
 * listener and dismisses the dialog. The shorter overload passes no cancel listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class ListDialogBuilder {

	public static Dialog createListDialog(Context context, LayoutInflater inflater, String title, CharSequence[] items,
                                           DialogInterface.OnClickListener listener) {
		// With no cancel listener, a tap on lay_preview just dismisses the dialog.
		return createListDialog(context, inflater, title, items, listener, null);
	}

	public static Dialog createListDialog(Context context, LayoutInflater inflater, String title, CharSequence[] items,
                                           DialogInterface.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
		Dialog dialog = new Dialog(context, R.style.common_dialog);
		// The dialog window fills the screen.
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		View view = inflater.inflate(R.layout.dialog_cutt_style_list, null);
		((TextView) view.findViewById(R.id.title)).setText(title);

		if (items != null) {
			// Rows are added in array order and each is bound to its own index, so for items
			// {"Copy", "Delete"} a tap on Delete calls listener.onClick(dialog, 1).
			for (int i = 0; i < items.length; i++) {
				View itemView = inflater.inflate(R.layout.dialog_cutt_style_list_item, null);
				TextView itemText = (TextView) itemView.findViewById(R.id.action_name);

				itemText.setText(items[i]);
				itemText.setOnClickListener(new DialogItemClickListener(listener, dialog, i));

				((LinearLayout) view.findViewById(R.id.names_list)).addView(itemView);
			}
			// One handler covers this area, which is sized below to the full display; it calls
			// cancelListener if one was given, then dismisses.
			view.findViewById(R.id.lay_preview).setOnClickListener(new DialogCancelClickListener(cancelListener, dialog));

			// Only an Activity context gives a display to size lay_preview by; any other context
			// leaves it without a minimum size.
			if (context instanceof Activity) {
				//强制最小高度
				@SuppressWarnings("deprecation")
				Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
				view.findViewById(R.id.lay_preview).setMinimumHeight(display.getHeight());
				view.findViewById(R.id.lay_preview).setMinimumWidth(display.getWidth());
			}

			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(true); //点击外部退出
			// Setting the cancel listener on the dialog as well lets back presses and outside
			// touches reach it too.
			if (cancelListener != null) {
				dialog.setOnCancelListener(cancelListener);
			}
		}
		return dialog;
	}
}
