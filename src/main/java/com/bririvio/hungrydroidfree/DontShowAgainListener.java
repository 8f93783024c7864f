/*
 * Button handler that records a "dontshowagain" preference before closing its dialog.
 */
package com.bririvio.hungrydroidfree;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DontShowAgainListener implements View.OnClickListener {

	private final SharedPreferences.Editor editor;
	private final Dialog dialog;

	DontShowAgainListener(SharedPreferences.Editor editor1, Dialog dialog1) {
		super();
		editor = editor1;
		dialog = dialog1;
	}

	@Override
	public void onClick(View v) {
		// With a null editor nothing is saved and the click only dismisses the dialog.
		if (editor != null) {
			editor.putBoolean("dontshowagain", true);
			editor.commit();
		}
		dialog.dismiss();

	}
}
