/*
 * Stand-in for the offer-wall points SDK (an ad service), which is not rebuilt here. It holds only
 * the members the app calls and answers unpaid: the balance starts at 0 and only a test's own call
 * to setPoints raises it. showAppOffers shows no offer wall and says so by returning false.
 */
package net.youmi.android.appoffers;

import android.content.Context;

public class AppOffersManager {

	private static int points;

	public static void init(Context context, String appId, String appSecret, boolean testMode) {
	}

	public static Boolean showAppOffers(Context context) {
		return Boolean.FALSE;
	}

	public static int getPoints(Context context) {
		return points;
	}

	/** Takes amount from the balance; refuses, and returns false, when the balance is short. */
	public static boolean spendPoints(Context context, int amount) {
		if (amount > points)
			return false;
		points -= amount;
		return true;
	}

	/** For tests only: sets the balance. */
	public static void setPoints(int amount) {
		points = amount;
	}
}
