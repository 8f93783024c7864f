/*
 * On click, starts an empty ACTION_DIAL intent, then removes the activity's root_view through its
 * window_manager and finishes the activity.
 */
package com.bririvio.hungrydroidfree;

import android.content.Intent;
import android.view.View;

class DialFallbackClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	DialFallbackClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent dialIntent = new Intent(Intent.ACTION_DIAL);
		activity.startActivity(dialIntent);
		
		//kill the tracker
		activity.window_manager.removeView(activity.root_view);
		
		activity.finish();
	}
}
