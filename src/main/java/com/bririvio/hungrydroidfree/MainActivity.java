package com.bririvio.hungrydroidfree;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.EmbossMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AnalogClock;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SlidingDrawer;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Lock screen activity. Its root view is added straight to the window manager with
 * HungryUtils.overlayParams, not through setContentView, so it must be removed with
 * window_manager.removeView before finishing.
 */
public class MainActivity extends Activity {

	WindowManager window_manager;
	ViewGroup root_view;
	SharedPreferences preferences;
	/**
	 * Defaults for an 800x480 screen; onCreate overwrites them with the real display size. Sizes
	 * in the comments below use these defaults.
	 */
	int screen_height = 800, screen_width = 480, icon_size = 128;
	TextView battery_text;
	TableRow table_row3;
	ProgressBar progressBar;
	private TelephonyManager telephonyManager;
	private CallStateListener callstatelistener;
	private Drawable telephoneDrawable, emailDrawable, lockDrawable,
			musicDrawable, marginDrawable;
	ImageView missedCallIcon;
	/** Registered in onCreate and removed again in onDestroy; null where setup stopped first. */
	BroadcastReceiver batteryReceiver, dateReceiver;
	CallLogObserver cLog;

	Drawable droidDrawable, droidOpenDrawable;
	Handler handler;

	Vibrator vibrator;
	SoundPool soundPool;
	int soundId;
	boolean soundEnabled, autoUnlockEnabled;

	TextView missedCallsText;
	/**
	 * Drops since the last interstitial, read from "unlck_count" and advanced by DroidDragListener.
	 */
	long unlockCount = 0;

