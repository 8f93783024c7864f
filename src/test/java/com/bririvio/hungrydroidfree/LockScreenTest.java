/*
 * Drives MainActivity, the lock screen, under Robolectric: each test sets the auto-unlock
 * preference, a fake call log, installed packages and rack rows, then sends drag, touch, click,
 * broadcast, call-state and content-change events. Assertions read the activity's fields and
 * views, the next started activity, shared preferences and Robolectric's logs and shadows.
 * assertClosed idles the main looper first, so any work the activity posted has run before the
 * window and finishing state are checked.
 */
package com.bririvio.hungrydroidfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipDescription;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	/** The phone's call log: the types of its new calls. */
	public static class CallLogProvider extends ContentProvider {
		/**
		 * Static and shared by every test, so setUp clears it before each one.
		 */
		static final List<Integer> newCalls = new ArrayList<>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Ignores the projection and selection text and returns one row per listed call whose
			// type equals the first argument, only when the second argument is "1"; with MISSED,
			// MISSED, INCOMING listed and arguments MISSED and "1" it gives two rows.
			MatrixCursor cursor = new MatrixCursor(new String[] { "type", "new" });
			for (int type : newCalls) {
				if (String.valueOf(type).equals(args[0]) && "1".equals(args[1])) {
					cursor.addRow(new Object[] { type, 1 });
				}
			}
			return cursor;
		}

		/**
		 * Only query matters to the lock screen; the other operations are inert.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		CallLogProvider.newCalls.clear();
		// Registered under the call log authority so resolver calls on CallLog URIs reach this
		// fake.
		Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
	}

	private MainActivity open(boolean autoUnlock) {
		// commit writes synchronously, so the activity sees the flag during setup.
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("auto_unlock_receive", autoUnlock).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static DragEvent drag(int action, String label) {
		// DragEvent has no public factory, so its hidden obtain is called reflectively; only the
		// action and the clip label vary, the label naming the drop's target. The parameter types
		// must match obtain's signature on the SDK Robolectric runs.
		return ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain",
				ClassParameter.from(int.class, action), ClassParameter.from(float.class, 0f),
				ClassParameter.from(float.class, 0f), ClassParameter.from(float.class, 0f),
				ClassParameter.from(float.class, 0f), ClassParameter.from(int.class, 0),
				ClassParameter.from(Object.class, null),
				ClassParameter.from(ClipDescription.class,
						new ClipDescription(label, new String[] { "text/plain" })),
				ClassParameter.from(android.content.ClipData.class, null),
				ClassParameter.from(android.view.SurfaceControl.class, null),
				ClassParameter.from(com.android.internal.view.IDragAndDropPermissions.class, null),
				ClassParameter.from(boolean.class, false));
	}

	/** Installs the package, unless it is this app, and gives it an icon. */
	private void installApp(String packageName) {
		// The app's own package is already known to the package manager, so it only gets an icon.
		if (!packageName.equals(app.getPackageName())) {
			PackageInfo info = new PackageInfo();
			info.packageName = packageName;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = packageName;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
	}

	/** The overlay is gone and the lock screen finishing. */
	private static void assertClosed(MainActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.root_view.isAttachedToWindow());
		assertTrue(activity.isFinishing());
	}

	private int count(MainActivity activity, int rowId) {
		// Number of child views in the row layout with the given id.
		return ((ViewGroup) activity.root_view.findViewById(rowId)).getChildCount();
	}

	@Test
	public void opensAsOverlayWithItsWidgetsShortcutsRacksAndMissedCalls() {
		// Sets up this app on rack 1, Mail on rack 2, and a call log with two missed calls and one
		// incoming one.
		installApp("com.example.mail");
		installApp(app.getPackageName());
		AppsDatabase db = new AppsDatabase(app);
		db.insertApp(new AppEntry("Settings", app.getPackageName(), 1, 0));
		db.insertApp(new AppEntry("Mail", "com.example.mail", 2, 1));
		CallLogProvider.newCalls.add(CallLog.Calls.MISSED_TYPE);
		CallLogProvider.newCalls.add(CallLog.Calls.MISSED_TYPE);
		CallLogProvider.newCalls.add(CallLog.Calls.INCOMING_TYPE);

		MainActivity activity = open(true);

		assertTrue(activity.root_view.isAttachedToWindow());
		ViewGroup widgets = activity.root_view.findViewById(R.id.llWidget);
		assertTrue(widgets.getChildAt(0) instanceof AnalogClock);
		assertEquals(100, activity.progressBar.getMax());
		assertTrue(activity.battery_text.getParent() != null);
		assertEquals(DateFormat.format("E, dd MMM yyyy", new Date()).toString(),
				((TextView) activity.root_view.findViewById(R.id.tvDate)).getText().toString());
		// A margin, then an icon and a margin for each entry.
		assertEquals(9, count(activity, R.id.tr1_tb3));
		// Each rack holds one entry here, so 1 + 2 × 1 = 3 children; the shortcut row's 9 means
		// four shortcuts (1 + 2 × 4).
		assertEquals(3, count(activity, R.id.tr1_tb1));
		assertEquals(3, count(activity, R.id.tr1_tb2));
		// Only the two MISSED_TYPE rows pass the query's type argument; the incoming call is left
		// out.
		assertEquals("2 missed call(s)", activity.missedCallsText.getText().toString());
		assertEquals(View.VISIBLE, activity.missedCallIcon.getVisibility());
	}

	@Test
	public void rackIconLongPressAndShortcutTouchStartDrags() {
		installApp(app.getPackageName());
		new AppsDatabase(app).insertApp(new AppEntry("Settings", app.getPackageName(), 1, 0));
		MainActivity activity = open(true);

		// Child 0 is the leading margin, so child 1 is the first icon.
		View rackIcon = ((ViewGroup) activity.root_view.findViewById(R.id.tr1_tb1)).getChildAt(1);
		// A long press is expected to start a drag labelled with the package name.
		rackIcon.performLongClick();
		assertEquals(app.getPackageName(), ShadowWindowManagerGlobal.getLastDragClipData()
				.getDescription().getLabel().toString());

		View lockShortcut = ((ViewGroup) activity.root_view.findViewById(R.id.tr1_tb3)).getChildAt(1);
		// For a shortcut a plain touch down is enough to start the drag.
		lockShortcut.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("lock", ShadowWindowManagerGlobal.getLastDragClipData()
				.getDescription().getLabel().toString());
	}

	@Test
	public void droidOpensOnEnterAndEachDropUnlocksIntoItsTarget() {
		MainActivity activity = open(true);
		ImageView droid = activity.root_view.findViewById(R.id.ivDroid);
		droid.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_ENTERED, "phone"));
		// Entering swaps in the open droid and vibrates for 50 ms; exiting restores the closed
		// one.
		assertEquals(activity.droidOpenDrawable, droid.getDrawable());
		assertEquals(50, shadowOf(activity.vibrator).getMilliseconds());
		droid.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_EXITED, "phone"));
		assertEquals(activity.droidDrawable, droid.getDrawable());

		// Labels pair by index with the expected action, type and class of the started activity,
		// joined with spaces; "lock" starts nothing, and this app's own package opens its
		// Preferences screen.
		String[] labels = { "phone", "email", "music", "lock", app.getPackageName() };
		String[] targets = { "android.intent.action.DIAL null null",
				"android.intent.action.MAIN vnd.android-dir/mms-sms null",
				"android.intent.action.MUSIC_PLAYER null null", null,
				"android.intent.action.MAIN null " + Preferences.class.getName() };
		for (int i = 0; i < labels.length; i++) {
			// Each drop closes the lock screen, so every pass opens a new one.
			activity = open(true);
			droid = activity.root_view.findViewById(R.id.ivDroid);
			droid.dispatchDragEvent(drag(DragEvent.ACTION_DROP, labels[i]));

			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(targets[i], started == null ? null : started.getAction() + " "
					+ started.getType() + " "
					+ (started.getComponent() == null ? null : started.getComponent().getClassName()));
			assertClosed(activity);
			// The fifth drop resets the count and loads an interstitial.
			assertEquals(i < 4 ? i + 1 : 0, PreferenceManager.getDefaultSharedPreferences(app)
					.getLong("unlck_count", -1));
			// The ad load shows only as a log entry under the InterstitialAd tag; the count runs
			// 1, 2, 3, 4, then the fifth pass resets it to 0 and logs.
			assertEquals(i == 4, !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		}
	}

	@Test
	public void batteryTextAndBandFollowTheBroadcastAndDateFollowsTimeTick() {
		MainActivity activity = open(true);
		// Each pair is a battery level and the tint expected for it; the four levels are each
		// expected to give a different colour.
		int[][] cases = { { 75, 0xFF19F338 }, { 50, 0xFF19F3EB }, { 25, 0xFFF35619 }, { 24, 0xFFF31919 } };
		for (int[] c : cases) {
			// Status 2 and plugged 2 are BatteryManager's charging and USB values, which produce
			// the "Charging on USB" line checked below.
			activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", c[0])
					.putExtra("scale", 100).putExtra("status", 2).putExtra("plugged", 2)
					.putExtra("voltage", 4000));
			// Broadcast delivery is queued on the main looper and runs only when it idles.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(c[0], activity.progressBar.getProgress());
			assertEquals(new PorterDuffColorFilter(c[1], PorterDuff.Mode.SRC_IN),
					((LayerDrawable) activity.progressBar.getProgressDrawable()).getDrawable(0)
							.getColorFilter());
		}
		assertEquals("Battery Level: 24%\nVoltage: 4000mV\nCharging on USB",
				activity.battery_text.getText().toString());

		// With no extras every reading is expected to fall back to -1 and the status to read as
		// discharging.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Battery Level: -1%\nVoltage: -1mV\nBattery Discharging",
				activity.battery_text.getText().toString());

		TextView date = activity.root_view.findViewById(R.id.tvDate);
		// Cleared first, so the assertion proves the time tick rewrote it.
		date.setText("");
		activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DateFormat.format("E, dd MMM yyyy", new Date()).toString(), date.getText().toString());
	}

	@Test
	public void ringingCallClosesTheLockScreenOnlyWhileAutoUnlockIsOn() {
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(TelephonyManager.class);
		MainActivity off = open(false);
		// With auto-unlock off a ringing call leaves the lock screen open.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(off.isFinishing());

		// Back to idle so the second lock screen opens with no call in progress.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		MainActivity on = open(true);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertClosed(on);
	}

	@Test
	public void callLogChangeShowsOrHidesTheMissedCallsWhileAutoUnlockIsOff() {
		// Auto-unlock off; with no missed calls the text starts hidden.
		MainActivity activity = open(false);
		assertEquals(View.GONE, activity.missedCallsText.getVisibility());

		CallLogProvider.newCalls.add(CallLog.Calls.MISSED_TYPE);
		// notifyChange makes the activity's call log observer re-query; idling delivers it.
		app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1 missed call(s)", activity.missedCallsText.getText().toString());
		assertEquals(View.VISIBLE, activity.missedCallIcon.getVisibility());

		// With the list empty again, both the text and the icon are expected to hide.
		CallLogProvider.newCalls.clear();
		app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.missedCallsText.getVisibility());
		assertEquals(View.GONE, activity.missedCallIcon.getVisibility());
	}

	@Test
	public void destroyUnregistersWhatSetupRegisteredEvenWhenSetupStoppedEarly() {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("auto_unlock_receive", false).commit();
		// After a full setup and destroy, no battery or time tick receiver and no call log
		// observer may remain.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)));
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK)));
		assertTrue(shadowOf(app.getContentResolver()).getContentObservers(CallLog.Calls.CONTENT_URI).isEmpty());

		// With no telephony service, setup stops before the call state listener is set.
		((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.TELEPHONY_SERVICE);
		// Nothing is asserted here; destroy must simply not throw after setup stopped early.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
	}

	@Test
	public void missedCallTextOrIconOpensTheDiallerAndClosesTheLockScreen() {
		CallLogProvider.newCalls.add(CallLog.Calls.MISSED_TYPE);
		// The missed calls text and icon are expected to behave the same.
		for (int id : new int[] { R.id.tvMissedCalls, R.id.imgMissedCall }) {
			MainActivity activity = open(true);
			activity.root_view.findViewById(id).performClick();
			assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
			assertClosed(activity);
		}
	}

	/**
	 * Fixed hdpi screen of 320 by 533 dp gives the views real sizes for the layout check below.
	 */
	@Test
	@Config(qualifiers = "w320dp-h533dp-hdpi")
	public void drawerSwapsItsHandleAndItsButtonsOpenTheirScreens() {
		CallLogProvider.newCalls.add(CallLog.Calls.MISSED_TYPE);
		MainActivity activity = open(true);
		SlidingDrawer drawer = activity.root_view.findViewById(R.id.drawer);
		ImageView handle = activity.root_view.findViewById(R.id.handle);
		int[] at = new int[2];
		handle.getLocationInWindow(at);
		// The handle's bottom edge must lie within the root view, so the handle is on screen.
		assertTrue(at[1] + handle.getHeight() <= activity.root_view.getHeight());
		drawer.open();
		// Opening shows the down image on the handle; closing brings back the up image.
		assertEquals(R.drawable.panel_down_img, shadowOf(handle.getDrawable()).getCreatedFromResId());
		drawer.close();
		assertEquals(R.drawable.panel_up_img, shadowOf(handle.getDrawable()).getCreatedFromResId());

		int[] buttons = { R.id.imgManageApps, R.id.imgSettings, R.id.imgHelp };
		Class<?>[] screens = { ManageApps.class, Preferences.class, help.class };
		for (int i = 0; i < buttons.length; i++) {
			activity = open(true);
			activity.root_view.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertClosed(activity);
		}

		// The help text is expected to be rendered markup: it contains "Drawer:" but no literal
		// bold tag.
		help helpScreen = Robolectric.buildActivity(help.class).setup().get();
		String text = ((TextView) helpScreen.findViewById(R.id.textView1)).getText().toString();
		assertTrue(text.contains("Drawer:"));
		assertFalse(text.contains("<b>"));
	}
}
