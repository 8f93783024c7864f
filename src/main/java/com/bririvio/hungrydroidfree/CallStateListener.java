package com.bririvio.hungrydroidfree;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**Phone call state listener*/
class CallStateListener extends PhoneStateListener
{
	final MainActivity activity;
	
	CallStateListener(final MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber)
	{
		switch (state)
		{
	    	//hide if phone call occurs
	    	case TelephonyManager.CALL_STATE_RINGING:
	    	{
	    		// Only a ringing call closes the screen, and only when autoUnlockEnabled is set; other
	    		// states are ignored.
	    		if (activity.autoUnlockEnabled)
	    		{
	    			// The tracker view is removed before finishing so it does not outlive the
	    			// activity.
	    			activity.window_manager.removeView(activity.root_view);
					activity.finish();
	    		}
	    		
	    		break;
	    	}

	    	default:
	    		break;
	    	}
	}
}
