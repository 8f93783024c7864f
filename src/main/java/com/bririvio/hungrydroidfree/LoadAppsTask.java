/*
 * Loads the launcher app list for LauncherAppsFragment without blocking the UI. The order is: show
 * a modal progress dialog, fill owner.apps in the background, then dismiss the dialog and attach a
 * new AppListAdapter to the list view.
 */
package com.bririvio.hungrydroidfree;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;

class LoadAppsTask extends AsyncTask<Void, Void, Void> {

	final LauncherAppsFragment owner;

	LoadAppsTask(LauncherAppsFragment launcherAppsFragment) {
		super();
		owner=launcherAppsFragment;
		
	}

	protected Void loadInBackground(Void... params) {
		owner.loadApps();

		return null;
	}

	protected void showApps(Void nothing) {

		owner.progressDialog.dismiss();

		owner.appList = (ListView) owner.contentView.findViewById(R.id.listApps);
		owner.adapter = new AppListAdapter(owner, owner.apps);
		owner.appList.setAdapter(owner.adapter);
	}

	/**
	 * Runs on the UI thread before doInBackground. It creates the dialog that showApps later
	 * dismisses.
	 */
	protected void onPreExecute() {
		owner.progressDialog = ProgressDialog.show(owner.getActivity(),
				"", "Loading...Please wait...", true);
		owner.progressDialog.setCancelable(false);
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		loadInBackground(arg0);
		return null;
	}

	@Override
	protected void onPostExecute(final Void _null) {
		showApps(_null);
	}
	
}
