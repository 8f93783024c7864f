/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads): the ad request and its
 * builder. No network; build() gives the request that InterstitialAd loads.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
