/*
 * Persists a drag within the rack 2 list. It takes the items at the drag's start and end positions
 * and reloads both rows by "_id". Then it gives each the other's position as its SortOrder.
 */
package com.bririvio.hungrydroidfree;

import android.view.View;

import com.terlici.dragndroplist.DragNDropListView;
import com.terlici.dragndroplist.DragNDropSimpleAdapter;

import java.util.HashMap;

class SortRack2DragListener implements DragNDropListView.OnItemDragNDropListener {

	final SortFragment owner;

	SortRack2DragListener(SortFragment sortFragment) {
		super();
		owner = sortFragment;
	}

	@Override
	public void onItemDrop(DragNDropListView parent, View view,
			int startPosition, int endPosition, long id) {
		DragNDropSimpleAdapter adapter2 = (DragNDropSimpleAdapter) parent
				.getAdapter();
		
		// The maps come from SortFragment and hold the database id under "_id".
		HashMap<String, Object> start=(HashMap<String, Object>)adapter2.getItem(startPosition);
		HashMap<String, Object> end=(HashMap<String, Object>)adapter2.getItem(endPosition);
		
		AppsDatabase db=new AppsDatabase(owner.getActivity());
		AppEntry firstApp=db.getAppById(Integer.valueOf(start.get("_id").toString()));
		AppEntry secondApp=db.getAppById(Integer.valueOf(end.get("_id").toString()));
		
		// Swaps positions: dragging from 3 to 1 stores SortOrder 1 for the dragged app and 3 for
		// the app at position 1. Rows between them keep their stored values.
		firstApp.setSortOrder(endPosition);
		secondApp.setSortOrder(startPosition);
		
		// updateSortOrder matches on Content, so each write reaches every row with that package
		// name.
		db.updateSortOrder(firstApp);
		db.updateSortOrder(secondApp);
		
		db.close();			
	}

	/**
	 * No work is done when a drag starts. Only the drop is saved.
	 */
	@Override
	public void onItemDrag(DragNDropListView dragNDropListView,
			View view, int pos, long id) {
		
	}
}
