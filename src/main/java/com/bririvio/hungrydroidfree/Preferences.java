/*
 * Settings screen that loads the preference XML, appends more-apps, rate and buy buttons as list
 * footers, shows the rating prompt through AppRater and keeps LockService in step with the
 * "enable_lock" preference. It listens for preference changes from onCreate until onDestroy, and
 * each change restarts the service.
 */
package com.bririvio.hungrydroidfree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

public class Preferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.activity_preferences);
		
		//initializing image buttons
		ImageButton moreApps = new ImageButton(this);
		ImageButton rateApp = new ImageButton(this);
		Button buyApp = new Button(this);
		
		//setting images
		rateApp.setImageResource(R.drawable.rate_it);
		moreApps.setImageResource(R.drawable.more_apps);
		buyApp.setText("GET ADD FREE VERSION");

		//setting various properties
		rateApp.setScaleType(ImageView.ScaleType.FIT_CENTER);
		rateApp.setBackgroundColor(Color.TRANSPARENT);
		
		moreApps.setScaleType(ImageView.ScaleType.FIT_CENTER);
		moreApps.setBackgroundColor(Color.TRANSPARENT);
		
		//setting the onclick listeners for different buttons
		buyApp.setOnClickListener(new ShareAppClickListener(this));
		moreApps.setOnClickListener(new AboutClickListener(this));
		rateApp.setOnClickListener(new RateAppClickListener(this));
		
		ListView preferenceListView = this.getListView();
		preferenceListView.addFooterView(moreApps);
		preferenceListView.addFooterView(rateApp);
		preferenceListView.addFooterView(buyApp);
		
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		// checkAndPrompt counts each creation of this screen as a launch, so the rating dialog can
		// appear here.
		AppRater.checkAndPrompt(this);
		if(preferences.getBoolean("enable_lock",false) == true){
			startService(new Intent(getBaseContext(),LockService.class));
		}
	}//end of oncreate()


	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key){
		// Any key change, not only "enable_lock", stops the service, and it is started again only
		// while the lock is enabled, so a running service is recreated after any setting changes.
		stopService(new Intent(getBaseContext(),LockService.class));
		if(sharedPreferences.getBoolean("enable_lock",false) == true){
			startService(new Intent(getBaseContext(),LockService.class));
		}
	}// end of onSharedpreferenceChanged()

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here balances the registration in onCreate, so the destroyed activity is
		// no longer called on later changes.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}
}
