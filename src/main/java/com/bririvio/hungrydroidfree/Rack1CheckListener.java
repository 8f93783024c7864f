package com.bririvio.hungrydroidfree;

import android.view.View;

/**
 * Handles a click on a row's rack 1 checkbox. It flips the rack1 flag of the AppItem at the stored
 * position, then has the owning fragment persist the change.
 */
class Rack1CheckListener implements View.OnClickListener {

	final AppListAdapter adapter;
	private int position;
	
	Rack1CheckListener(AppListAdapter appListAdapter,int position) {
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

		adapter.selected.setRack1(!adapter.selected.isRack1());

		// Called after the flag flip, because toggleRack1 reads the new flag to decide whether to
		// re-insert the row.
		fragment.toggleRack1(position);
		
	}
}
