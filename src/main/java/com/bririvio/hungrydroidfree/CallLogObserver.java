package com.bririvio.hungrydroidfree;

import android.database.ContentObserver;
import android.database.Cursor;
import android.provider.CallLog;

/**Observes content changes within Call Log*/
class CallLogObserver extends ContentObserver
{
	final MainActivity activity;
	
	public CallLogObserver(final MainActivity activity)
	{
		// A null handler means onChange runs on whatever thread delivers it, hence the posts to
		// the activity handler.
		super(null);
		this.activity = activity;
	}
	
	//update the missed call count if the call log changes
	@Override
	public void onChange(boolean b)
	{
		//counting missed calls requires a quick database operation
		Cursor cur = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI, 
		null,
		CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
		new String[] { Integer.toString(CallLog.Calls.MISSED_TYPE), "1" },
		CallLog.Calls.DATE + " DESC ");
		// The cursor is only closed after the post, so an exception here would leave it open.
		int mCount = cur.getCount();

		// Zero missed calls takes the reset path, so the icon and message are cleared whenever no
		// new missed call remains.
		if (mCount > 0)
		{
			//update call count.
			//Notify user of number of missed calls, only if count is greater than 0
	    	activity.handler.post(new CallCountUpdater(this, mCount));
	    	
		}
		else
		{
			//change back to usual call icon
			//reset missed call message to nothing
			activity.handler.post(new CallLogEmptyUpdater(this));
		}

		cur.close();
	}
}
