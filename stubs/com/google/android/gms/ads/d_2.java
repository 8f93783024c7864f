/*
 * Stand-in for Google's mobile ads SDK (com.google.android.gms.ads): the ad request builder.
 * No network; a() gives the request that InterstitialAd loads.
 */
package com.google.android.gms.ads;

public class d_2 {

	public d_2 a() {
		return this;
	}
}
