/*
 * Keeps the lock screen armed as a sticky started service. onCreate prepares the intent for
 * MainActivity and a keyguard lock, and registers screen-on and screen-off receivers built around
 * this service. onDestroy unregisters them, then starts the service again while "enable_lock" is
 * set.
 */
package com.bririvio.hungrydroidfree;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class LockService extends Service {

	Intent mainIntent = null;
	private KeyguardManager keyguardManager = null;
	KeyguardManager.KeyguardLock keyguardLock = null;
	private BroadcastReceiver screenOnReceiver = new ScreenOnReceiver(this);
	private BroadcastReceiver screenOffReceiver = new LockScreenReceiver(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mainIntent = new Intent(this, MainActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
		// context rather than from an activity.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		IntentFilter iFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenOnReceiver, iFilter);

		iFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenOffReceiver, iFilter);

		keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
		keyguardLock = keyguardManager.newKeyguardLock("cyber lock");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(screenOffReceiver);
		unregisterReceiver(screenOnReceiver);

		// restart the service while the lock is still enabled
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		boolean lock_enabled = sharedPreferences.getBoolean("enable_lock",false);
		if (lock_enabled) {
			startService(new Intent(this, LockService.class));
		}
	}

	@Override
	public int onStartCommand(Intent arg0, int arg1, int arg2) {
		// START_STICKY asks the system to recreate the service after killing it.
		return START_STICKY;
	}
}
