/*
 * Operation that holds a string argument; when run, it casts the client to games.internal.a_2 and
 * calls its a with itself and that argument.
 */
package com.google.android.gms.games.internal.a;

final class o extends p {
	private String b;

	o(a_2 parent,
			String id,
			com.google.android.gms.common.api.e client,
			String argument) {
		super(id, client);
		this.b = argument;
	}

	@Override
	public final void b(com.google.android.gms.common.api.a_2.c client) {
		((com.google.android.gms.games.internal.a_2) client).a(this, this.b);
	}
}
