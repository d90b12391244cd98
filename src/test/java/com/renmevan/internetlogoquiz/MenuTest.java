/*
 * Covers the start-up path and the menu's tiles and dialogs with Robolectric. QuizTestCase helpers
 * start activities, click views, read dialog text and register handlers for outside intents. Each
 * test seeds saved counters first, then checks what the screens show and what they write back.
 * This includes the stats arithmetic, the zero cases of its percentages, switching language, and
 * settings that work without an app store.
 */
package com.renmevan.internetlogoquiz;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevan.internetlogoquiz.activities.Activity_BuyCoins;
import com.renmevan.internetlogoquiz.activities.Activity_Categories;
import com.renmevan.internetlogoquiz.activities.Activity_LogoDetail;
import com.renmevan.internetlogoquiz.activities.Activity_Menu;
import com.renmevan.internetlogoquiz.activities.Activity_Splash;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends QuizTestCase {

    @Test
    public void startAppliesTheSavedLanguageAndTheSplashOpensTheMenu() throws Exception {
        prefs().edit().putString("languageIdString", "de").commit();
        App app = (App) RuntimeEnvironment.getApplication();
        // onCreate runs again after the language is saved, because the application object already
        // exists before the test writes the pref.
        app.onCreate();
        assertEquals("Spielen", app.getString(R.string.menu_play));

        Activity_Splash splash = start(Activity_Splash.class);
        // Advances the main looper by 1.5 s of virtual time so the splash can play its intro.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(played(R.raw.sound_intro));
        Intent menu = null;
        // Then waits in real time, up to 80 tries of 100 ms (8 s), until the splash has started
        // another activity.
        for (int i = 0; i < 80 && menu == null; i++) {
            Thread.sleep(100);
            menu = nextStarted(splash);
        }
        assertEquals(Activity_Menu.class.getName(), menu.getComponent().getClassName());
    }

    @Test
    public void menuCountsStartsShowsCountersAndOpensItsTiles() {
        prefs().edit().putInt("counterQuestionsInt", 7).putInt("counterHintsInt", 12).commit();
        start(Activity_Menu.class);
        Activity_Menu menu = start(Activity_Menu.class);
        View root = menu.getWindow().getDecorView();
        // Each of the two starts counted once.
        assertEquals(2, prefs().getInt("counterStartInt", 0));
        assertEquals("7", text(root, R.id.txtQuestions));
        assertEquals("12", text(root, R.id.txtHints));

        click(root, R.id.ltPlay);
        assertEquals(Activity_Categories.class.getName(), nextStarted(menu).getComponent().getClassName());
        click(root, R.id.ltCoins);
        assertEquals(Activity_BuyCoins.class.getName(), nextStarted(menu).getComponent().getClassName());
        click(root, R.id.ltCoinsBtn);
        assertEquals(Activity_BuyCoins.class.getName(), nextStarted(menu).getComponent().getClassName());
        Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
        // Registers a handler for the link so starting it succeeds; filterEquals then compares
        // action and data, not extras.
        handled(site);
        click(root, R.id.ltApps);
        assertTrue(site.filterEquals(nextStarted(menu)));
        click(root, R.id.ltExit);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void statsShowTheSavedCountersAndResetClearsProgress() {
        prefs().edit().putInt("counterQuestionsInt", 225).putInt("counterPerfectGuessInt", 90)
                .putInt("counterScoreCompleteInt", 20000).putInt("counterHintsInt", 24)
                .putInt("counterSquaresInt", 4).putInt("counterLettersInt", 2).putInt("counterSkipLogoInt", 4)
                .putBoolean("Score10000Bool", true).commit();
        Activity_Menu menu = start(Activity_Menu.class);
        View root = menu.getWindow().getDecorView();
        click(root, R.id.ltStats);
        View stats = dialogView();
        // Derived from the seeded counters: 225 of 450 is 50%, and 90 perfect of 450 is 20%. Coins
        // used are 4 x 1 + 2 x 3 + 4 x 6 = 34 and coins in all are 24 + 34 = 58, so 34 of 58 shows
        // 58%. The 10 hints bought split 4, 2, 4, which is 40%, 20%, 40%, and the single start
        // shows 1x.
        String[][] expected = {{"450", "225", "50%", "90", "20%", "20000", "23", "153%", "1", "12%", "1x"},
                {"58", "34", "58%", "4", "40%", "2", "20%", "4", "40%"}};
        int[][] ids = {{R.id.txtLogosNumber, R.id.txtQuessedNumber, R.id.txtQuessedPercent, R.id.txtPerfectGuessNumber,
                R.id.txtPerfectGuessPercent, R.id.txtScoreNumber, R.id.txtUnlockCatNumber, R.id.txtUnlockCatPercent,
                R.id.txtUnlockAchievNumber, R.id.txtUnlockAchievPercent, R.id.txtRunCounterNumber},
                {R.id.txtCoinsNumber, R.id.txtCoinsUsedNumber, R.id.txtCoinsUsedPercent, R.id.txtSquaresNumber,
                R.id.txtSquaresPercent, R.id.txtLettersNumber, R.id.txtLettersPercent, R.id.txtSkipLogoNumber,
                R.id.txtSkipLogoPercent}};
        for (int row = 0; row < ids.length; row++) {
            for (int i = 0; i < ids[row].length; i++) {
                assertEquals(expected[row][i], text(stats, ids[row][i]));
            }
        }
        click(stats, R.id.btnOk);
        assertNull(dialogView());

        click(root, R.id.ltStats);
        click(dialogView(), R.id.btResetData);
        assertNull(dialogView());
        assertEquals(0, prefs().getInt("counterQuestionsInt", 0));
        assertEquals(0, prefs().getInt("counterStartInt", 0));
        assertEquals("0", text(root, R.id.txtQuestions));
        // After a reset the menu's own counters are redrawn at once, with questions at 0 and coins
        // back at 5.
        assertEquals("5", text(root, R.id.txtHints));
    }

    @Test
    public void statsSharesOfZeroCountsShowZeroOrAHundredPercent() {
        Activity_Menu menu = start(Activity_Menu.class);
        View root = menu.getWindow().getDecorView();
        click(root, R.id.ltStats);
        // 0 coins spent of 0 coins is 0/0.
        assertEquals("0%", text(dialogView(), R.id.txtCoinsUsedPercent));
        click(dialogView(), R.id.btnOk);

        // With 3 squares and no coins left, 3 of 3 coins count as used and squares are all 3 hints
        // bought, so both shares show 100% while the others show 0%.
        prefs().edit().putInt("counterSquaresInt", 3).commit();
        click(root, R.id.ltStats);
        View stats = dialogView();
        assertEquals("100%", text(stats, R.id.txtCoinsUsedPercent));
        assertEquals("100%", text(stats, R.id.txtSquaresPercent));
        assertEquals("0%", text(stats, R.id.txtLettersPercent));
        assertEquals("0%", text(stats, R.id.txtSkipLogoPercent));
    }

    @Test
    public void statsCountSquaresAndSkipsApart() {
        prefs().edit().putInt("counterHintsInt", 20).commit();
        // Stats weigh each square as 1 and each skip as 6, so two squares and one skip show 2 + 6
        // = 8 coins used.
        Activity_LogoDetail detail = startDetail("search", 0);
        View screen = detail.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            click(screen, R.id.imgHintSquare);
            click(dialogView(), R.id.btnOk);
        }
        click(screen, R.id.imgHintSkipLogo);
        click(dialogView(), R.id.btnOk);

        Activity_Menu menu = start(Activity_Menu.class);
        click(menu.getWindow().getDecorView(), R.id.ltStats);
        View stats = dialogView();
        assertEquals("2", text(stats, R.id.txtSquaresNumber));
        assertEquals("1", text(stats, R.id.txtSkipLogoNumber));
        assertEquals("8", text(stats, R.id.txtCoinsUsedNumber));
    }

    @Test
    public void settingsFlipSoundRateWithoutAStoreAndOpenTheWebLinks() {
        Activity_Menu menu = start(Activity_Menu.class);
        click(menu.getWindow().getDecorView(), R.id.ltSett);
        View settings = dialogView();
        assertEquals(string(R.string.sett_music_on), text(settings, R.id.txtMusic));
        click(settings, R.id.ltMusic);
        assertFalse(prefs().getBoolean("soundEnableBool", true));
        assertEquals(string(R.string.sett_music_off), text(settings, R.id.txtMusic));
        ImageView icon = settings.findViewById(R.id.imgMusic);
        assertEquals(R.drawable.sett_music_off, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // No activity handles the store link here, so rating shows the error toast and starts
        // nothing.
        click(settings, R.id.ltRate);
        assertEquals(string(R.string.error_intent), lastToast());
        assertNull(nextStarted(menu));

        click(settings, R.id.ltWeb);
        Intent facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/example-studio/000000000000000"));
        handled(facebook);
        // Opening a page also dismisses the dialog.
        click(dialogView(), R.id.ltFacebook);
        assertTrue(facebook.filterEquals(nextStarted(menu)));
        assertNull(dialogView());
    }

    @Test
    public void pickingDeutschSavesItAndRestartsTheMenuInGerman() {
        Activity_Menu menu = start(Activity_Menu.class);
        click(menu.getWindow().getDecorView(), R.id.ltSett);
        click(dialogView(), R.id.ltLang);
        click(dialogView(), R.id.ltDe);
        assertEquals("de", prefs().getString("languageIdString", "en"));
        // Picking a language saves it and finishes the menu; the intent it started is then used to
        // start the German menu.
        assertTrue(menu.isFinishing());

        Activity_Menu german = start(Activity_Menu.class, nextStarted(menu));
        ViewGroup play = german.findViewById(R.id.ltPlay);
        assertEquals("Spielen", ((TextView) play.getChildAt(0)).getText().toString());
    }
}
