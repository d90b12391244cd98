package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for the games service's api client. Connecting signs in at once and always succeeds;
 * an operation runs on the connected games client and its result is handed on when asked for.
 */
public class e {
	public interface ConnectionListener {
		void onConnected();

		void onConnectionFailed(Status status);
	}

	private final com.google.android.gms.games.internal.a_2 gamesClient = new com.google.android.gms.games.internal.a_2();
	private final ConnectionListener listener;
	private boolean connected;

	public e(Context context, ConnectionListener listener) {
		this.listener = listener;
	}

	public void connect() {
		connected = true;
		// Calls the listener before connect returns, whereas the real api client's connect returns
		// at once and reports the result later.
		listener.onConnected();
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public com.google.android.gms.games.internal.a_2 gamesClient() {
		return gamesClient;
	}

	/** Runs the operation on the games client; the pending result hands on what it answered. */
	public <R extends h> f<R> a(final com.google.android.gms.games.a_2.b_2 operation) {
		operation.b(gamesClient);
		return new f<R>() {
			@SuppressWarnings("unchecked")
			@Override
			public void a(i<? super R> callback) {
				callback.a((R) operation.a());
			}
		};
	}
}
