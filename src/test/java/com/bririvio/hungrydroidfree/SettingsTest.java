/*
 * Covers the Preferences screen: its three check boxes and three footers, starting and stopping
 * LockService as enable_lock changes, the footers' store, rate and share intents, and the rating
 * prompt driven by the launch count in the apprater file.
 */
package com.bririvio.hungrydroidfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * The rating prompt keeps its own preference file, opened in private mode.
	 */
	private final SharedPreferences rater = app.getSharedPreferences("apprater", 0);

	private Preferences open() {
		return Robolectric.buildActivity(Preferences.class).setup().get();
	}

	private static String componentOf(Intent intent) {
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void opensWithItsCheckBoxesAndFootersAndStartsTheServiceWhileTheLockIsOn() {
		Preferences settings = open();
		for (String key : new String[] { "enable_lock", "auto_unlock_receive", "enable_sound" }) {
			assertTrue(settings.findPreference(key) instanceof CheckBoxPreference);
		}
		assertEquals(3, settings.getListView().getFooterViewsCount());
		assertNull(shadowOf(app).getNextStartedService());

		// Turning the flag on records both a start and a stop of LockService; reopening the screen
		// with the flag on starts it once more.
		preferences.edit().putBoolean("enable_lock", true).commit();
		assertEquals(LockService.class.getName(), componentOf(shadowOf(app).getNextStartedService()));
		assertEquals(LockService.class.getName(), componentOf(shadowOf(app).getNextStoppedService()));
		open();
		assertEquals(LockService.class.getName(), componentOf(shadowOf(app).getNextStartedService()));

		// Turning it off records a stop and no start.
		preferences.edit().putBoolean("enable_lock", false).commit();
		assertEquals(LockService.class.getName(), componentOf(shadowOf(app).getNextStoppedService()));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void footerButtonsStartTheirIntents() {
		ListView list = open().getListView();
		// The footers are the last three adapter items.
		int first = list.getAdapter().getCount() - 3;
		// The first two are compared by data URI, the share footer by the chooser's action.
		String[] targets = { "market://search?q=pub:bririvio",
				"market://details?id=com.bririvio.hungrydroidfree", Intent.ACTION_CHOOSER };
		for (int i = 0; i < 3; i++) {
			list.getAdapter().getView(first + i, null, list).performClick();
			Intent started = shadowOf(app).getNextStartedActivity();
			assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
			assertEquals(targets[i], i < 2 ? started.getDataString() : started.getAction());
			if (i == 2) {
				// The chooser carries the share intent under EXTRA_INTENT.
				Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals(Intent.ACTION_SEND, share.getAction());
				assertEquals("text/plain", share.getType());
				assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
						"https://play.google.com/store/apps/details?id=com.bririvio.hungrydroidfree"));
			}
		}
	}

	private Dialog ratingDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only a dialog that is still showing counts, so one dismissed earlier reads as none.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * Buttons sit under the content's first child; the test uses 1 to rate, 2 to be reminded and 3
	 * to stop.
	 */
	private void click(Dialog dialog, int button) {
		ViewGroup content = dialog.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(button).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tenthOpeningShowsTheRatingDialogWhoseButtonsRateRemindOrStop() {
		// Opens one to nine show no prompt; the tenth does.
		for (int i = 1; i < 10; i++) {
			open();
			assertNull(ratingDialog());
		}
		open();
		click(ratingDialog(), 1);
		assertEquals("market://details?id=com.bririvio.hungrydroidfree",
				shadowOf(app).getNextStartedActivity().getDataString());

		open();
		click(ratingDialog(), 2);
		// The remind button leaves dontshowagain false, so the eleventh open prompts again.
		assertFalse(rater.getBoolean("dontshowagain", false));

		open();
		click(ratingDialog(), 3);
		assertTrue(rater.getBoolean("dontshowagain", false));
		open();
		// Thirteen opens in all, but the count stays at 12: once the prompt is stopped, the count
		// is not expected to grow.
		assertEquals(12, rater.getLong("launch_count", 0));
	}
}
