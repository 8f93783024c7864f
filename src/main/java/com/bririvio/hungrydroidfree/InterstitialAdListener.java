package com.bririvio.hungrydroidfree;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial ad callback that displays the ad as soon as it finishes loading.
 */
class InterstitialAdListener extends AdListener {

	private final InterstitialAd interstitial;
	final DroidDragListener owner;

	InterstitialAdListener(DroidDragListener owner, final InterstitialAd interstitial1) {
		super();
		this.owner = owner;
		interstitial = interstitial1;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// Checks that the ad reports itself loaded before showing it.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Load failures only reach the base class, so no ad appears.
		super.onAdFailedToLoad(errorCode);
	}
}