	/**
	 * Adds a fixed shortcut to the third row, followed by a spacer. DroidDragListener compares the
	 * dropped clip label against the same four tags: "lock", "phone", "email" and "music".
	 */
	private void addShortcut(CharSequence tag, Drawable iconDrawable) {
		// create an iconView to hold the shortcut icon
		ImageView iconView = new ImageView(this);
		iconView.setImageDrawable(iconDrawable);// setting the image
		iconView.setOnTouchListener(new TouchDragListener(this, tag));// adding
																		// touch
																		// listener
		iconView.setScaleType(ImageView.ScaleType.FIT_XY);// setting the scale type

		// adding a margin
		ImageView margin = new ImageView(this);
		margin.setImageDrawable(marginDrawable);

		// adding the shortcut icons to tablerow 3
		table_row3.addView(iconView);
		table_row3.addView(margin);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception is logged and ends the rest of setup, leaving whatever views were already
		// built.
		try {
			// getting the shared preferences for the lock screen
			preferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			unlockCount = preferences.getLong("unlck_count", 0);

			// creating an sound pool
			soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);

			// loading a sound
			soundId = soundPool.load(this, R.raw.funny_bite, 1);

			// getting the vibrator
			vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

			Display display = getWindowManager().getDefaultDisplay();

			// getting the screen height and width
			screen_width = display.getWidth();
			screen_height = display.getHeight();

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// setting the icon size
			icon_size = Math.round(screen_height * 0.1f);

			// getting the autounlock and sound enable status
			autoUnlockEnabled = HungryUtils.getBooleanPref("auto_unlock_receive", true, this);
			soundEnabled = HungryUtils.getBooleanPref("enable_sound",true,this);

			// getting the window manager
			window_manager = (WindowManager) getApplicationContext()
					.getSystemService(WINDOW_SERVICE);

			// setting window flags
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			LayoutInflater li = LayoutInflater.from(this);
			root_view = (ViewGroup) li.inflate(R.layout.activity_main, null);

			requestWindowFeature(Window.FEATURE_NO_TITLE);

			// inflate the root view and add the view to the windows manager
			window_manager.addView(root_view, HungryUtils.overlayParams);

			// get the ScrollView Top
			ScrollView scroll = (ScrollView) root_view.findViewById(R.id.svTop);

			// set the layout parameters for the root scroll view
			LinearLayout.LayoutParams scroll_param = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// 6.5% of the height: 52 px on an 800 px screen. Side margins are 25 dp, which is 37
			// px at density 1.5.
			int margin_top = (int) ((6.5f * screen_height) / 100);
			scroll_param.topMargin = margin_top;
			scroll_param.leftMargin = (int) (25*metrics.density);
			scroll_param.rightMargin = (int) (25*metrics.density);

			scroll.setLayoutParams(scroll_param);

			//registering telephony manager
			callstatelistener = new CallStateListener(this);
			telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
			// Removed again in onDestroy with LISTEN_NONE.
			telephonyManager.listen(callstatelistener,PhoneStateListener.LISTEN_CALL_STATE);

			/**
			 * Creating the first Tablerows The margins get added to the
			 * tablerows
			 */
			marginDrawable = HungryUtils.resizeDrawable(getResources().getDrawable(R.drawable.margin), 10, icon_size);
			TableRow table_row1 = (TableRow) root_view.findViewById(R.id.tr1_tb1);
			TableRow table_row2 = (TableRow) root_view.findViewById(R.id.tr1_tb2);
			table_row3 = (TableRow) root_view.findViewById(R.id.tr1_tb3);

			// adding margin
			Drawable margin_drawable = HungryUtils.resizeDrawable(getResources().getDrawable(R.drawable.margin), 1, icon_size);
			ImageView margin1 = new ImageView(this);
			ImageView margin2 = new ImageView(this);
			ImageView margin3 = new ImageView(this);
			margin1.setImageDrawable(margin_drawable);
			margin2.setImageDrawable(margin_drawable);
			margin3.setImageDrawable(margin_drawable);

			// adding the margins to the table rows
			table_row1.addView(margin1);
			table_row2.addView(margin2);
			table_row3.addView(margin3);

			/**
			 * Scaling the droid that the icons get dragged and dropped on
			 */
			droidDrawable = getResources().getDrawable(R.drawable.droid);
			droidOpenDrawable = getResources().getDrawable(R.drawable.droid_open);
			final int ratio = 25;
			// 25% of the height: 200 px. Both droid images get the same size, so swapping them
			// during a drag does not resize the view.
			int droid_size = (screen_height * ratio) / 100;
			droidDrawable = HungryUtils.scaleDrawable(droidDrawable, droid_size);
			droidOpenDrawable = HungryUtils.scaleDrawable(droidOpenDrawable,droid_size);

			ImageView droid_view = (ImageView) root_view.findViewById(R.id.ivDroid);
			droid_view.setImageDrawable(droidDrawable);
			// Drop target that swaps the droid images and launches whatever is dropped.
			droid_view.setOnDragListener(new DroidDragListener(this));

			// creating layout parameters for clock icon
			LinearLayout.LayoutParams layout_param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Square clock at 15% of the height: 120 px.
			layout_param.width = (screen_height * 15 / 100);
			layout_param.height = layout_param.width;

			/**
			 * Creating an analog clock and adding it to linear layout
			 */
			LinearLayout ll = (LinearLayout) root_view.findViewById(R.id.llWidget);

			AnalogClock analogClock = new AnalogClock(this);
			ll.addView(analogClock, layout_param);

			/**
			 * Installing the shortcuts icons
			 */
			int shortcut_icon_size = (screen_height * 12) / 100;

			telephoneDrawable = getResources().getDrawable(R.drawable.tele);
			telephoneDrawable = HungryUtils.scaleDrawable(telephoneDrawable, shortcut_icon_size);

			emailDrawable = getResources().getDrawable(R.drawable.email);
			emailDrawable = HungryUtils.scaleDrawable(emailDrawable, shortcut_icon_size);

			lockDrawable = getResources().getDrawable(R.drawable.lock);
			lockDrawable = HungryUtils.scaleDrawable(lockDrawable,shortcut_icon_size);

			musicDrawable = getResources().getDrawable(R.drawable.music);
			musicDrawable = HungryUtils.scaleDrawable(musicDrawable,shortcut_icon_size);

			addShortcut("lock", lockDrawable);
			addShortcut("phone", telephoneDrawable);
			addShortcut("email", emailDrawable);
			addShortcut("music", musicDrawable);

			/**
			 * adding the applications to the rack
			 */
			AppEntry app_entry;
			AppsDatabase db_handler = new AppsDatabase(this);
			List<AppEntry> db_apps = db_handler.getAllApps();

			// An app whose row is neither 1 nor 2 gets no icon.
			Iterator<AppEntry> it = db_apps.iterator();
			while (it.hasNext()) {
				app_entry = it.next();

				ImageView icon_view = new ImageView(this);
				Drawable icon_drawable;
				try {

					// setting the bitmap
					icon_drawable = getPackageManager().getApplicationIcon(app_entry.getContent());
					icon_drawable = HungryUtils.scaleDrawable(icon_drawable,icon_size);
					icon_view.setImageDrawable(icon_drawable);
					icon_view.setClickable(true);

					// adding the listener to detect long click
					icon_view.setOnLongClickListener(new DragStartListener(this,app_entry));

					icon_view.setScaleType(ImageView.ScaleType.FIT_XY);
					int row_no = app_entry.getRowNo();

					// adding a margin
					ImageView margin = new ImageView(this);
					margin.setImageDrawable(marginDrawable);

					// adding the icon to the appropriate row
					if (row_no == 1) {
						table_row1.addView(icon_view);
						table_row1.addView(margin);
					} else if (row_no == 2) {
						table_row2.addView(icon_view);
						table_row2.addView(margin);
					}
				} catch (Exception e) {

				}

			}
			db_handler.close();

			battery_text = new TextView(this);
			// Opaque dark red. date_view later copies these colors and the emboss filter.
			battery_text.setTextColor(0xFF400000);

			// Light direction (0, -1, 0.5), ambient 0.8, specular 15, blur radius 4.
			EmbossMaskFilter filter = new EmbossMaskFilter(new float[] { 0f,
					-1f, 0.5f }, 0.8f, 15f, 4f);
			battery_text.getPaint().setMaskFilter(filter);

			progressBar = new ProgressBar(this, null,
					android.R.attr.progressBarStyleHorizontal);

			LinearLayout battery_layout = new LinearLayout(this);
			battery_layout.setOrientation(LinearLayout.VERTICAL);

			layout_param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Half the width by 3% of the height: 240x24 on a 480x800 screen.
			layout_param.width = (screen_width * 50) / 100;
			layout_param.height = (screen_height * 3) / 100;

			battery_layout.addView(progressBar, layout_param);
			battery_layout.addView(battery_text);

			// A maximum of 100 lets the progress be set directly as a percentage.
			progressBar.setMax(100);
			ll.addView(battery_layout);

			/**
			 * Creating a receiver for change in battery status and registering
			 * it
			 */
			batteryReceiver = new BatteryReceiver(this);
			// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current state as soon as
			// it is registered.
			registerReceiver(batteryReceiver, new IntentFilter(
					Intent.ACTION_BATTERY_CHANGED));

			ImageView handle_image_view = (ImageView) root_view
					.findViewById(R.id.handle);
			SlidingDrawer drawer = (SlidingDrawer) root_view
					.findViewById(R.id.drawer);

			// set the listeners for the drawer
			drawer.setOnDrawerCloseListener(new DrawerCloseListener(this,
					handle_image_view));
			drawer.setOnDrawerOpenListener(new DrawerOpenListener(this,
					handle_image_view));

			layout_param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 480 / 3.5 = 137.14, truncated to 137 px. The same expression sizes the unpressed
			// button images below.
			layout_param.height = (int) (screen_width / 3.5);
			drawer.setLayoutParams(layout_param);

			TextView date_view = (TextView) root_view.findViewById(R.id.tvDate);
			Typeface font = Typeface.createFromAsset(getAssets(),"woodgodboldexpandital.ttf");
			date_view.setTypeface(font);
			date_view.setText(DateFormat.format("E, dd MMM yyyy", new Date())
					.toString());

			date_view.setTextColor(battery_text.getTextColors());
			date_view.getPaint().setMaskFilter(filter);

			IntentFilter dateFilter = new IntentFilter();
			// ACTION_TIME_TICK arrives once a minute and only to receivers registered at runtime;
			// the other two actions cover clock and zone changes.
			dateFilter.addAction(Intent.ACTION_TIME_TICK);
			dateFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			dateFilter.addAction(Intent.ACTION_TIME_CHANGED);

			dateReceiver = new DateReceiver(this, date_view);
			registerReceiver(dateReceiver, dateFilter);

			/**
			 * Setting the state list drawable for selector for manage applications
			 */
			StateListDrawable manage_state_drawable = new StateListDrawable();
			// StateListDrawable uses the first matching entry, so the empty state set, which
			// matches everything, must be added last.
			manage_state_drawable.addState(new int[] { android.R.attr.state_pressed },
					HungryUtils.scaleDrawable(getResources().getDrawable(R.drawable.manage_apps_over),shortcut_icon_size));
			manage_state_drawable.addState(new int[] { },HungryUtils.scaleDrawable(getResources().getDrawable(R.drawable.manage_apps),(int) (screen_width / 3.5)));

			ImageButton manage_apps = (ImageButton) root_view.findViewById(R.id.imgManageApps);
			manage_apps.setImageDrawable(manage_state_drawable);
			manage_apps.setOnClickListener(new ManageAppsClickListener(this));

			// Setting the state list drawable for selector for preference
			// applications
			StateListDrawable preference_state_drawable = new StateListDrawable();
			preference_state_drawable.addState(new int[] { android.R.attr.state_pressed },
					HungryUtils.scaleDrawable(getResources().getDrawable(R.drawable.setting_icon_over), shortcut_icon_size));
			preference_state_drawable.addState(new int[] { },
					HungryUtils.scaleDrawable(getResources().getDrawable(R.drawable.setting_icon),(int)(screen_width/3.5)));

			ImageButton preferences = (ImageButton) root_view.findViewById(R.id.imgSettings);
			preferences.setImageDrawable(preference_state_drawable);
			preferences.setOnClickListener(new PreferencesClickListener(this));

			// Setting the state list drawable for selector for help
			StateListDrawable help_state_drawable = new StateListDrawable();
			help_state_drawable.addState(new int[] { android.R.attr.state_pressed },
					HungryUtils.scaleDrawable(getResources().getDrawable(R.drawable.help_icon_over), shortcut_icon_size));
			help_state_drawable.addState(new int[] { },
					HungryUtils.scaleDrawable(getResources().getDrawable(R.drawable.help_icon), (int) (screen_width / 3.5)));

			ImageButton help_button = (ImageButton) root_view.findViewById(R.id.imgHelp);
			help_button.setImageDrawable(help_state_drawable);
			help_button.setOnClickListener(new HelpClickListener(this));

			missedCallsText = (TextView) root_view.findViewById(R.id.tvMissedCalls);
			missedCallIcon = (ImageView) root_view.findViewById(R.id.imgMissedCall);

			// adding onclick listener to the views
			missedCallsText.setOnClickListener(new DialFallbackClickListener(this));
			missedCallIcon.setOnClickListener(new DialClickListener(this));

			// The call log is observed, and handler created, only when auto unlock is off.
			if (!autoUnlockEnabled) {
				// observe changes to dialler database
				handler = new Handler();
				cLog = new CallLogObserver(this);
				ContentResolver ctResolver = getApplicationContext().getContentResolver();
				ctResolver.registerContentObserver(CallLog.Calls.CONTENT_URI,true, cLog);
			}

			// checking for missed calls
			Cursor dialler_cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,null,"type = ? AND new = ?",new String[] { Integer.toString(CallLog.Calls.MISSED_TYPE), "1" },"date DESC ");
			int number_of_calls = dialler_cursor.getCount();

