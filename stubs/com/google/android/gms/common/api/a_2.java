package com.google.android.gms.common.api;

/**
 * Stand-in for the games service's api holder; c is a client an operation runs on.
 */
public final class a_2 {
	private a_2() {
	}

	public interface c {
	}
}
