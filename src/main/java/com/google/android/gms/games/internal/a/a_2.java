/*
 * Implements the achievement interface. a(client, id) hands client.a a new o operation that
 * carries the id, and a(client) returns the Intent that o() gives on the object games.a_2.a
 * returns for the client.
 */
package com.google.android.gms.games.internal.a;

import android.content.Intent;

public final class a_2 implements com.google.android.gms.games.achievement.a_2 {
	@Override
	public final com.google.android.gms.common.api.f<com.google.android.gms.games.achievement.a_2.a_3> a(com.google.android.gms.common.api.e client,
			final String id) {
		return client.a(new o(this, id, client, id));
	}

	@Override
	public final Intent a(com.google.android.gms.common.api.e client) {
		return com.google.android.gms.games.a_2.a(client).o();
	}
}
