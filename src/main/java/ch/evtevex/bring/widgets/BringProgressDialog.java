/*
 * Creates a Dialog using the ProgressDialog style and the progress layout, sets its message and
 * tints its spinner. It shows the dialog at once and returns it, so the caller can dismiss it
 * later.
 */
package ch.evtevex.bring.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;
import android.widget.TextView;

import ch.evtevex.bring.R;

public class BringProgressDialog {

	public static Dialog showInstance(Context context) {
		// Uses the R.string.WAIT resource as the default message.
		return BringProgressDialog.showInstance(context, R.string.WAIT);
	}

	/**
	 * message is a string resource id, not text. setText(int) looks it up and throws
	 * Resources.NotFoundException for an unknown id.
	 */
	public static Dialog showInstance(Context context, int message) {
		Dialog dialog = new Dialog(context, R.style.ProgressDialog);
		dialog.setContentView(R.layout.bring_dialog_progress);
		ProgressBar spinner = (ProgressBar) dialog.findViewById(R.id.progressBar);
		TextView textView = (TextView) dialog.findViewById(R.id.dialog_message);
		textView.setText(message);

		int spinnerColor = context.getResources().getColor(R.color.bring_green);
		// SRC_IN keeps the drawable's shape and alpha but replaces its colour with bring_green.
		spinner.getIndeterminateDrawable().setColorFilter(spinnerColor, PorterDuff.Mode.SRC_IN);
		dialog.show();
		return dialog;
	}
}
