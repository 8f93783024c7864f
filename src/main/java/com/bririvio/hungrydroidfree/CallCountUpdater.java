/*
 * Shows a missed-call count on the lock screen: run makes the missed-call text and icon visible
 * and sets the text, so a count of 3 reads "3 missed call(s)".
 */
package com.bririvio.hungrydroidfree;

import android.view.View;

class CallCountUpdater implements Runnable {
	final CallLogObserver observer;
	private final int callCount;

	CallCountUpdater(CallLogObserver _observer,int value) {
		this.observer = _observer;
		this.callCount = value;
	}

	@Override
	public void run() {
		// Exceptions from the activity's views are swallowed here.
		try{
			// making the layout visible
			observer.activity.missedCallsText.setVisibility(View.VISIBLE);
			observer.activity.missedCallIcon.setVisibility(View.VISIBLE);

			// changing the number of missed calls
			String missed_calls_str = Integer.toString(callCount);
			missed_calls_str += " missed call(s)";

			observer.activity.missedCallsText.setText(missed_calls_str);
		}catch(Exception e){}
	}// end of run()
}
