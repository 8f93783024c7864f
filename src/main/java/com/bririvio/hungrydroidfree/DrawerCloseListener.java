/*
 * When the sliding drawer closes, swaps the handle's image to panel_up_img, fetched from the
 * activity's resources on each close.
 */
package com.bririvio.hungrydroidfree;

import android.widget.ImageView;
import android.widget.SlidingDrawer;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener
{
	final MainActivity activity;
	private final ImageView handle;
	
	DrawerCloseListener(final MainActivity activity, final ImageView handle)
	{
		this.activity = activity;
		this.handle = handle;
	}
	
	@Override
	public void onDrawerClosed()
	{
		handle.setImageDrawable(activity.getResources().getDrawable(R.drawable.panel_up_img));
	}
}
