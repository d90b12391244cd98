package com.google.android.gms.games.event;

/**
 * Stand-in for the games service's events api; the app calls none of it.
 */
public interface a_2 {
}
