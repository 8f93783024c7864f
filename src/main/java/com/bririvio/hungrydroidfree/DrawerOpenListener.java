/*
 * When the sliding drawer opens, sets the handle's image to panel_down_img, fetched from the
 * activity's resources on each open.
 */
package com.bririvio.hungrydroidfree;

import android.widget.ImageView;
import android.widget.SlidingDrawer;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener
{
	final MainActivity activity;
	private final ImageView handle;
	
	DrawerOpenListener(final MainActivity activity, final ImageView handle)
	{
		this.activity = activity;
		this.handle = handle;
	}
	
	@Override
	public void onDrawerOpened()
	{
		handle.setImageDrawable(activity.getResources().getDrawable(R.drawable.panel_down_img));
	}
}
