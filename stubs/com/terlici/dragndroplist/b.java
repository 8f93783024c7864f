/*
 * Replacement for the DragNDropList library (com.terlici.dragndroplist), which no registry here
 * serves: the listener of DragNDropListView.
 */
package com.terlici.dragndroplist;

import android.view.View;

public interface b {

	/** A dragged row is dropped at endPosition. */
	void a(DragNDropListView parent, View view, int startPosition, int endPosition, long id);

	/** A drag of the row at position starts. */
	void a(DragNDropListView parent, View view, int position, long id);
}
