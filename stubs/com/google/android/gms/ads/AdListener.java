/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which no registry here
 * serves: ad services are not rebuilt. Only the members that the app calls.
 */
package com.google.android.gms.ads;

public class AdListener {

	/** An ad has loaded. */
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
