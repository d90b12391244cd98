/*
 * Drives the menu and GamesHelper through Robolectric and checks AchievementSync against its exact
 * thresholds. The menu tests read achievements as saved booleans, and achievements screens as
 * activities started with request code 200. The sync tests set every flag, put each counter at or
 * just under its threshold, and check which flags survive.
 */
package com.renmevan.internetlogoquiz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.b.a_2;
import com.renmevan.internetlogoquiz.activities.Activity_Menu;
import com.renmevan.internetlogoquiz.games.GamesHelper;
import com.renmevan.internetlogoquiz.util.AchievementSync;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GamesTest extends QuizTestCase {

    private static final String[] FLAGS = {"playGameCounterBool", "allLogosCompletedBool", "Score10000Bool",
            "get100CoinsBool", "spent100CoinsBool", "buy4Squares50XBool", "buyLetters50XBool", "buySkipLogo30XBool"};

    @Test
    public void menuSignsInUnlocksAReachedAchievementAndOpensTheAchievementsScreen() {
        // The menu's own start adds one, bringing the counter to the threshold of 10, while coins
        // stay short of 100.
        prefs().edit().putInt("counterStartInt", 9).commit();
        Activity_Menu menu = start(Activity_Menu.class);
        assertTrue(prefs().getBoolean("playGameCounterBool", false));
        assertFalse(prefs().getBoolean("get100CoinsBool", false));

        click(menu.getWindow().getDecorView(), R.id.ltAchievement);
        // getNext removes this request from the queue, unlike the peek used in the reconnect test.
        ShadowActivity.IntentForResult screen = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(200, screen.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", screen.intent.getAction());
        assertEquals(string(R.string.achievement_play_game_counter), screen.intent.getStringArrayListExtra("unlocked").get(0));
    }

    @Test
    public void menuCountsSquaresBoughtForTheSquaresAndCoinsSpentAchievements() {
        // 100 squares at 1 coin each, and no logo skipped.
        prefs().edit().putInt("counterSquaresInt", 100).commit();
        start(Activity_Menu.class);
        assertTrue(prefs().getBoolean("buy4Squares50XBool", false));
        assertTrue(prefs().getBoolean("spent100CoinsBool", false));
    }

    @Test
    public void reconnectRequiredSignsOutUntilThePlayerSignsInAgain() {
        // Built with a controller rather than start, so the test can stop and restart the same
        // menu later.
        ActivityController<Activity_Menu> controller = Robolectric.buildActivity(Activity_Menu.class).setup();
        Activity_Menu menu = controller.get();
        View root = menu.getWindow().getDecorView();
        click(root, R.id.ltAchievement);
        // Peek leaves this request queued, so the next countScreens call counts both screens.
        Intent screen = shadowOf(menu).peekNextStartedActivityForResult().intent;
        // A plain cancel must not sign out: the next tile click still opens a screen.
        shadowOf(menu).receiveResult(screen, Activity.RESULT_CANCELED, null);
        click(root, R.id.ltAchievement);
        assertEquals(2, countScreens(menu));

        shadowOf(menu).receiveResult(screen, GamesHelper.RESULT_RECONNECT_REQUIRED, null);
        // A full stop and restart of the menu must not sign back in now that the player signed
        // out.
        controller.pause().stop().start().resume();
        // Signed out: the tile starts sign-in instead of opening the screen.
        click(root, R.id.ltAchievement);
        assertEquals(0, countScreens(menu));
        click(root, R.id.ltAchievement);
        // The previous click signed back in, so this one opens the screen.
        assertEquals(1, countScreens(menu));
    }

    @Test
    public void syncKeepsFlagsWhoseCountersReachThem() {
        a_2 prefs = prefs();
        setFlags(prefs, true);
        // Every counter sits exactly on its threshold, and the spend is 50 + 150 + 180 = 380.
        prefs.edit().putInt("counterStartInt", 10).putInt("counterQuestionsInt", 450).putInt("counterScoreCompleteInt", 10000)
                .putInt("counterHintsInt", 100).putInt("counterSquaresInt", 50).putInt("counterLettersInt", 50)
                .putInt("counterSkipLogoInt", 30).commit();
        AchievementSync.sync(RuntimeEnvironment.getApplication(), prefs);
        for (String flag : FLAGS) {
            assertTrue(flag, prefs.getBoolean(flag, false));
        }
    }

    @Test
    public void syncClearsFlagsWhoseCountersFallShortAndSetsNone() {
        a_2 prefs = prefs();
        setFlags(prefs, true);
        // Every counter sits one below its threshold.
        prefs.edit().putInt("counterStartInt", 9).putInt("counterQuestionsInt", 449).putInt("counterScoreCompleteInt", 9999)
                .putInt("counterHintsInt", 99).putInt("counterSquaresInt", 49).putInt("counterLettersInt", 49)
                .putInt("counterSkipLogoInt", 29).commit();
        AchievementSync.sync(RuntimeEnvironment.getApplication(), prefs);
        for (String flag : FLAGS) {
            // 49 + 49 * 3 + 29 * 6 coins still reach the 100 spent.
            assertEquals(flag, flag.equals("spent100CoinsBool"), prefs.getBoolean(flag, false));
        }

        // With every flag false, sync writes no true, even though the spend still reaches 100.
        setFlags(prefs, false);
        AchievementSync.sync(RuntimeEnvironment.getApplication(), prefs);
        assertFalse(prefs.getBoolean("spent100CoinsBool", false));
    }

    @Test
    public void syncWeighsCoinsSpentOnSquaresLettersAndSkips() {
        a_2 prefs = prefs();
        // 1 square + 1 letter * 3 + 16 skips * 6 = 100 coins spent.
        prefs.edit().putBoolean("spent100CoinsBool", true).putInt("counterSquaresInt", 1)
                .putInt("counterLettersInt", 1).putInt("counterSkipLogoInt", 16).commit();
        AchievementSync.sync(RuntimeEnvironment.getApplication(), prefs);
        assertTrue(prefs.getBoolean("spent100CoinsBool", false));

        // 0 + 3 + 96 = 99 is one short, so the flag is cleared.
        prefs.edit().putInt("counterSquaresInt", 0).commit();
        AchievementSync.sync(RuntimeEnvironment.getApplication(), prefs);
        assertFalse(prefs.getBoolean("spent100CoinsBool", false));
    }

    /** Takes the achievements screens the menu opened (request 200) since the last call. */
    private static int countScreens(Activity menu) {
        int screens = 0;
        // Drains the whole started-for-result queue, so other requests are discarded too, and a
        // second call counts only later starts.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(menu).getNextStartedActivityForResult()) != null; ) {
            screens += started.requestCode == 200 ? 1 : 0;
        }
        return screens;
    }

    private static void setFlags(a_2 prefs, boolean value) {
        for (String flag : FLAGS) {
            prefs.edit().putBoolean(flag, value).commit();
        }
    }
}
