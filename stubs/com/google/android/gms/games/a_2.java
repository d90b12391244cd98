package com.google.android.gms.games;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.e;
import com.google.android.gms.common.api.h;

/**
 * Stand-in for the games service's entry point: f is the achievements api, a(client) the
 * client's games client, and b_2 the base of an operation run on it.
 */
public final class a_2 {
	public static final com.google.android.gms.games.achievement.a_2 f = new com.google.android.gms.games.internal.a.a_2();

	private a_2() {
	}

	public static com.google.android.gms.games.internal.a_2 a(e client) {
		return client.gamesClient();
	}

	public abstract static class b_2 {
		private h result;

		protected b_2(e client) {
		}

		/** Runs this operation on the games client. */
		public abstract void b(com.google.android.gms.common.api.a_2.c client);

		/** Wraps the status the games client answered with as this operation's result. */
		protected abstract h c(Status status);

		public final void a(Status status) {
			result = c(status);
		}

		public final h a() {
			return result;
		}
	}
}
