/*
 * Whenever the bound view is clicked, passes the application context of the held Preferences to
 * HungryUtils.shareApp.
 */
package com.bririvio.hungrydroidfree;

import android.view.View;

class ShareAppClickListener implements
		View.OnClickListener {
	final Preferences preferences;

	ShareAppClickListener(Preferences preferences1) {
		super();
		preferences = preferences1;
	}
	
	@Override
	public void onClick(View v) {
		HungryUtils.shareApp(preferences.getApplicationContext());

	}
}
