/*
 * Turns each battery broadcast's extras into a text summary and a tinted progress bar on the
 * MainActivity's battery_text and progressBar. The level is scaled to a percentage, which stays -1
 * when level or scale is missing. The charging line needs both a charging or full status and a USB
 * or AC plug.
 */
package com.bririvio.hungrydroidfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.BatteryManager;

class BatteryReceiver extends BroadcastReceiver
{		
	final MainActivity activity;
	
	BatteryReceiver(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		/*****All battery updates*****/
        int percentage = -1;
        int rawLevel = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
        
        //get battery level from system
        if (rawLevel >= 0 && scale > 0)
        {
            // Integer division truncates: level 45 with scale 60 gives 4500 / 60 = 75.
            percentage = (rawLevel * 100) / scale;
        }

        //get other battery stuff
        int voltage = intent.getIntExtra("voltage", -1);
        int status = intent.getIntExtra("status", -1);
        int chargePlug = intent.getIntExtra("plugged", -1);
        
        //set the bools
        boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING) || 
        		(status == BatteryManager.BATTERY_STATUS_FULL);
        // Any other plug value, wireless or -1 included, is reported as discharging even while
        // charging.
        boolean usbCharge = (chargePlug == BatteryManager.BATTERY_PLUGGED_USB);
        boolean acCharge = (chargePlug == BatteryManager.BATTERY_PLUGGED_AC);
        
        //compose display text
        String msg = "Battery Level: ";
        msg += Integer.toString(percentage);
        msg += "%\n";
        msg += "Voltage: " + Integer.toString(voltage) + "mV\n";
        
        // Each branch checks status and plug together, so a USB plug with a discharging status
        // still reads as discharging.
        if(isCharging && usbCharge)
        {
        	msg += "Charging on " + "USB";
        }
        else if(isCharging && acCharge)
        {
        	msg += "Charging on " + "AC Power";
        }
        else
        {
        	msg += "Battery Discharging";
        }
        
        //set the battery text
    	activity.battery_text.setText(msg);
        // An unknown level of -1 is passed to the bar unchanged.
        activity.progressBar.setProgress(percentage);
        
        // The bands share their edges, but the if-else order settles them: 75 takes the first
        // filter, 50 the second, 25 the third, and -1 or anything above 100 falls to the last.
        if(percentage <= 100 && percentage >= 75)
        	activity.progressBar.getProgressDrawable().setColorFilter(0xFF19F338, PorterDuff.Mode.SRC_IN);
        else if(percentage <= 75 && percentage >= 50)
        	activity.progressBar.getProgressDrawable().setColorFilter(0xFF19F3EB, PorterDuff.Mode.SRC_IN);
        else if(percentage <= 50 && percentage >= 25)
        	activity.progressBar.getProgressDrawable().setColorFilter(0xFFF35619, PorterDuff.Mode.SRC_IN);
        else
        	activity.progressBar.getProgressDrawable().setColorFilter(0xFFF31919, PorterDuff.Mode.SRC_IN);
	}

}
