/*
 * Reads the three spend counters once and queues a false on one editor for every flag whose
 * condition fails. All of these are written together by the single commit at the end.
 */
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
        clearUnlessReached(editor, "playGameCounterBool", prefs.getInt("counterStartInt", 0) >= 10);
        // Only a count of exactly 450 keeps this flag; any other count clears it.
        clearUnlessReached(editor, "allLogosCompletedBool", prefs.getInt("counterQuestionsInt", 0) == 450);
        clearUnlessReached(editor, "Score10000Bool", prefs.getInt("counterScoreCompleteInt", 0) >= 10000);
        clearUnlessReached(editor, "get100CoinsBool", prefs.getInt("counterHintsInt", 0) >= 100);
        // Squares weigh 1, letters 3 and skips 6: 49 squares, 49 letters and 29 skips give 49 +
        // 147 + 174 = 370.
        clearUnlessReached(editor, "spent100CoinsBool", (squares * 1) + (letters * 3) + (skips * 6) >= 100);
        clearUnlessReached(editor, "buy4Squares50XBool", squares >= 50);
        clearUnlessReached(editor, "buyLetters50XBool", letters >= 50);
        clearUnlessReached(editor, "buySkipLogo30XBool", skips >= 30);
        editor.commit();
    }

    /**
     * Writes only false. A flag below its threshold ends false, and one whose counter reached it
     * keeps whatever value it already had.
     */
    private static void clearUnlessReached(PrefsEditor editor, String flag, boolean reached) {
        if (!reached) {
            editor.putBoolean(flag, false);
        }
    }
}
