/*
 * Result that pairs the operation that made it with a status, which a() returns unchanged.
 */
package com.google.android.gms.games.internal.a;

import com.google.android.gms.common.api.Status;

final class q implements com.google.android.gms.games.achievement.a_2.a_3 {
	private p b;
	private Status a;

	q(p operation, Status status) {
		this.b = operation;
		this.a = status;
	}

	@Override
	public final Status a() {
		return this.a;
	}
}
