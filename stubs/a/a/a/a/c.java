package a.a.a.a;

import android.content.Context;

/**
 * Stand-in for the crash reporting service's entry point. Nothing is collected or reported and no
 * network is used.
 */
public final class c {
	private c() {
	}

	/** Starts crash reporting for the application with the given kits. */
	public static void a(Context context, Object... kits) {
	}
}
