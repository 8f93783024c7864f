/*
 * Checks LockService under Robolectric: once created it listens for screen on and off and starts
 * MainActivity in a new task, except when the lock screen already shows or, on screen off, a call
 * is active; screen off also disables the keyguard. After destroy it stops listening, and both the
 * restart on destroy and the start on boot depend on the enable_lock preference.
 */
package com.bririvio.hungrydroidfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<LockService> controller;

	@Before
	public void setUp() {
		// isVisible is a static that outlives each test, so it is reset before each one.
		HungryUtils.isVisible = false;
		controller = Robolectric.buildService(LockService.class).create();
	}

	/** Sends the broadcast and tells whether it started the lock screen. */
	private boolean startsLockScreen(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		// The started activity must be MainActivity with FLAG_ACTIVITY_NEW_TASK, as it is started
		// from outside an activity.
		return started != null && started.getComponent().getClassName().equals(MainActivity.class.getName())
				&& (started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0;
	}

	@Test
	public void screenOffDisablesTheKeyguardAndStartsTheLockScreenUnlessInACallOrShowing() {
		assertTrue(startsLockScreen(Intent.ACTION_SCREEN_OFF));
		// After screen off the service's keyguard lock is expected to be disabled.
		assertFalse(shadowOf(controller.get().keyguardLock).isEnabled());

		HungryUtils.isVisible = true;
		assertFalse(startsLockScreen(Intent.ACTION_SCREEN_OFF));
		HungryUtils.isVisible = false;
		TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
		// Both an off-hook and a ringing call are expected to suppress the lock screen.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(startsLockScreen(Intent.ACTION_SCREEN_OFF));
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(startsLockScreen(Intent.ACTION_SCREEN_OFF));
	}

	@Test
	public void screenOnStartsTheLockScreenUnlessItShows() {
		assertTrue(startsLockScreen(Intent.ACTION_SCREEN_ON));
		HungryUtils.isVisible = true;
		assertFalse(startsLockScreen(Intent.ACTION_SCREEN_ON));
	}

	@Test
	public void destroyedServiceUnregistersAndRestartsOnlyWhileTheLockIsOn() {
		controller.destroy();
		// A destroyed service must not react to screen off, and with enable_lock unset it is not
		// restarted.
		assertFalse(startsLockScreen(Intent.ACTION_SCREEN_OFF));
		assertNull(shadowOf(app).getNextStartedService());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_lock", true).commit();
		// With enable_lock on, destroying the service is expected to start it again.
		Robolectric.buildService(LockService.class).create().destroy();
		assertEquals(LockService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void bootStartsTheServiceOnlyWhileTheLockIsOn() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// Boot with enable_lock unset starts nothing.
		assertNull(shadowOf(app).getNextStartedService());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_lock", true).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LockService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
