/*
 * Exercises ManageApps, which picks the apps for the two racks and orders them, with AsyncTask
 * work held on a paused executor so open() runs it at a known point and then drains the main
 * looper. The first tab lists launcher apps whose check boxes write rack rows to AppsDatabase; the
 * second shows a drag-sortable list per rack whose drops rewrite sort orders. A recreated activity
 * keeps the selected tab.
 */
package com.bririvio.hungrydroidfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;

import com.terlici.dragndroplist.DragNDropListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ManageAppsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppsDatabase db = new AppsDatabase(app);
	private final PausedExecutorService executor = new PausedExecutorService();

	@Before
	public void setUp() {
		// Background loads queue on the paused executor and run only on runAll.
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	private ManageApps open() {
		ManageApps activity = Robolectric.buildActivity(ManageApps.class).setup().get();
		// Order matters: run the background work first, then idle so its results reach the main
		// thread.
		executor.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void firstTabListsLauncherAppsAndItsBoxesPutEachOnOneRack() {
		// Registers a launcher activity for the notes package and puts it on rack 2 beforehand.
		ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, launcher);
		db.insertApp(new AppEntry("Notes", "com.example.notes", 2, 0));

		ManageApps activity = open();
		LauncherAppsFragment fragment = (LauncherAppsFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("Rack1Apps");
		ListView list = activity.findViewById(R.id.listApps);
		List<String> packages = new ArrayList<>();
		for (Object item : fragment.apps) {
			packages.add(((AppItem) item).getPackageName());
		}
		// The list holds the notes package and this app.
		assertEquals(2, list.getAdapter().getCount());
		// The position comes from the fragment's data, so the test does not depend on the list's
		// order.
		int row = packages.indexOf("com.example.notes");
		View notesRow = list.getAdapter().getView(row, null, list);
		assertFalse(((CheckBox) notesRow.findViewById(R.id.chkRack1)).isChecked());
		assertTrue(((CheckBox) notesRow.findViewById(R.id.chkRack2)).isChecked());

		View ownRow = list.getAdapter().getView(packages.indexOf(app.getPackageName()), null, list);
		// Checking rack 1 is expected to add this app on rack 1.
		ownRow.findViewById(R.id.chkRack1).performClick();
		assertEquals(1, db.getAppByContent(app.getPackageName()).getRowNo());
		ownRow = list.getAdapter().getView(packages.indexOf(app.getPackageName()), null, list);
		ownRow.findViewById(R.id.chkRack2).performClick();
		// Checking rack 2 moves the app: its row becomes 2 and the total stays two, not three.
		assertEquals(2, db.getAppByContent(app.getPackageName()).getRowNo());
		assertEquals(2, db.getAllApps().size());

		notesRow = list.getAdapter().getView(row, null, list);
		notesRow.findViewById(R.id.chkRack2).performClick();
		// Unchecking the only rack of notes removes its row.
		assertNull(db.getAppByContent("com.example.notes"));
	}

	private static List<Object> names(DragNDropListView list) {
		List<Object> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((Map<?, ?>) list.getAdapter().getItem(i)).get("name"));
		}
		return names;
	}

	private static void touch(View view, int action, View row, View target) {
		// Touches the horizontal middle of target at the vertical middle of row, in the list's
		// coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, target.getLeft() + target.getWidth() / 2,
				row.getTop() + row.getHeight() / 2, 0));
	}

	@Test
	public void secondTabSortsEachRackAndStoresADragUntilItReloads() {
		// Beta has order 0 and Alpha 1, so rack 1 should list Beta first.
		db.insertApp(new AppEntry("Alpha", "com.example.alpha", 1, 1));
		db.insertApp(new AppEntry("Beta", "com.example.beta", 1, 0));
		db.insertApp(new AppEntry("Gamma", "com.example.gamma", 2, 2));
		ManageApps activity = open();
		TabHost tabs = activity.findViewById(android.R.id.tabhost);
		tabs.setCurrentTabByTag("Rack2Apps");
		shadowOf(Looper.getMainLooper()).idle();

		DragNDropListView rack1 = activity.findViewById(R.id.lstRack1);
		DragNDropListView rack2 = activity.findViewById(R.id.lstRack2);
		assertEquals(List.of("Beta", "Alpha"), names(rack1));
		assertEquals(List.of("Gamma"), names(rack2));

		View first = rack1.getChildAt(0);
		View second = rack1.getChildAt(1);
		touch(rack1, MotionEvent.ACTION_DOWN, first, first.findViewById(R.id.handler));
		// Press on the first row's handle and release over the second row moves Beta below Alpha;
		// the stored orders then follow the new positions, Alpha 0 and Beta 1.
		touch(rack1, MotionEvent.ACTION_UP, second, second);
		assertEquals(1, db.getAppByContent("com.example.beta").getSortOrder());
		assertEquals(0, db.getAppByContent("com.example.alpha").getSortOrder());
		assertEquals(List.of("Alpha", "Beta"), names(rack1));

		tabs.setCurrentTabByTag("Rack1Apps");
		db.insertApp(new AppEntry("Delta", "com.example.delta", 2, 0));
		tabs.setCurrentTabByTag("Rack2Apps");
		// Switching tabs away and back reloads from the database, so Delta (order 0) now comes
		// before Gamma (order 2).
		assertEquals(List.of("Delta", "Gamma"), names(activity.findViewById(R.id.lstRack2)));
	}

	@Test
	public void recreationOnTheSortTabKeepsItAndShowsTheRacks() {
		db.insertApp(new AppEntry("Alpha", "com.example.alpha", 1, 0));
		db.insertApp(new AppEntry("Gamma", "com.example.gamma", 2, 0));
		ActivityController<ManageApps> controller = Robolectric.buildActivity(ManageApps.class).setup();
		((TabHost) controller.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("Rack2Apps");

		// recreate rebuilds the activity; the sort tab must still be selected and both racks
		// filled.
		ManageApps activity = controller.recreate().get();
		assertEquals("Rack2Apps", ((TabHost) activity.findViewById(android.R.id.tabhost)).getCurrentTabTag());
		assertEquals(List.of("Alpha"), names(activity.findViewById(R.id.lstRack1)));
		assertEquals(List.of("Gamma"), names(activity.findViewById(R.id.lstRack2)));
	}
}
