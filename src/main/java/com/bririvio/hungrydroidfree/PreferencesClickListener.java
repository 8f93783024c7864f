/*
 * On click, starts the Preferences activity, then removes the activity's root_view through its
 * window_manager and finishes the activity, leaving the preferences screen showing.
 */
package com.bririvio.hungrydroidfree;

import android.content.Intent;
import android.view.View;

class PreferencesClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	PreferencesClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		//Show preferences screen
		Intent preferenceIntent = new Intent(activity, Preferences.class);
		activity.startActivity(preferenceIntent);
		
		//kill the tracker
		activity.window_manager.removeView(activity.root_view);
		
		activity.finish();
	}
}
