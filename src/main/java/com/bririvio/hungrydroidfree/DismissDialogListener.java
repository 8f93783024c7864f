/*
 * Closes the held dialog whenever the bound view is clicked.
 */
package com.bririvio.hungrydroidfree;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

	private final Dialog dialog;

	DismissDialogListener(Dialog dialog1) {
		super();
		dialog = dialog1;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
