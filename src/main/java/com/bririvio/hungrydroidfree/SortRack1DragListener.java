/*
 * Persists a drag within the rack 1 list. It takes the items at the drag's start and end positions
 * and reloads both rows by "_id". Then it gives each the other's position as its SortOrder.
 */
package com.bririvio.hungrydroidfree;

import android.view.View;

import com.terlici.dragndroplist.DragNDropListView;
import com.terlici.dragndroplist.DragNDropSimpleAdapter;

import java.util.HashMap;

class SortRack1DragListener implements DragNDropListView.OnItemDragNDropListener {

	final SortFragment owner;

	SortRack1DragListener(SortFragment sortFragment) {
		super();
		owner = sortFragment;
	}

	@Override
	public void onItemDrop(DragNDropListView parent, View view,
			int startPosition, int endPosition, long id) {
		DragNDropSimpleAdapter adapter1 = (DragNDropSimpleAdapter) parent
				.getAdapter();
		
		// The maps come from SortFragment and hold the database id under "_id".
		HashMap<String, Object> start=(HashMap<String, Object>)adapter1.getItem(startPosition);
		HashMap<String, Object> end=(HashMap<String, Object>)adapter1.getItem(endPosition);
		
		AppsDatabase db=new AppsDatabase(owner.getActivity());
		AppEntry firstApp=db.getAppById(Integer.valueOf(start.get("_id").toString()));
		AppEntry secondApp=db.getAppById(Integer.valueOf(end.get("_id").toString()));
		
		// Swaps positions: dragging from 0 to 2 stores SortOrder 2 for the dragged app and 0 for
		// the app at position 2. Rows between them keep their stored values.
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
	public void onItemDrag(DragNDropListView listView, View view,
			int startPos, long id) {
	}



}
