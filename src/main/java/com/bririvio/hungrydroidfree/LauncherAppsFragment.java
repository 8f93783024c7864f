/*
 * Lists every launcher activity with its icon and two rack checkboxes, and saves rack choices to
 * AppsDatabase. onCreateView inflates the layout and starts LoadAppsTask. That task fills apps
 * through loadApps off the UI thread, then builds adapter and appList. A checkbox listener flips
 * the AppItem's flag first, then calls toggleRack1 or toggleRack2. Those rewrite the package's
 * single database row to match the flag.
 */
package com.bririvio.hungrydroidfree;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LauncherAppsFragment extends Fragment {
	ArrayList apps = new ArrayList();

	public LauncherAppsFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (container == null) {
			// Without a parent container no view is built and no loading starts.
			return null;
		}
		contentView = inflater.inflate(
				R.layout.activity_manage_apps_favourites, container, false);

		// Loading runs asynchronously, so adapter stays null until the task's post-execute step
		// assigns it.
		new LoadAppsTask(this).execute();

		return contentView;
	}

	/**
	 * Expects the AppItem's rack1 flag to be already flipped. The package's row is always removed
	 * first. It is re-added with RowNo 1 only when the flag is now set, so unchecking leaves the
	 * package with no row.
	 */
	public void toggleRack1(int position) {
		AppItem app = (AppItem) apps.get(position);
		AppsDatabase db = new AppsDatabase(getActivity());

		// Only the package name matters for the delete, so the other fields are placeholders.
		db.deleteApp(new AppEntry("", app.getPackageName(), 0, 0));

		if (app.isRack1()) {
			app.setRack2(false);
			// Appended after the highest SortOrder of either rack: with a maximum of 4 the app
			// gets 5, and with an empty table it gets -1+1 = 0.
			db.insertApp(new AppEntry(app.getName(), app.getPackageName(), 1,
					db.maxSortOrder() + 1));
			apps.set(position, app);
			adapter.notifyDataSetChanged();
		}
		db.close();
	}

	/**
	 * Same sequence as toggleRack1, but for rack 2 and RowNo 2.
	 */
	public void toggleRack2(int position) {
		AppItem app = (AppItem) apps.get(position);
		AppsDatabase db = new AppsDatabase(getActivity());
		db.deleteApp(new AppEntry("", app.getPackageName(), 0, 0));
		if (app.isRack2()) {
			app.setRack1(false);
			db.insertApp(new AppEntry(app.getName(), app.getPackageName(), 2,
					db.maxSortOrder() + 1));
			apps.set(position, app);
			adapter.notifyDataSetChanged();
		}
		db.close();
	}

	/**
	 * Runs on the task's background thread. It appends to apps without clearing it, one item per
	 * launcher activity. Activities are sorted by display label.
	 */
	public void loadApps() {
		final PackageManager pm = getActivity().getPackageManager();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> ril = pm.queryIntentActivities(mainIntent,
				PackageManager.GET_META_DATA);
		Collections.sort(ril, new ResolveInfo.DisplayNameComparator(pm));

		AppsDatabase db = new AppsDatabase(getActivity());
		for (ResolveInfo ri : ril) {
			AppItem app = new AppItem();

			app.setName(ri.loadLabel(pm).toString());
			app.setIcon(ri.loadIcon(pm));
			app.setPackageName(ri.activityInfo.applicationInfo.packageName);

			AppEntry appEntry = db.getAppByContent(app.getPackageName());

			// A stored RowNo of 1 marks rack 1, and any other stored value is treated as rack 2. A
			// package without a row is on neither rack.
			if (appEntry != null) {
				if (appEntry.getRowNo() == 1) {
					app.setRack1(true);
					app.setRack2(false);
				} else {
					app.setRack2(true);
					app.setRack1(false);
				}
			} else {
				app.setRack2(false);
				app.setRack1(false);
			}

			apps.add(app);
		}
		db.close();
	}

	View contentView;
	AppListAdapter adapter;
	
	ProgressDialog progressDialog;
	ListView appList;
}
