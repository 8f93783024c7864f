/*
 * Reacts to screen-on broadcasts for the owning LockService, unless HungryUtils.disabled is set.
 * It disables the service's keyguard lock and may start the service's main intent.
 */
package com.bririvio.hungrydroidfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenOnReceiver extends BroadcastReceiver{
	final LockService  service;
	ScreenOnReceiver(LockService service1) {
		super();
		service=service1;
		
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// The following if statement is the whole body of this check, so nothing happens while
		// disabled is true.
		if(!HungryUtils.disabled)
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // Any exception from the keyguard call or from starting the activity is swallowed, and
            // the broadcast ends quietly.
            try {
                service.keyguardLock.disableKeyguard();

                if (!HungryUtils.isLocked(context)) {
                    // Starts the activity only when HungryUtils.isLocked reports false.
                    service.startActivity(service.mainIntent);
                }
            } catch (Exception e) {
            }
        }
	}
}
