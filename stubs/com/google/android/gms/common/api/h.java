package com.google.android.gms.common.api;

/**
 * Stand-in for the games service's result: the status it came with.
 */
public interface h {
	Status a();
}
