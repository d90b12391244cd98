/*
 * Runs the main menu screen: on creation it loads preferences, applies the stored language before
 * inflating the layout, wires the menu tiles and counts the launch. Most state lives in the
 * inherited prefs store, where counters and achievement flags sit under string keys that the stats
 * dialog, the achievement checks and the reset all use by the same names. Tiles open dialogs built
 * at click time for stats, settings, language and web links, and each dialog is closed through its
 * own AlertDialog reference held by its listeners. A language change stores the new code and
 * recreates the activity so onCreate applies it. The inherited games helper is set up in onCreate
 * and then driven by onStart and onStop.
 */
package com.renmevan.internetlogoquiz.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmevan.internetlogoquiz.R;
import com.renmevan.internetlogoquiz.util.AchievementSync;

import java.util.Locale;

/**
 * Menu screen built on BaseActivity, which supplies prefs, the counters, sound, the games helper
 * and the launch helpers used here.
 */
public class Activity_Menu extends BaseActivity {

    /**
     * Tile containers found once in initViews; each gets its click listener in
     * setupClickListeners, so initViews must run first.
     */
    private FrameLayout playLayout;
    private FrameLayout statsLayout;
    private FrameLayout settingsLayout;
    private FrameLayout exitLayout;
    private FrameLayout achievementsLayout;
    private FrameLayout appsLayout;
    private FrameLayout coinsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrefs();
        applyLocale(prefs.getString("languageIdString", "en"));
        setContentView(R.layout.activity_menu);
        initViews();
        setupClickListeners();
        // Runs on every creation, including the recreation done by restartActivity, and this is
        // the count that checkAchievements compares with 10 and the stats dialog shows as the run
        // count.
        incrementCounter("counterStartInt");
        // Called before the games helper is set up, passing the activity and prefs to
        // AchievementSync.
        initAchievementHelper();
        // The helper is created and set up only once per instance.
        if (gamesHelper == null) {
            // getGamesHelper is expected to assign the inherited gamesHelper field, which the next
            // line and onStart and onStop then use.
            getGamesHelper();
            gamesHelper.setup(this);
        }
    }

    // Init views
    private void initViews() {
        playLayout = (FrameLayout)findViewById(R.id.ltPlay);
        statsLayout = (FrameLayout)findViewById(R.id.ltStats);
        settingsLayout = (FrameLayout)findViewById(R.id.ltSett);
        exitLayout = (FrameLayout)findViewById(R.id.ltExit);
        achievementsLayout = (FrameLayout)findViewById(R.id.ltAchievement);
        appsLayout = (FrameLayout)findViewById(R.id.ltApps);
        coinsLayout = (FrameLayout)findViewById(R.id.ltCoins);
        questionsText = (TextView)findViewById(R.id.txtQuestions);
        hintsText = (TextView)findViewById(R.id.txtHints);
        coinsButton = (LinearLayout)findViewById(R.id.ltCoinsBtn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCounters();
        checkAchievements();
    }

    // Unlock achievements based on the stats
    private void checkAchievements() {
        if (isConnectedToGames()) {
            if (prefs.getInt("counterStartInt", 0) >= 10)
                unlockAchievement("playGameCounterBool", R.string.achievement_play_game_counter);
            // Matches only when the question counter equals 450 exactly, the same total the stats
            // dialog shows as the logo count.
            if (prefs.getInt("counterQuestionsInt", 0) == 450)
                unlockAchievement("allLogosCompletedBool", R.string.achievement_all_logos_completed);
            if (prefs.getInt("counterScoreCompleteInt", 0) >= 10000)
                unlockAchievement("Score10000Bool", R.string.achievement_score_10000);
            if (prefs.getInt("counterHintsInt", 0) >= 100)
                unlockAchievement("get100CoinsBool", R.string.achievement_get_100_coins);
            // Coins spent are weighted 1 per square, 3 per letter and 6 per skip; for example 10
            // squares, 10 letters and 10 skips give 10 + 30 + 60 = 100, which unlocks it.
            if (((prefs.getInt("counterSquaresInt", 0) * 1) + (prefs.getInt("counterLettersInt", 0) * 3) + (prefs.getInt("counterSkipLogoInt", 0) * 6)) >= 100)
                unlockAchievement("spent100CoinsBool", R.string.achievement_spent_100_coins);
            if (prefs.getInt("counterSquaresInt", 0) >= 50)
                unlockAchievement("buy4Squares50XBool", R.string.achievement_buy_4_squares_50x);
            if (prefs.getInt("counterLettersInt", 0) >= 50)
                unlockAchievement("buyLetters50XBool", R.string.achievement_buy_letters_50x);
            if (prefs.getInt("counterSkipLogoInt", 0) >= 30)
                unlockAchievement("buySkipLogo30XBool", R.string.achievement_buy_skip_logo_30x);
        }
    }

    // Set click listeners
    private void setupClickListeners() {
        playLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playButtonSound();
                Intent intent = new Intent(Activity_Menu.this, Activity_Categories.class);
                launchActivity(intent);
            }
        });
        statsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                playButtonSound();
                // Each click inflates a new stats view and dialog, and the figures are read from
                // prefs at that moment, so they are never stale.
                LayoutInflater layoutInflater = LayoutInflater.from(Activity_Menu.this);
                // Inflated with a null root because the AlertDialog hosts the view.
                final View stats = layoutInflater.inflate(R.layout.dialog_stats,null);
                final AlertDialog.Builder statsBuilder = new AlertDialog.Builder(Activity_Menu.this);
                statsBuilder.setView(stats);
                final TextView txtLNumber = (TextView)stats.findViewById(R.id.txtLogosNumber);
                final TextView txtQNumber = (TextView)stats.findViewById(R.id.txtQuessedNumber);
                final TextView txtPGNumber = (TextView)stats.findViewById(R.id.txtPerfectGuessNumber);
                final TextView txtSNumber = (TextView)stats.findViewById(R.id.txtScoreNumber);
                final TextView txtUCNumber = (TextView)stats.findViewById(R.id.txtUnlockCatNumber);
                final TextView txtUANumber = (TextView)stats.findViewById(R.id.txtUnlockAchievNumber);
                final TextView txtQPercent = (TextView)stats.findViewById(R.id.txtQuessedPercent);
                final TextView txtPGPercent = (TextView)stats.findViewById(R.id.txtPerfectGuessPercent);
                final TextView txtUCPercent = (TextView)stats.findViewById(R.id.txtUnlockCatPercent);
                final TextView txtUAPercent = (TextView)stats.findViewById(R.id.txtUnlockAchievPercent);
                final TextView txtCoinsNumber = (TextView)stats.findViewById(R.id.txtCoinsNumber);
                final TextView txtCoinsUsedNumber = (TextView)stats.findViewById(R.id.txtCoinsUsedNumber);
                final TextView txtSquaresNumber = (TextView)stats.findViewById(R.id.txtSquaresNumber);
                final TextView txtLettersNumber = (TextView)stats.findViewById(R.id.txtLettersNumber);
                final TextView txtSkipLogoNumber = (TextView)stats.findViewById(R.id.txtSkipLogoNumber);
                final TextView txtCoinsUsedPercent = (TextView)stats.findViewById(R.id.txtCoinsUsedPercent);
                final TextView txtSquaresPercent = (TextView)stats.findViewById(R.id.txtSquaresPercent);
                final TextView txtLettersPercent = (TextView)stats.findViewById(R.id.txtLettersPercent);
                final TextView txtSkipLogoPercent = (TextView)stats.findViewById(R.id.txtSkipLogoPercent);
                final TextView txtRunCNumber = (TextView)stats.findViewById(R.id.txtRunCounterNumber);
                final TextView txtResetData = (TextView)stats.findViewById(R.id.btResetData);
                final TextView txtOK = (TextView)stats.findViewById(R.id.btnOk);
                statsBuilder.setCancelable(true);
                final AlertDialog dialog = statsBuilder.create();
                // The dialog is shown before its texts are filled; the views are the same objects,
                // so the texts set below appear in the open dialog.
                dialog.show();
                // Gather stats
                int counterStartInt = prefs.getInt("counterStartInt", 0);
                int counterSkipLogoInt = prefs.getInt("counterSkipLogoInt", 0);
                int counterSquaresInt = prefs.getInt("counterSquaresInt", 0);
                int counterLettersInt = prefs.getInt("counterLettersInt", 0);
                int counterCompleteInt = prefs.getInt("counterScoreCompleteInt", 0);
                int counterQuestionsInt = prefs.getInt("counterQuestionsInt", 0);
                int counterPerfectGuessInt = prefs.getInt("counterPerfectGuessInt", 0);
                int counterHintsInt = prefs.getInt("counterHintsInt", 0);
                // Same weighting as the spending achievement, so the coins-used figure and that
                // threshold agree.
                int counterCUsedInt = (counterSquaresInt * 1) + (counterLettersInt * 3) + (counterSkipLogoInt * 6);
                boolean allLogosCompleted = prefs.getBoolean("allLogosCompletedBool", false);
                boolean score10000 = prefs.getBoolean("Score10000Bool", false);
                boolean get100Coins = prefs.getBoolean("get100CoinsBool", false);
                boolean spent100Coins = prefs.getBoolean("spent100CoinsBool", false);
                boolean buy4Squares50X = prefs.getBoolean("buy4Squares50XBool", false);
                boolean buyLetters50X = prefs.getBoolean("buyLetters50XBool", false);
                boolean buySkipLogo30X = prefs.getBoolean("buySkipLogo30XBool", false);
                boolean playGameCounter = prefs.getBoolean("playGameCounterBool", false);
                // Counts the eight flags stored under the keys that checkAchievements passes to
                // unlockAchievement; the percentage below divides by 8.
                int achievementCounter = (allLogosCompleted ? 1 : 0) + (score10000 ? 1 : 0) + (get100Coins ? 1 : 0) + (spent100Coins ? 1 : 0) + (buy4Squares50X ? 1 : 0) + (buyLetters50X ? 1 : 0) + (buySkipLogo30X ? 1 : 0) + (playGameCounter ? 1 : 0);
                // Set texts in views
                txtLNumber.setText("450");
                txtQNumber.setText(counterQuestionsInt + "");
                txtQPercent.setText((int)(((double)counterQuestionsInt/450)*100) + "%");
                txtPGNumber.setText(counterPerfectGuessInt + "");
                txtPGPercent.setText((int)(((double)counterPerfectGuessInt/450)*100) + "%");
                txtSNumber.setText(counterCompleteInt + "");
                // Integer division runs first, so for 37 questions 37/10 = 3 and the count is 1 +
                // 3 = 4 categories.
                txtUCNumber.setText((int)(1 + Math.floor(counterQuestionsInt/10)) + "");
                // Out of 15 categories; for 37 questions (1 + 3)/15*100 = 26.6, truncated by the
                // int cast to 26%.
                txtUCPercent.setText((int)(((1 + Math.floor((double)counterQuestionsInt/10))/15)*100) + "%");
                txtUANumber.setText(achievementCounter + "");
                txtUAPercent.setText((int)(((double)achievementCounter/8)*100) + "%");
                txtRunCNumber.setText(counterStartInt + "x");
                // The total shown is what is left plus what was spent, both taken from counters.
                txtCoinsNumber.setText((counterHintsInt + counterCUsedInt) + "");
                txtCoinsUsedNumber.setText(counterCUsedInt + "");
                // When both counts are zero, 0.0/0 gives NaN and the int cast turns NaN into 0, so
                // the text reads 0%.
                txtCoinsUsedPercent.setText((int)(((double)counterCUsedInt/(counterHintsInt + counterCUsedInt))*100) + "%");
                txtSquaresNumber.setText(counterSquaresInt + "");
                txtLettersNumber.setText(counterLettersInt + "");
                txtSkipLogoNumber.setText(counterSkipLogoInt + "");
                // Each share is one count divided by the total of all three; for example 6 of
                // 6 + 2 + 2 gives 60%. A zero count shows 0%, and a count with the other two at
                // zero shows 100%, so no division by zero happens.
                if(counterSquaresInt == 0)
                    txtSquaresPercent.setText("0%");
                else if (counterLettersInt + counterSkipLogoInt == 0)
                    txtSquaresPercent.setText("100%");
                else
                    txtSquaresPercent.setText((int)(((double)counterSquaresInt/(counterSquaresInt + counterLettersInt + counterSkipLogoInt))*100) + "%");
                if(counterLettersInt == 0)
                    txtLettersPercent.setText("0%");
                else if (counterSquaresInt + counterSkipLogoInt == 0)
                    txtLettersPercent.setText("100%");
                else
                    txtLettersPercent.setText((int)(((double)counterLettersInt/(counterSquaresInt + counterLettersInt + counterSkipLogoInt))*100) + "%");
                if(counterSkipLogoInt == 0)
                    txtSkipLogoPercent.setText("0%");
                else if (counterLettersInt + counterSquaresInt == 0)
                    txtSkipLogoPercent.setText("100%");
                else
                    txtSkipLogoPercent.setText((int)(((double)counterSkipLogoInt/(counterSquaresInt + counterLettersInt + counterSkipLogoInt))*100) + "%");
                // Reset data onClick listener
                txtResetData.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playButtonSound();
                        // The dialog is closed before the reset so the stats it shows, which are
                        // now out of date, are not left on screen.
                        dialog.cancel();
                        resetProgress();
                    }
                });
                // OK onClick listener
                txtOK.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playButtonSound();
                        dialog.cancel();
                    }
                });
            }
        });
        settingsLayout.setOnClickListener(new View.OnClickListener() {
            // Builds the settings dialog with sound, language, rate, web and cancel rows, each
            // click making a new dialog.
            public void onClick(View v) {
                playButtonSound();
                LayoutInflater layoutInflater = LayoutInflater.from(Activity_Menu.this);
                final View settings = layoutInflater.inflate(R.layout.dialog_settings,null);
                final AlertDialog.Builder settBuilder = new AlertDialog.Builder(Activity_Menu.this);
                settBuilder.setView(settings);
                final FrameLayout ltMusic = (FrameLayout)settings.findViewById(R.id.ltMusic);
                final FrameLayout ltLang = (FrameLayout)settings.findViewById(R.id.ltLang);
                final FrameLayout ltRate = (FrameLayout)settings.findViewById(R.id.ltRate);
                final FrameLayout ltWeb = (FrameLayout)settings.findViewById(R.id.ltWeb);
                final TextView txtMusic = (TextView)settings.findViewById(R.id.txtMusic);
                final ImageView imgViewMusic = (ImageView)settings.findViewById(R.id.imgMusic);
                final TextView btnCancel = (TextView)settings.findViewById(R.id.btnCancel);
                // The icon and label start from the current soundEnabled value, so the dialog
                // opens showing the real setting.
                imgViewMusic.setImageResource(soundEnabled ? R.drawable.sett_music_on : R.drawable.sett_music_off);
                txtMusic.setText(getResources().getString(soundEnabled ? R.string.sett_music_on : R.string.sett_music_off));
                settBuilder.setCancelable(true);
                final AlertDialog dialog = settBuilder.create();
                dialog.show();
                // Sound enable/disable listener
                ltMusic.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The field flips first so the icon, label and saved value all follow the
                        // new state, and playButtonSound runs only after the flip.
                        soundEnabled = !soundEnabled;
                        imgViewMusic.setImageResource(soundEnabled ? R.drawable.sett_music_on : R.drawable.sett_music_off);
                        txtMusic.setText(getResources().getString(soundEnabled ? R.string.sett_music_on : R.string.sett_music_off));
                        // commit writes synchronously, so the saved value is on disk before the
                        // click handler returns.
                        prefs.edit().putBoolean("soundEnableBool", soundEnabled).commit();
                        playButtonSound();
                    }
                });
                // Language settings listener
                ltLang.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Closes settings first so only the language dialog stays open.
                        dialog.cancel();
                        showLanguageDialog();
                    }
                });
                // Rate on onClick listener
                ltRate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        playButtonSound();
                        // Points the market scheme at this app's own package name.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // resolveActivity returns null when no installed app handles the URI; then
                        // a toast explains the failure and the settings dialog stays open.
                        if(intent.resolveActivity(getPackageManager()) != null) {
                            launchActivity(intent);
                            dialog.cancel();
                        } else {
                            Toast.makeText(Activity_Menu.this, getResources().getString(R.string.error_intent), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Visit website onClick listener
                ltWeb.setOnClickListener(new View.OnClickListener() {
                    // Swaps the settings dialog for a second dialog of web links; each link opens
                    // its address through openUri and then closes this dialog.
                    public void onClick(View v) {
                        dialog.cancel();
                        LayoutInflater layoutInflater = LayoutInflater.from(Activity_Menu.this);
                        final View settings = layoutInflater.inflate(R.layout.dialog_web,null);
                        final AlertDialog.Builder webBuilder = new AlertDialog.Builder(Activity_Menu.this);
                        webBuilder.setView(settings);
                        final FrameLayout ltOfficial = (FrameLayout)settings.findViewById(R.id.ltOfficial);
                        final FrameLayout ltFacebook = (FrameLayout)settings.findViewById(R.id.ltFacebook);
                        final FrameLayout ltTwitter = (FrameLayout)settings.findViewById(R.id.ltTwitter);
                        final FrameLayout ltGooglePlus = (FrameLayout)settings.findViewById(R.id.ltGooglePlus);
                        // This btnCancel belongs to the web dialog and hides the settings one
                        // declared above, so this listener closes webDialog only.
                        final TextView btnCancel = (TextView)settings.findViewById(R.id.btnCancel);
                        webBuilder.setCancelable(true);
                        final AlertDialog webDialog = webBuilder.create();
                        webDialog.show();
                        // Official website listener
                        ltOfficial.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                playButtonSound();
                                openUri("http://www.studio.example");
                                webDialog.cancel();
                            }
                        });
                        // Facebook listener
                        ltFacebook.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                playButtonSound();
                                openUri("https://www.facebook.com/pages/example-studio/000000000000000");
                                webDialog.cancel();
                            }
                        });
                        // Twitter listener
                        ltTwitter.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                playButtonSound();
                                openUri("https://twitter.com/example_dev");
                                webDialog.cancel();
                            }
                        });
                        // Google+ listener
                        ltGooglePlus.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                openUri("https://plus.google.com/000000000000000000000");
                                webDialog.cancel();
                            }
                        });
                        // Cancel listener
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                webDialog.cancel();
                            }
                        });
                    }
                });
                // Cancel listener
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
            }
        });
        exitLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Exit closes only this activity, through the inherited finishWithFade.
                finishWithFade();
            }
        });
        // The coin button in the counter bar and the coins tile below both call openBuyCoins.
        coinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBuyCoins();
            }
        });
        achievementsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound();
                // When signed in, starts the activity built from the API client with request code
                // 200 so its result can be told apart; otherwise it begins signing in, and a
                // second tap is needed after that.
                if (signedIn) {
                    startActivityForResult(com.google.android.gms.games.a_2.f.a(getApiClient()),
                            200);
                } else {
                    beginSignIn();
                }
            }
        });
        appsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound();
                openUri("http://www.studio.example");
            }
        });
        coinsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBuyCoins();
            }
        });
    }

    // Reset all progress in app - clears the saved preferences
    private void resetProgress() {
        prefs.edit().clear().apply();
        // The in-memory counters are reset separately because clearing prefs does not touch
        // fields; 5 is the value the hint counter restarts from, and refreshCounters then shows
        // both.
        questionCounter = 0;
        hintCounter = 5;
        refreshCounters();
    }

    // Show dialog for selecting language
    private void showLanguageDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View settings = layoutInflater.inflate(R.layout.dialog_lang,null);
        final AlertDialog.Builder langBuilder = new AlertDialog.Builder(this);
        langBuilder.setView(settings);
        final LinearLayout ltCs = (LinearLayout)settings.findViewById(R.id.ltCs);
        final LinearLayout ltDe = (LinearLayout)settings.findViewById(R.id.ltDe);
        final LinearLayout ltEn = (LinearLayout)settings.findViewById(R.id.ltEn);
        final LinearLayout ltIt = (LinearLayout)settings.findViewById(R.id.ltIt);
        final LinearLayout ltFr = (LinearLayout)settings.findViewById(R.id.ltFr);
        final LinearLayout ltCn = (LinearLayout)settings.findViewById(R.id.ltCn);
        final LinearLayout ltJa = (LinearLayout)settings.findViewById(R.id.ltJa);
        final LinearLayout ltPo = (LinearLayout)settings.findViewById(R.id.ltPo);
        final LinearLayout ltRs = (LinearLayout)settings.findViewById(R.id.ltRs);
        final LinearLayout ltSk = (LinearLayout)settings.findViewById(R.id.ltSk);
        final LinearLayout ltSp = (LinearLayout)settings.findViewById(R.id.ltSp);
        final LinearLayout ltPl = (LinearLayout)settings.findViewById(R.id.ltPl);
        final LinearLayout ltAr = (LinearLayout)settings.findViewById(R.id.ltAr);
        final LinearLayout ltBg = (LinearLayout)settings.findViewById(R.id.ltBg);
        final LinearLayout ltDa = (LinearLayout)settings.findViewById(R.id.ltDa);
        final LinearLayout ltEl = (LinearLayout)settings.findViewById(R.id.ltEl);
        final LinearLayout ltFi = (LinearLayout)settings.findViewById(R.id.ltFi);
        final LinearLayout ltHr = (LinearLayout)settings.findViewById(R.id.ltHr);
        final LinearLayout ltHu = (LinearLayout)settings.findViewById(R.id.ltHu);
        final LinearLayout ltKo = (LinearLayout)settings.findViewById(R.id.ltKo);
        final LinearLayout ltNl = (LinearLayout)settings.findViewById(R.id.ltNl);
        final LinearLayout ltRo = (LinearLayout)settings.findViewById(R.id.ltRo);
        final LinearLayout ltSl = (LinearLayout)settings.findViewById(R.id.ltSl);
        final LinearLayout ltSv = (LinearLayout)settings.findViewById(R.id.ltSv);
        final LinearLayout ltTh = (LinearLayout)settings.findViewById(R.id.ltTh);
        final LinearLayout ltUk = (LinearLayout)settings.findViewById(R.id.ltUk);
        final LinearLayout ltVi = (LinearLayout)settings.findViewById(R.id.ltVi);
        final LinearLayout ltTr = (LinearLayout)settings.findViewById(R.id.ltTr);
        langBuilder.setCancelable(true);
        final AlertDialog dialog = langBuilder.create();
        dialog.show();
        // onClick listeners for languages
        ltCs.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("cs"); }});
        ltDe.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("de"); }});
        ltEn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("en"); }});
        ltIt.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("it"); }});
        ltFr.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("fr"); }});
        ltCn.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("zh"); }});
        ltJa.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("ja"); }});
        ltPo.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("pt"); }});
        ltRs.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("ru"); }});
        ltSk.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("sk"); }});
        ltSp.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("es"); }});
        ltPl.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("pl"); }});
        ltAr.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("ar"); }});
        ltBg.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("bg"); }});
        ltDa.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("da"); }});
        ltEl.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("el"); }});
        ltFi.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("fi"); }});
        ltHr.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("hr"); }});
        ltHu.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("hu"); }});
        ltKo.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("ko"); }});
        ltNl.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("nl"); }});
        ltRo.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("ro"); }});
        ltSl.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("sl"); }});
        ltSv.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("sv"); }});
        ltTh.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("th"); }});
        ltUk.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("uk"); }});
        ltVi.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("vi"); }});
        ltTr.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {dialog.cancel(); changeLanguage("tr"); }});
        // Plays when the dialog opens; changeLanguage plays it again when a row is picked.
        playButtonSound();
    }

    // Change language and restart Activity
    private void changeLanguage(String languageId) {
        playButtonSound();
        // Compared without case against the stored code, which defaults to "en"; choosing the
        // current language, such as "de" while "de" is stored, does nothing and does not restart.
        if (!languageId.equalsIgnoreCase(prefs.getString("languageIdString", "en"))) {
            // Apply new language
            prefs.edit().putString("languageIdString", languageId).apply();
            restartActivity();
        }
    }

    // Set locale
    private void applyLocale(String languageId) {
        // A locale built from the language code alone, with no country, so resources resolve by
        // language only.
        Locale locale = new Locale(languageId);
        // Sets the process-wide default as well as this context's resources, so the locale is used
        // both by code that formats with the default locale and by strings loaded from resources.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    // Restart the activity
    private void restartActivity() {
        // Reuses the current intent so the new instance starts the same way, and finishing first
        // removes the old instance from the back stack.
        Intent intent = getIntent();
        finish();
        launchActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // gamesHelper is assigned in onCreate, which always runs before onStart, so it is set by
        // this point.
        gamesHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the onStart call above, so the helper is started and stopped with the
        // visible life of the activity.
        gamesHelper.onStop();
    }

    private void initAchievementHelper() {
        // Runs once per creation from onCreate, before the games helper is set up.
        AchievementSync.sync(this, prefs);
    }

}