			if (number_of_calls > 0) {
				// changing the number of missed calls
				String missed_calls_string = Integer.toString(number_of_calls);
				missed_calls_string += " missed call(s)";
				missedCallsText.setText(missed_calls_string);
				missedCallsText.setVisibility(View.VISIBLE);
				missedCallIcon.setVisibility(View.VISIBLE);
			} else {
				missedCallsText.setText("");
				missedCallsText.setVisibility(View.GONE);
				missedCallIcon.setVisibility(View.GONE);
			}

			dialler_cursor.close();
		} catch (Exception e) {
			Log.e("MainActivity", "Lock screen setup stopped", e);
		}

	}// end of oncreate()

	@Override
	protected void onDestroy() {
		super.onDestroy();
		vibrator.cancel(); // cancel the vibrator
		soundPool.release();
		if (telephonyManager != null)
			telephonyManager.listen(callstatelistener, PhoneStateListener.LISTEN_NONE);
		if (batteryReceiver != null)
			unregisterReceiver(batteryReceiver);
		if (dateReceiver != null)
			unregisterReceiver(dateReceiver);
		if (cLog != null)
			getApplicationContext().getContentResolver().unregisterContentObserver(cLog);
	}// end of ondestroy()

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// HungryUtils.isVisible is true only between onStart and onStop.
		HungryUtils.isVisible = true;
	}// end of onstart()

	@Override
	public void onStop() {
		super.onStop();
		HungryUtils.isVisible = false;
	}// end of onstop()

}
