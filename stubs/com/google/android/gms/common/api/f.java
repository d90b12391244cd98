package com.google.android.gms.common.api;

/**
 * Stand-in for the games service's pending result: hands the result to a callback.
 */
public interface f<R extends h> {
	void a(i<? super R> callback);
}
