package com.bririvio.hungrydroidfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Drag shadow that draws the app icon a little larger than its normal size.
 */
public class AppIconShadowBuilder extends View.DragShadowBuilder {

	ImageView iconView;
	Bitmap iconBitmap;
	final MainActivity activity;
	
	public AppIconShadowBuilder(MainActivity activity1,View view) {
		// Store the View parameter passed to the method
		super(view);
		activity=activity1;
		iconView = (ImageView) view;
		// The icon is scaled to icon_size+10 so the bitmap matches the shadow size reported in
		// onProvideShadowMetrics.
		BitmapDrawable drawable=(BitmapDrawable)HungryUtils.scaleDrawable(iconView.getDrawable(), activity.icon_size+10); 
		iconBitmap=drawable.getBitmap(); 
		
	}

	// Defines a callback that sends the drag shadow dimensions and touch point
	// back to the system.
	@Override
	public void onProvideShadowMetrics(Point size, Point touch) {
		size.set(activity.icon_size+10, activity.icon_size+10);
		// The touch point sits at (icon_size, icon_size), 10 pixels in from the shadow's
		// bottom-right corner.
		touch.set(activity.icon_size, activity.icon_size);

	}

	// Defines a callback that draws the drag shadow in a Canvas that the system
	// constructs from the dimensions passed in onProvideShadowMetrics().
	@Override
	public void onDrawShadow(Canvas canvas) {
		// Draws the scaled icon bitmap in the Canvas passed in from the system.
		Paint p=new Paint();
		
		canvas.drawBitmap(iconBitmap, 0, 0, p);
	}

}
