package com.google.android.gms.games.internal;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

/**
 * Stand-in for the games service's games client. It records each unlocked achievement and
 * answers status 0; the achievements screen's intent carries the ids unlocked so far.
 */
public class a_2 implements com.google.android.gms.common.api.a_2.c {
	public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
	public static final String EXTRA_UNLOCKED = "unlocked";

	private final ArrayList<String> unlocked = new ArrayList<>();

	public void a(com.google.android.gms.games.a_2.b_2 operation, String achievementId) {
		if (!unlocked.contains(achievementId)) {
			unlocked.add(achievementId);
		}
		operation.a(new Status(0));
	}

	public Intent o() {
		return new Intent(ACTION_ACHIEVEMENTS).putStringArrayListExtra(EXTRA_UNLOCKED, new ArrayList<>(unlocked));
	}
}
