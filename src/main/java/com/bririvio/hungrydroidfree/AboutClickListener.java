/*
 * Whenever the bound view is clicked, passes the application context of the held Preferences to
 * HungryUtils.showAbout.
 */
package com.bririvio.hungrydroidfree;

import android.view.View;

class AboutClickListener implements
		android.view.View.OnClickListener {

	final Preferences preferences;

	AboutClickListener(Preferences preferences1) {
		super();
		preferences = preferences1;
	}
	
	@Override
	public void onClick(View v) {
		HungryUtils.showAbout(preferences.getApplicationContext());

	}
}
