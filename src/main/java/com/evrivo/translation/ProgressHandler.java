package com.evrivo.translation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import de.langenscheidt.franzoesisch.woerterbuch.R;

/**
 * Message 0 schedules message 13 (show) after 500 ms; message 14 dismisses, and cancels a show that
 * has not run yet.
 */
public final class ProgressHandler extends Handler {

	Activity activity;
	ProgressDialog dialog;
	
	public ProgressHandler(Activity activity){
		
		this.activity = activity;
		
		dialog = new ProgressDialog(activity);
        dialog.setMessage(this.activity.getString(R.string.shdd_direction_weit_title));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
	}

	public final boolean isDialogShowing() {
		return dialog.isShowing();
	}
	
	@Override
	public final void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 0:
			// search started: show the dialog after a short delay
			sendMessageDelayed(obtainMessage(13), 500);
			break;

		case 13:
			// Showing or dismissing a dialog of a finishing activity is skipped.
			if ((dialog == null || !dialog.isShowing()) && !activity.isFinishing())  dialog.show();
			break;

		case 14:
			removeMessages(13);
			if (dialog != null && dialog.isShowing() && !activity.isFinishing()) dialog.dismiss();
			break;

		default:
			super.handleMessage(msg);
		}
	}

}
