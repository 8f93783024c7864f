/*
 * Starts LockService when a broadcast arrives and the "enable_lock" preference is set; if the
 * preference is unset it defaults to false and nothing starts.
 */
package com.bririvio.hungrydroidfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent serviceIntent = new Intent(context,LockService.class);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		boolean lock_enabled = sharedPreferences.getBoolean("enable_lock",false);
		
		if(lock_enabled){
			context.startService(serviceIntent);
		}
	}

}
