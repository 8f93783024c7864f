package com.bririvio.hungrydroidfree;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rating prompt driven by the "apprater" preference file, which is kept apart from the default
 * preferences.
 */
public class AppRater {

	public static void checkAndPrompt(Context context) {
		// Once "dontshowagain" is set, counting and prompting both stop for good.
		SharedPreferences preferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if(preferences.getBoolean("dontshowagain", false)){
			//stops the extra work
			return;
		}
		
		SharedPreferences.Editor editor = preferences.edit();
		
		// Increment launch counter
		long launchCount = preferences.getLong("launch_count", 0)+1;
		editor.putLong("launch_count",launchCount);
		
		//get date of first launch and store it if not set yet
		Long dateFirstLaunch = preferences.getLong("date_firstlaunch",0);
		// 0 means never stored; the first call records the current time.
		if(dateFirstLaunch==0){// not been initialised yet
			dateFirstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch",dateFirstLaunch);
		}//end of datefirstlaunch==0
		
		//if everything is satisfied than show the dialog box
		if(launchCount >= 10){//at least 10 launches
			if(System.currentTimeMillis() >= dateFirstLaunch+ 0){
				showRateDialog(context, editor);
			}//end of currenttime>=datefirstlaunch
		}//end of launchcount>=10
		// Runs after the dialog is shown but before it is answered, so the count and first-launch
		// date are always saved.
		editor.commit();
	}// end of checkandprompt()
	
	public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(context);
		dialog.setTitle("Rate Hungry Droid LockScreen");

		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(context);
		tv.setText("If you enjoy using Hungry Droid LockScreen, please take a moment to rate it. Thanks for your support!");
		// A fixed 240 px, independent of screen density.
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);

		Button b1 = new Button(context);
		b1.setText("Rate Hungry Droid LockScreen:-)");
		b1.setOnClickListener(new RateButtonListener(context, dialog));
		ll.addView(b1);

		Button b2 = new Button(context);
		b2.setText("Remind me later");
		b2.setOnClickListener(new DismissDialogListener(dialog));
		ll.addView(b2);

		Button b3 = new Button(context);
		b3.setText("No, thanks / Already Rated");
		b3.setOnClickListener(new DontShowAgainListener(editor, dialog));
		ll.addView(b3);

		dialog.setContentView(ll);
		dialog.show();
	}//end of showratedialog()
}
