package com.google.android.gms.common.api;

/**
 * Stand-in for the games service's status: a status code, 0 for success.
 */
public final class Status {
	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	/** The status code. */
	public int d() {
		return statusCode;
	}
}
