package com.bririvio.hungrydroidfree;

import android.view.View;

/**
 * Click handler that opens the About screen via HungryUtils.
 */
class PreferencesClickListener1 implements
		android.view.View.OnClickListener {

	final Preferences preferences;

	PreferencesClickListener1(Preferences preferences1) {
		super();
		preferences = preferences1;
	}
	
	@Override
	public void onClick(View v) {
		HungryUtils.showAbout(preferences.getApplicationContext());

	}
}
