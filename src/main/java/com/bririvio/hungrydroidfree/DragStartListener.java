/*
 * On long press, drags the pressed view itself, using the item's content as the clip label, an
 * empty text body and an AppIconShadowBuilder shadow.
 */
package com.bririvio.hungrydroidfree;

import android.content.ClipData;
import android.view.View;

class DragStartListener implements View.OnLongClickListener
{
	final MainActivity activity;
	private final AppEntry item;
	
	DragStartListener(final MainActivity activity, final AppEntry item)
	{
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public boolean onLongClick(View v)
	{
		//drag entire button
        v.startDrag(ClipData.newPlainText(item.getContent(), ""), new AppIconShadowBuilder(activity, v), v, 0);
        
        // Returning true marks the long click as handled.
        return true;
	}
}
