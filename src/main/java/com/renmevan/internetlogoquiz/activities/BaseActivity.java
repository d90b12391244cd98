/*
 * Base for the game's screens. It reads the sound switch and the question and hint counters from
 * prefs, plays one short sound at a time, fades between screens and shows the counters in views
 * the subclass binds. It also opens links and store pages and wraps a lazily built games helper
 * for sign-in and achievements. Subclasses call initPrefs first in onCreate, since most other
 * methods read prefs, and bind questionsText and hintsText before refreshCounters.
 */
package com.renmevan.internetlogoquiz.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a_2;
import com.prefs.store.PrefsEditor;
import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.common.api.e;
import com.google.android.gms.common.api.i;
import com.renmevan.internetlogoquiz.R;
import com.renmevan.internetlogoquiz.games.GamesHelper;

public class BaseActivity extends Activity implements GamesHelper.GameConnectionCallbacks {

    protected a_2 prefs;
    protected boolean soundEnabled;
    protected int questionCounter;
    protected int hintCounter;
    protected TextView questionsText;
    protected TextView hintsText;
    protected TextView titleText;
    protected LinearLayout coinsButton;
    protected TextView descText;
    private MediaPlayer soundPlayer;
    /**
     * Read only when getGamesHelper first builds the helper, so a subclass must set it, like
     * showErrorDialogs, before that call.
     */
    protected int clientsToUse = 1;
    protected boolean showErrorDialogs = false;
    protected boolean signedIn = false;
    protected GamesHelper gamesHelper;

    /** GENERAL METHODS */
    protected void initPrefs() {
        prefs = new a_2(BaseActivity.this);
        soundEnabled = prefs.getBoolean("soundEnableBool", true);
        questionCounter = prefs.getInt("counterQuestionsInt", 0);
        // Defaults to 0 questions and 5 hints when nothing is stored yet; refreshCounters uses the
        // same defaults.
        hintCounter = prefs.getInt("counterHintsInt", 5);
    }

    protected void launchActivity(Intent intent) {
        startActivity(intent);
        // Called right after startActivity so the fade applies to this transition.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    protected void playButtonSound() {
        playSound(R.raw.sound_btn_press);
    }

    protected void openBuyCoins() {
        playButtonSound();
        Intent intent = new Intent(BaseActivity.this, Activity_BuyCoins.class);
        launchActivity(intent);
    }

    protected int randomInRange(int min, int max) {
        return (int)(Math.random() * max) + min;
    }

    protected void playSound(int soundId) {
        if (soundEnabled) {
            if (soundPlayer != null) {
                // The previous player is reset and released before a new one is made, so at most
                // one is held at a time and a new sound stops the one still playing.
                soundPlayer.reset();
                soundPlayer.release();
            }
            soundPlayer = MediaPlayer.create(BaseActivity.this, soundId);
            soundPlayer.setLooping(false);
            soundPlayer.setVolume(0.6f, 0.6f);
            soundPlayer.seekTo(0);
            soundPlayer.start();
        }
    }

    protected void refreshCounters() {
        questionCounter = prefs.getInt("counterQuestionsInt", 0);
        hintCounter = prefs.getInt("counterHintsInt", 5);
        // Concatenating with an empty string turns the int into its decimal text.
        questionsText.setText("" + questionCounter);
        hintsText.setText("" + hintCounter);
    }

    protected void finishWithFade() {
        playButtonSound();
        finish();
        // Placed after finish so the fade replaces the default closing animation.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    protected void onDestroy() {
        // The last player is released with the screen, as playSound releases the one before it.
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishWithFade();
    }

    protected void incrementCounter(String propertyName) {
        int value = prefs.getInt(propertyName, 0);
        value++;
        // A missing key starts from 0, so the first call stores 1.
        prefs.edit().putInt(propertyName, value).apply();
    }

    public void showSnackbar(String message) {
        new SnackBar.Builder(this)
                .withMessage("" + message)
                .show();
    }

    protected void openUri(String uri) {
        playButtonSound();
        Uri webpage = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // resolveActivity returns null when no installed app handles the intent, and a toast then
        // replaces the launch.
        if (intent.resolveActivity(getPackageManager()) != null) {
            launchActivity(intent);
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_intent), Toast.LENGTH_SHORT).show();
        }
    }

    protected void openMarketPage(String packageName) {
        playButtonSound();
        // The market scheme points at the package's store page; as in openUri, a toast shows when
        // nothing can handle it.
        Uri webpage = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        if (intent.resolveActivity(getPackageManager()) != null) {
            launchActivity(intent);
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_intent), Toast.LENGTH_SHORT).show();
        }
    }

    public GamesHelper getGamesHelper() {
        if (gamesHelper == null) {
            // Built once on first call and reused; onActivityResult forwards results only after
            // this has run.
            gamesHelper = new GamesHelper(this, clientsToUse);
            gamesHelper.setShowErrorDialogs(showErrorDialogs);
        }
        return gamesHelper;
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        if (gamesHelper != null) {
            gamesHelper.handleActivityResult(requestCode, responseCode, intent);
        }
    }

    protected e getApiClient() {
        // This method and the two below dereference gamesHelper directly, so getGamesHelper must
        // have been called first.
        return gamesHelper.getApiClient();
    }

    protected boolean isConnectedToGames() {
        return gamesHelper.isConnected();
    }

    protected void beginSignIn() {
        gamesHelper.connect();
    }

    @Override
    public void onSignInFailed() {
        signedIn = false;
    }

    @Override
    public void onSignInSucceeded() {
        signedIn = true;
    }

    public void unlockAchievement(final String achievementKey, int achievementStringResId) {
        if (isConnectedToGames()) {
            // A true value under achievementKey stops any further request for that achievement. It
            // is set only in the callback below, so a failed attempt is tried again on a later
            // call.
            if (!prefs.getBoolean(achievementKey, false)) {
                com.google.android.gms.games.a_2.f.a(getApiClient(),
                        getResources().getString(achievementStringResId))
                        .a(new i<com.google.android.gms.games.achievement.a_2.a_3>() {
                            @Override
                            public void a(com.google.android.gms.games.achievement.a_2.a_3 result) {
                                // remember the achievement only when the status code reports success
                                if (result.a().d() == 0) {
                                    PrefsEditor pe = prefs.edit();
                                    pe.putBoolean(achievementKey, true);
                                    pe.commit();
                                }
                            }
                        });
            }
        }
    }
}
