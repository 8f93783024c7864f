package com.bririvio.hungrydroidfree;

import android.content.Intent;
import android.view.View;

class ManageAppsClickListener implements View.OnClickListener
{
	final MainActivity activity;
	
	ManageAppsClickListener(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		//start manage activity
		Intent manageIntent = new Intent(activity, ManageApps.class);
		// The tracker view must still be attached here, because removeView on a detached view
		// throws.
		activity.startActivity(manageIntent);
		
		//kill the tracker
		activity.window_manager.removeView(activity.root_view);
		
		//sleep for a bit before finishing
		try
		{
			// Blocks the UI thread for half a second before finishing, with any interrupt ignored.
			Thread.sleep(500);
		}
		catch(final Exception thex)
		{
			/*eat this*/;
		}
		
		activity.finish();
	}
}
