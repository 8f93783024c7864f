/*
 * Checks AppsDatabase through its public calls on the Robolectric application: lookups by id and
 * by content, the order of each rack, the highest sort order across both racks, and updates and
 * deletes matched on content. The rack test expects a fresh, empty database, where maxSortOrder
 * reports -1.
 */
package com.bririvio.hungrydroidfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsDatabaseTest {

	private final AppsDatabase db = new AppsDatabase(RuntimeEnvironment.getApplication());

	/**
	 * Maps rows to their content strings so a whole order fits in one assertion; the cast expects
	 * every item to be an AppEntry.
	 */
	private static List<String> contents(List<?> apps) {
		List<String> contents = new ArrayList<>();
		for (Object app : apps) {
			contents.add(((AppEntry) app).getContent());
		}
		return contents;
	}

	@Test
	public void looksAppsUpByIdAndByContent() {
		db.insertApp(new AppEntry("Mail", "com.example.mail", 2, 3));
		AppEntry byContent = db.getAppByContent("com.example.mail");
		assertEquals("Mail", byContent.getName());
		assertEquals(2, byContent.getRowNo());
		assertEquals(3, byContent.getSortOrder());
		// Round trip: the id returned by the content lookup must find the same row again.
		assertEquals("com.example.mail", db.getAppById(byContent.getId()).getContent());
		// An unknown content is expected to give null, not an exception.
		assertNull(db.getAppByContent("com.example.unknown"));
	}

	@Test
	public void racksKeepTheirOrderAndMaxSortOrderSpansBoth() {
		assertEquals(-1, db.maxSortOrder());
		// Zed and Abe share order 0 and Bob has -1; the expected rack 1 order b, a, z shows that
		// ties are not kept in insertion order.
		db.insertApp(new AppEntry("Zed", "z", 1, 0));
		db.insertApp(new AppEntry("Abe", "a", 1, 0));
		db.insertApp(new AppEntry("Bob", "b", 1, -1));
		db.insertApp(new AppEntry("Cat", "c", 2, 7));
		db.insertApp(new AppEntry("Dan", "d", 2, 4));
		assertEquals(List.of("b", "a", "z"), contents(db.getRack1Apps()));
		assertEquals(List.of("d", "c"), contents(db.getRack2Apps()));
		assertEquals(List.of("b", "a", "z", "d", "c"), contents(db.getAllApps()));
		// The maximum, 7, comes from Cat on rack 2, so it spans both racks.
		assertEquals(7, db.maxSortOrder());
	}

	@Test
	public void updatesAndDeletesByContent() {
		db.insertApp(new AppEntry("Mail", "com.example.mail", 1, 0));
		db.insertApp(new AppEntry("Chat", "com.example.chat", 1, 1));
		// The probe has an empty name and row 0; it is expected to match by content alone and
		// report one changed row.
		assertEquals(1, db.updateSortOrder(new AppEntry("", "com.example.mail", 0, 5)));
		assertEquals(5, db.getAppByContent("com.example.mail").getSortOrder());
		// Chat keeps order 1, so only the matching row changed.
		assertEquals(1, db.getAppByContent("com.example.chat").getSortOrder());

		db.deleteApp(new AppEntry("", "com.example.mail", 0, 0));
		assertNull(db.getAppByContent("com.example.mail"));
		assertEquals(1, db.countApps());
	}
}
