/*
 * Writes the current date as weekday, day, month and year into the given TextView whenever any
 * broadcast arrives; the intent's action and extras are never read.
 */
package com.bririvio.hungrydroidfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Date;

/**Updates the date when any broadcast is received*/
class DateReceiver extends BroadcastReceiver
{		
	final MainActivity activity;
	private final TextView dateView;
	
	DateReceiver(final MainActivity activity, final TextView dateView)
	{
		this.activity = activity;
		this.dateView = dateView;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		//get current date from system
        CharSequence strDate = DateFormat.format("E, dd MMM yyyy", new Date());
        // The time comes from the device clock at delivery.
        dateView.setText(strDate.toString());
	}
}
