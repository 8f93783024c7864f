/*
 * Whenever the bound view is clicked, passes the application context of the held Preferences to
 * HungryUtils.rateApp.
 */
package com.bririvio.hungrydroidfree;

import android.view.View;

class RateAppClickListener implements
		View.OnClickListener {
	final Preferences preferences;

	RateAppClickListener(Preferences preferences1) {
		super();
		preferences = preferences1;
	}
	
	@Override
	public void onClick(View v) {
		HungryUtils.rateApp(preferences.getApplicationContext());

	}
}
