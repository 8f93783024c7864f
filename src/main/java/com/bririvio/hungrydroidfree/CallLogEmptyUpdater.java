package com.bririvio.hungrydroidfree;

import android.view.View;

/**
 * Hides the missed-call text and icon; the counterpart of CallCountUpdater when there are no
 * missed calls.
 */
class CallLogEmptyUpdater implements Runnable {
	final CallLogObserver observer;

	CallLogEmptyUpdater(CallLogObserver _observer) {
		this.observer = _observer;
	}

	@Override
	public void run() {
		// clearing the missed call string
		observer.activity.missedCallsText.setText("");
		observer.activity.missedCallsText.setVisibility(View.GONE);

		// hiding the missed call icon
		observer.activity.missedCallIcon.setVisibility(View.GONE);
	}// end of run()
}
