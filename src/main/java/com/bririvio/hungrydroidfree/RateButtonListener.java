package com.bririvio.hungrydroidfree;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Click handler that opens the store page via HungryUtils and then dismisses the given dialog.
 */
class RateButtonListener implements View.OnClickListener {

	private final Context context;
	private final Dialog dialog;

	RateButtonListener(Context context1, Dialog dialog1) {
		super();
		context = context1;
		dialog = dialog1;
	}

	@Override
	public void onClick(View v) {
		HungryUtils.rateApp(context);
		// Runs after rateApp returns; if starting the store throws, the dialog stays open.
		dialog.dismiss();

	}
}
