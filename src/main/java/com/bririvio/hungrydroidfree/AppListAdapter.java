/*
 * Feeds the launcher app list: it binds each AppItem's name, icon and two rack checkboxes into a
 * recycled list_item row. Each checkbox gets a listener that holds the row position. Those
 * listeners read the shared apps list and the owning fragment through this adapter's fields.
 */
package com.bririvio.hungrydroidfree;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

	ArrayList apps = null;
	/**
	 * Static, so every adapter instance shares the inflater from the most recently constructed
	 * one.
	 */
	private static LayoutInflater inflater = null;

	Fragment fragment;

	/**
	 * Scratch reference to the current row's item. The rack listeners overwrite it on each click.
	 */
	AppItem selected = null;

	int position = 0;

	public AppListAdapter(Fragment fragment1, ArrayList arrayList) {
		fragment = fragment1;
		apps = arrayList;
		inflater = (LayoutInflater) fragment.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		// An empty list still reports one row, so the list shows a single unbound row with only
		// its background colour set.
		return apps.size() <= 0 ? 1 : apps.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the AppItem, so callers index apps directly.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A row is inflated and its child views are looked up only once. Recycled rows reuse the
		// ViewHolder stored in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item, null);

			holder = new ViewHolder();

			holder.nameView = (TextView) convertView
					.findViewById(R.id.txtAppName);
			holder.rack1Check = (CheckBox) convertView
					.findViewById(R.id.chkRack1);
			holder.rack2Check = (CheckBox) convertView
					.findViewById(R.id.chkRack2);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.imgAppIcon);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Skipped for the placeholder row of an empty list, where position 0 has no item.
		if (apps.size() > 0) {
			selected = null;
			selected = (AppItem) apps.get(position);

			holder.nameView.setText(selected.getName());

			holder.rack1Check.setChecked(selected.isRack1());
			holder.rack2Check.setChecked(selected.isRack2());

			holder.iconView.setImageDrawable(selected.getIcon());

			// Fresh listeners are attached on every bind, so a recycled row never keeps the
			// position of its previous item.
			holder.rack1Check.setOnClickListener(new Rack1CheckListener(this,position));
			holder.rack2Check.setOnClickListener(new Rack2CheckListener(this,position));
		}

		// color
		if (position % 2 == 0)
			convertView.setBackgroundColor(Color.parseColor("#e26b0a"));
		else
			convertView.setBackgroundColor(Color.parseColor("#f79646"));

		return convertView;
	}
}
