package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.e;
import com.google.android.gms.common.api.f;
import com.google.android.gms.common.api.h;

/**
 * Stand-in for the games service's achievements api: unlock one by id, and the intent of the
 * achievements screen.
 */
public interface a_2 {
	/** The result of an unlock. */
	interface a_3 extends h {
	}

	f<a_3> a(e client, String id);

	Intent a(e client);
}
