package com.bririvio.hungrydroidfree;

import android.view.View;

/**
 * Handles a click on a row's rack 2 checkbox. It flips the rack2 flag of the AppItem at the stored
 * position, then has the owning fragment persist the change.
 */
class Rack2CheckListener implements View.OnClickListener {

	final AppListAdapter adapter;
	private int position;
	
	Rack2CheckListener(AppListAdapter appListAdapter,int position) {
		super();
		this.adapter = appListAdapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		// The cast requires the adapter to have been built with a LauncherAppsFragment.
		LauncherAppsFragment fragment = ((LauncherAppsFragment) adapter.fragment);

		adapter.selected = null;

		adapter.selected = (AppItem) adapter.apps.get(position);

		adapter.selected.setRack2(!adapter.selected.isRack2());

		// Called after the flag flip, because toggleRack2 reads the new flag to decide whether to
		// re-insert the row.
		fragment.toggleRack2(position);
		
	}
}
