package com.github.mrengineer13.snackbar;

import android.app.Activity;

/**
 * Stand-in for the app's snackbar builder: hands on to the real snackbar library's
 * SnackBar.Builder, which shows the message at the bottom of the activity.
 */
public final class b_2 {
	public static final class a_2 {
		private final SnackBar.Builder builder;

		public a_2(Activity activity) {
			builder = new SnackBar.Builder(activity);
		}

		/** Sets the message. */
		public a_2 a(String message) {
			builder.withMessage(message);
			return this;
		}

		/** Shows the snackbar. */
		public SnackBar a() {
			return builder.show();
		}
	}
}
