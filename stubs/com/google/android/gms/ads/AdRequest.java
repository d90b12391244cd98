package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request. It carries nothing; no network is used.
 */
public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
