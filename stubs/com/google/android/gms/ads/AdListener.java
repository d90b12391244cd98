package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener.
 */
public abstract class AdListener {
	/** Called when a shown ad is closed. */
	public void onAdClosed() {
	}
}
