/*
 * On screen-off, unless HungryUtils.disabled is set, disables the service's keyguard lock and
 * starts its mainIntent when shouldSkipLock is false. Any exception from these steps is caught and
 * dropped silently.
 */
package com.bririvio.hungrydroidfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**Shows the lock screen when the screen turns off*/
class LockScreenReceiver extends BroadcastReceiver
{	
	final LockService service;
	
	LockScreenReceiver(final LockService service)
	{
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (!HungryUtils.disabled)
		{
			// Broadcasts with any other action are ignored.
			if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF))
			{
				try
				{
			    	// The keyguard is disabled even when the lock screen is then skipped.
			    	service.keyguardLock.disableKeyguard();
			    	
			    	if(!HungryUtils.shouldSkipLock(context))
			    	{
			    		//start the lock screen activity
				    	service.startActivity(service.mainIntent);
			    	}
				}
				catch (Exception suex)
				{
				}
			}
		}
	}
}
