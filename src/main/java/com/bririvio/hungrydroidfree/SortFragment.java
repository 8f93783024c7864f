/*
 * Shows the apps saved on rack 1 and rack 2 as two drag-and-drop lists. loadRacks reads each rack
 * from AppsDatabase in stored SortOrder order and turns every AppEntry into a map. Each list is
 * bound to a DragNDropSimpleAdapter and given a drop listener. The listeners use the "_id" stored
 * in each map to find the database row and write the new SortOrder back.
 */
package com.bririvio.hungrydroidfree;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.terlici.dragndroplist.DragNDropListView;
import com.terlici.dragndroplist.DragNDropSimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SortFragment extends Fragment {

	View contentView;

	public SortFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (container == null) {
			// No parent container means no view, so loadRacks is not run and contentView stays
			// unset.
			return null;
		}
		contentView = inflater.inflate(
				R.layout.activity_manage_apps_sort, container, false);

		// Must run after contentView is inflated, because loadRacks looks its lists up inside it.
		loadRacks();

		return contentView;
	}

	/**
	 * Both racks are read from a single helper instance, which is closed once both adapters are
	 * bound.
	 */
	public void loadRacks() {

		AppsDatabase db = new AppsDatabase(getActivity());
		// Rows arrive sorted by SortOrder, then AppName, so the list starts in the saved order.
		List rack1 = db.getRack1Apps();
		ArrayList<HashMap<String, Object>> sourceRack1Items = new ArrayList<HashMap<String, Object>>();

		HashMap<String, Object> sourceRack1Item;
		for (Iterator<AppEntry> iterator = rack1.iterator(); iterator.hasNext();) {
			AppEntry app = iterator.next();
			// Only "name" is shown. "package" and "_id" travel along so the drop listeners can
			// identify the database row.
			sourceRack1Item = new HashMap<String, Object>();
			sourceRack1Item.put("name", app.getName());
			sourceRack1Item.put("package", app.getContent());
			sourceRack1Item.put("_id", app.getId());
			sourceRack1Items.add(sourceRack1Item);
		}

		DragNDropListView source1ListView = (DragNDropListView) contentView.findViewById(R.id.lstRack1);
        
        source1ListView.setOnItemDragNDropListener(new SortRack1DragListener(this));

        // The "name" key is bound to R.id.appName in each sort_item row, and R.id.handler is the
        // id given as the drag handle.
        DragNDropSimpleAdapter adapter1 = new DragNDropSimpleAdapter(getActivity(),
                sourceRack1Items, R.layout.sort_item, new String[] {"name"},
                new int[] {R.id.appName}, R.id.handler);
        source1ListView.setDragNDropAdapter(adapter1);

		// Same mapping as for rack 1, filled from RowNo=2 rows.
		List rack2 = db.getRack2Apps();
		ArrayList<HashMap<String, Object>> sourceRack2Items = new ArrayList<HashMap<String, Object>>();

		HashMap<String, Object> sourceRack2Item;
		for (Iterator<AppEntry> iterator = rack2.iterator(); iterator.hasNext();) {
			AppEntry app = iterator.next();
			sourceRack2Item = new HashMap<String, Object>();
			sourceRack2Item.put("name", app.getName());
			sourceRack2Item.put("package", app.getContent());
			sourceRack2Item.put("_id", app.getId());
			sourceRack2Items.add(sourceRack2Item);
		}

		DragNDropListView source2ListView = (DragNDropListView) contentView.findViewById(R.id.lstRack2);		        
		source2ListView.setOnItemDragNDropListener(new SortRack2DragListener(this));

        DragNDropSimpleAdapter adapter2 = new DragNDropSimpleAdapter(getActivity(),
        		sourceRack2Items, R.layout.sort_item, new String[] {"name"},
                new int[] {R.id.appName}, R.id.handler);
        source2ListView.setDragNDropAdapter(adapter2);
        
        db.close();
		
	}
	
	
}
