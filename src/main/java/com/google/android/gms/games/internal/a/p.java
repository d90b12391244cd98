/*
 * Abstract operation that keeps an id and turns any status passed to c into a q result wrapping
 * this operation and that status.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

abstract class p extends com.google.android.gms.games.a_2.b_2 {
	private final String b;

	public p(String id, com.google.android.gms.common.api.e client) {
		super(client);
		this.b = id;
	}

	@Override
	public final com.google.android.gms.common.api.h c(Status status) {
		return new q(this, status);
	}
}
