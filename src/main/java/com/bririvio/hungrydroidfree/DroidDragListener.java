/*
 * Drives the droid drop target: entering a drag opens the droid with a short vibration, and
 * exiting or ending the drag closes it. A drop launches what the clip label names, removes the
 * overlay, finishes MainActivity and advances its unlock counter. All the state it touches lives
 * on MainActivity.
 */
package com.bririvio.hungrydroidfree;

import android.content.ClipDescription;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class DroidDragListener implements View.OnDragListener {

	final MainActivity activity;

	DroidDragListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onDrag(View view, DragEvent event) {
		int dragEvent = event.getAction();
		
		//converting view to imageview
		ImageView imgview = (ImageView) view;

		switch (dragEvent) {
		case DragEvent.ACTION_DRAG_STARTED:
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
			imgview.setImageDrawable(activity.droidOpenDrawable); // performing the actual transformation
			activity.vibrator.vibrate(50);// vibrating the device
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			imgview.setImageDrawable(activity.droidDrawable); // performing the actual transformation
			break;
		case DragEvent.ACTION_DROP:

			// play a sound when ever dropped
			if (activity.soundEnabled) {
				activity.soundPool.play(activity.soundId, 1.0f, 1, 0, 0, 1.0f);
			}

			// getting the clip description
			ClipDescription clipDescription = event.getClipDescription();
			// The four fixed labels match the shortcut tags added in MainActivity; any other label
			// is treated as a package name.
			String appName = clipDescription.getLabel().toString();

			if (appName.equals("phone")) {
				Intent dial_intent = new Intent(Intent.ACTION_DIAL);
				activity.startActivity(dial_intent);
			} else if (appName.equals("email")) {
				Intent sms_intent = new Intent(Intent.ACTION_MAIN);
				sms_intent.addCategory(Intent.CATEGORY_DEFAULT);
				sms_intent.setType("vnd.android-dir/mms-sms");
				activity.startActivity(sms_intent);
			} else if (appName.equals("music")) {
				Intent music_intent = new Intent("android.intent.action.MUSIC_PLAYER");
				activity.startActivity(music_intent);
			} else if (appName.equals("lock")) {

			} else {
				// A missing or failing launch intent only throws into this empty catch, so
				// unlocking still goes ahead.
				try {
					Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(appName);
					activity.startActivity(launchIntent);
				} catch (Exception e) {
				}
			}

			// Removing root_view takes down the overlay window that MainActivity added to the
			// window manager.
			activity.window_manager.removeView(activity.root_view);
			// sleeping for half a second before the activity is finished
			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}
			
			activity.finish();

			// incrementing unlock count
			SharedPreferences.Editor editor = activity.preferences.edit();
			// unlockCount was read in onCreate and stored values run from 0 to 4, so a drop at 4
			// resets it to 0 and loads an interstitial: one ad every fifth drop.
			if(activity.unlockCount >= 4){
				editor.putLong("unlck_count", 0);
				
				InterstitialAd interstitialAd = new InterstitialAd(activity);
				interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		        interstitialAd.setAdListener(new InterstitialAdListener(this,interstitialAd));
		          
		        interstitialAd.loadAd(new AdRequest.Builder().build());
			}else{
				editor.putLong("unlck_count", activity.unlockCount + 1);
			}		
			editor.commit();
			break;
		case DragEvent.ACTION_DRAG_ENDED:
			imgview.setImageDrawable(activity.droidDrawable); // restoring the closed droid
			break;
		case DragEvent.ACTION_DRAG_LOCATION:
			break;
		}// end of switch

	// Returning true, including for ACTION_DRAG_STARTED, keeps this view receiving the rest of the
	// drag's events.
	return true;
	}
}
