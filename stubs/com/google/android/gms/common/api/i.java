package com.google.android.gms.common.api;

/**
 * Stand-in for the games service's result callback.
 */
public interface i<R extends h> {
	void a(R result);
}
