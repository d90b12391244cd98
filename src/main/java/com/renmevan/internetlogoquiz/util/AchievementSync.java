package com.renmevan.internetlogoquiz.util;

import android.content.Context;

import com.b.a_2;
import com.prefs.store.PrefsEditor;

/**
 * Keeps the saved achievement flags in step with the saved counters, using the thresholds of
 * Activity_Menu.checkAchievements. A flag whose counters no longer reach it is cleared; no flag is
 * set here, since only a confirmed unlock sets one.
 */
public class AchievementSync {

    public static void sync(Context context, a_2 prefs) {
        int squares = prefs.getInt("counterSquaresInt", 0);
        int letters = prefs.getInt("counterLettersInt", 0);
        int skips = prefs.getInt("counterSkipLogoInt", 0);
        PrefsEditor editor = prefs.edit();
        clearUnlessReached(prefs, editor, "playGameCounterBool", prefs.getInt("counterStartInt", 0) >= 10);
        clearUnlessReached(prefs, editor, "allLogosCompletedBool", prefs.getInt("counterQuestionsInt", 0) == 450);
        clearUnlessReached(prefs, editor, "Score10000Bool", prefs.getInt("counterScoreCompleteInt", 0) >= 10000);
        clearUnlessReached(prefs, editor, "get100CoinsBool", prefs.getInt("counterHintsInt", 0) >= 100);
        clearUnlessReached(prefs, editor, "spent100CoinsBool", (squares * 1) + (letters * 3) + (skips * 6) >= 100);
        clearUnlessReached(prefs, editor, "buy4Squares50XBool", squares >= 50);
        clearUnlessReached(prefs, editor, "buyLetters50XBool", letters >= 50);
        clearUnlessReached(prefs, editor, "buySkipLogo30XBool", skips >= 30);
        editor.commit();
    }

    private static void clearUnlessReached(a_2 prefs, PrefsEditor editor, String flag, boolean reached) {
        if (!reached && prefs.getBoolean(flag, false)) {
            editor.putBoolean(flag, false);
        }
    }
}
