package com.android.vending.billing;

/**
 * Stand-in for the Play Store's in-app billing. Nothing is charged and no store is reached: a
 * purchase answers unpaid, unless a test's own call to setAnswersPaid has made it answer paid.
 */
public final class InAppBilling {
	private static boolean answersPaid = false;

	private InAppBilling() {
	}

	/** For a test's own call only. */
	public static void setAnswersPaid(boolean paid) {
		answersPaid = paid;
	}

	/** Buys the product with the given id; true when it was paid. */
	public static boolean purchase(String productId) {
		return answersPaid;
	}
}
