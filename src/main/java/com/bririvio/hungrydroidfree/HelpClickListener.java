/*
 * On click, opens the help activity, then removes the activity's root_view from the window manager
 * and finishes the activity.
 */
package com.bririvio.hungrydroidfree;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	HelpClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		//Show help screen
		Intent helpIntent = new Intent(activity, help.class);
		activity.startActivity(helpIntent);
		
		//kill the tracker
		activity.window_manager.removeView(activity.root_view);
		
		activity.finish();
	}
}
