/*
 * Replacement for the DragNDropList library (com.terlici.dragndroplist), which no registry here
 * serves: a SimpleAdapter over the rows, knowing the id of each row's drag handle.
 */
package com.terlici.dragndroplist;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class DragNDropSimpleAdapter extends SimpleAdapter {

	final int handler;
	private final List<Object> rows;

	@SuppressWarnings("unchecked")
	public DragNDropSimpleAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to, int handler) {
		super(context, data, resource, from, to);
		this.handler = handler;
		this.rows = (List<Object>) (List<?>) data;
	}

	/** Moves the row at startPosition to endPosition. */
	void move(int startPosition, int endPosition) {
		rows.add(endPosition, rows.remove(startPosition));
		notifyDataSetChanged();
	}
}
