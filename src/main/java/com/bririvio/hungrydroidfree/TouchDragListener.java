/*
 * Starts a drag as soon as a finger touches the view, without waiting for a long press, using the
 * label given at construction.
 */
package com.bririvio.hungrydroidfree;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

class TouchDragListener implements View.OnTouchListener
{
	final MainActivity activity;
	private final CharSequence label;
	
	TouchDragListener(final MainActivity activity, final CharSequence label)
	{
		this.activity = activity;
		this.label = label;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		boolean rv = false;
		// Only ACTION_DOWN starts the drag; every other event returns false, so this listener does
		// not consume it.
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			//drag icon only if user touches(doesn't use long press)
            v.startDrag(ClipData.newPlainText(label, ""), new AppIconShadowBuilder(activity, v), v, 0);
            rv = true;
		}
		
		return rv;
	}
}
