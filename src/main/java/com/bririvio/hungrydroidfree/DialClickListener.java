/*
 * On click, opens the dialer with an empty ACTION_DIAL intent, then removes the activity's
 * root_view from its window manager and finishes the activity.
 */
package com.bririvio.hungrydroidfree;

import android.content.Intent;
import android.view.View;

class DialClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	DialClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent dialIntent = new Intent(Intent.ACTION_DIAL);
		// The dialer is started before the overlay view is removed and the activity ends.
		activity.startActivity(dialIntent);
		
		//kill the tracker
		activity.window_manager.removeView(activity.root_view);
		
		activity.finish();
	}
}
