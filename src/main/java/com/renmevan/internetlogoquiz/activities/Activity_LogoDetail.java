/*
 * Runs one screen of a logo quiz: it shows the logo at the position passed in the launching
 * Intent, checks the answer on every keystroke, sells hints paid from the inherited hintCounter
 * balance, and saves progress in prefs. onCreate binds views, reads the Intent and saved counters,
 * then calls showLogo, which redraws the screen for logoPosition and branches on isLogoUnsolved. A
 * typed match or a paid skip goes through onAnswerCorrect, which scores the logo, stores the
 * solved count, clears the category's saved hint state and fills the result panel. Solved logos
 * are read-only, and two hint buttons then act as back and next.
 */
package com.renmevan.internetlogoquiz.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prefs.store.PrefsEditor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.renmevan.internetlogoquiz.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Uses prefs, hintCounter, questionCounter, titleText, coinsButton and helpers such as playSound
 * and randomInRange from BaseActivity; the fields below hold the state of the one logo on screen.
 */
public class Activity_LogoDetail extends BaseActivity {

    private EditText answerEdit;
    private ImageView logoImage, facebookHintImage, twitterHintImage, rateHintImage, squareHintImage, correctLetterHintImage, skipLogoHintImage;
    private RelativeLayout backLayout;
    private LinearLayout bottomLayout, levelLayout;
    private TextView lengthText, hintText, nameText,
            hintText1, hintText2, hintText3, hintText4, hintText5, hintText6, hintText7, hintText8, hintText9, hintText10, hintText11, hintText12,
            resultTitleText, resultCategoryText, resultCompleteText, resultLevelText, resultCoinsText, nextLogoButton;
    private FrameLayout facebookHintLayout, twitterHintLayout, rateHintLayout, squareHintLayout, correctLetterHintLayout, skipLogoHintLayout;
    private FrameLayout hintCell1, hintCell2, hintCell3, hintCell4, hintCell5, hintCell6, hintCell7, hintCell8, hintCell9, hintCell10, hintCell11, hintCell12;
    private LinearLayout resultLayout;

    private Animation fadeInAnim, fadeOutAnim;
    private Random random;
    /**
     * hintLetters holds three 4-letter strings built by buildSquareHints, one per hint square;
     * logoNames is the category's answer list indexed by logoPosition.
     */
    private String[] hintLetters, resultTexts, logoNames;
    /**
     * One entry per logo in the category; a value of 1 makes an unsolved logo load its drawable
     * with the _cutted suffix, and any other value loads the plain one.
     */
    private int[] cuttedFlags;
    /**
     * Spellings accepted for the current logo, rebuilt by buildAcceptedAnswers each time an
     * unsolved logo is shown.
     */
    private ArrayList<String> acceptedAnswers;
    private InterstitialAd interstitialAd;

    /**
     * The square flags mark which of the three letter squares are open for the current logo; they
     * feed the score deductions and are cleared after each solve. logoSkipped is set only by a
     * paid skip and reset by showLogo.
     */
    private boolean squareOneOpened, squareTwoOpened, squareThreeOpened, logoSkipped;
    /**
     * Counters mirrored from prefs and written back when they change; unlockedCount and
     * categoryScore are per category, the rest are totals across categories.
     */
    private int logoPosition, categoryLogoCount, unlockedCount, squareHintCount, categoryScore, skipLogoCount,
            perfectGuessCount, lettersRevealedCount, completeScoreCount;
    private String categoryId, categoryName;
    /**
     * Starts high so the first loaded interstitial shows at once; after a show it resets to 0, so
     * the next solve only raises it to 1 and the one after shows again, giving at most one ad
     * every second solve.
     */
    private int adAttemptCount = 99;

    /**
     * Selects which external page openSocialLink opens.
     */
    public enum SocialTarget {FACEBOOK, TWITTER}

    /**
     * Order matters: prefs must exist before readIntent reads saved counters, views must be bound
     * before the listeners and showLogo touch them, and readIntent and initLists must both run
     * before showLogo, which needs logoNames, cuttedFlags, random, hintLetters and
     * acceptedAnswers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrefs();
        setContentView(R.layout.activity_detail);
        bindViews();
        setListeners();
        loadAnimations();
        readIntent();
        initLists();
        refreshCounters();
        showLogo();
    }

    /**
     * Runs only while the unlockedAppBool flag is false; after a purchase interstitialAd stays
     * null, so onAnswerCorrect calls this again on each solve and nothing is loaded.
     */
    private void loadInterstitialAd() {
        final boolean purchased = prefs.getBoolean("unlockedAppBool", false);
        if (!purchased) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
            // Loads a fresh ad once the shown one is closed, so one can be ready for a later
            // solve.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadInterstitialAd();
                }
            });
        }
    }

    private void loadAnimations() {
        fadeInAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        fadeOutAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
    }

    /**
     * Absent extras fall back to position 0 and a count of 15.
     */
    private void readIntent() {
        Intent intent = getIntent();
        logoPosition = intent.getIntExtra("intentLogoPos", 0);
        // categoryLogoCount only drives the title and the first and last checks; the logo names
        // and flags come from resources.
        categoryLogoCount = intent.getIntExtra("intentCategoryCounter", 15);
        categoryId = intent.getStringExtra("intentCategoryId");
        categoryName = intent.getStringExtra("intentCategoryName");

        // Resolves the arrays by name: a category id c uses the array resources category_c and
        // category_c_cutted, so both must exist and cover every position the screen reaches;
        // getIdentifier gives 0 for an unknown name and the array lookup then throws.
        int logoNamesId = getResources().getIdentifier("category_" + categoryId, "array", getPackageName());
        logoNames = getResources().getStringArray(logoNamesId);
        int cuttedFlagsId = getResources().getIdentifier("category_" + categoryId + "_cutted", "array", getPackageName());
        cuttedFlags = getResources().getIntArray(cuttedFlagsId);

        // Number of logos solved in order. Positions below it count as guessed (see
        // isLogoUnsolved).
        unlockedCount = prefs.getInt("unlocked_" + categoryId, 0);
        // Sum of all per-logo scores earned in this category.
        categoryScore = prefs.getInt("score_" + categoryId, 0);

        // Totals shared across categories; each is raised in memory and written back when its hint
        // or event happens.
        skipLogoCount = prefs.getInt("counterSkipLogoInt", 0);
        squareHintCount = prefs.getInt("counterSquaresInt", 0);
        lettersRevealedCount = prefs.getInt("counterLettersInt", 0);
        perfectGuessCount = prefs.getInt("counterPerfectGuessInt", 0);
        completeScoreCount = prefs.getInt("counterScoreCompleteInt", 0);
    }

    private void initLists() {
        random = new Random();
        acceptedAnswers = new ArrayList<>();
        // Fixed at three entries, one per hint square.
        hintLetters = new String[3];
        // Supplies the random headline of the result panel.
        resultTexts = getResources().getStringArray(R.array.result_text);
    }

    private void bindViews() {
        backLayout = (RelativeLayout) findViewById(R.id.ltBack);
        resultLayout = (LinearLayout) findViewById(R.id.ltResult);
        bottomLayout = (LinearLayout) findViewById(R.id.ltBottom);
        facebookHintImage = (ImageView) findViewById(R.id.imgHintFb);
        twitterHintImage = (ImageView) findViewById(R.id.imgHintTw);
        rateHintImage = (ImageView) findViewById(R.id.imgHintRate);
        squareHintImage = (ImageView) findViewById(R.id.imgHintSquare);
        correctLetterHintImage = (ImageView) findViewById(R.id.imgHintCorrectLt);
        skipLogoHintImage = (ImageView) findViewById(R.id.imgHintSkipLogo);
        facebookHintLayout = (FrameLayout) findViewById(R.id.ltHintFb);
        twitterHintLayout = (FrameLayout) findViewById(R.id.ltHintTw);
        rateHintLayout = (FrameLayout) findViewById(R.id.ltHintRate);
        squareHintLayout = (FrameLayout) findViewById(R.id.ltHintSquare);
        correctLetterHintLayout = (FrameLayout) findViewById(R.id.ltHintCorrectLt);
        skipLogoHintLayout = (FrameLayout) findViewById(R.id.ltHintSkipLogo);
        logoImage = (ImageView) findViewById(R.id.imgLogo);
        questionsText = (TextView) findViewById(R.id.txtQuestions);
        hintsText = (TextView) findViewById(R.id.txtHints);
        coinsButton = (LinearLayout) findViewById(R.id.ltCoinsBtn);
        levelLayout = (LinearLayout) findViewById(R.id.ltLevel);
        titleText = (TextView) findViewById(R.id.txtTitle);
        hintText = (TextView) findViewById(R.id.txtHint);
        lengthText = (TextView) findViewById(R.id.txtLength);
        hintCell1 = (FrameLayout) findViewById(R.id.ltHint1);
        hintCell2 = (FrameLayout) findViewById(R.id.ltHint2);
        hintCell3 = (FrameLayout) findViewById(R.id.ltHint3);
        hintCell4 = (FrameLayout) findViewById(R.id.ltHint4);
        hintCell5 = (FrameLayout) findViewById(R.id.ltHint5);
        hintCell6 = (FrameLayout) findViewById(R.id.ltHint6);
        hintCell7 = (FrameLayout) findViewById(R.id.ltHint7);
        hintCell8 = (FrameLayout) findViewById(R.id.ltHint8);
        hintCell9 = (FrameLayout) findViewById(R.id.ltHint9);
        hintCell10 = (FrameLayout) findViewById(R.id.ltHint10);
        hintCell11 = (FrameLayout) findViewById(R.id.ltHint11);
        hintCell12 = (FrameLayout) findViewById(R.id.ltHint12);
        hintText1 = (TextView) findViewById(R.id.txtHint1);
        hintText2 = (TextView) findViewById(R.id.txtHint2);
        hintText3 = (TextView) findViewById(R.id.txtHint3);
        hintText4 = (TextView) findViewById(R.id.txtHint4);
        hintText5 = (TextView) findViewById(R.id.txtHint5);
        hintText6 = (TextView) findViewById(R.id.txtHint6);
        hintText7 = (TextView) findViewById(R.id.txtHint7);
        hintText8 = (TextView) findViewById(R.id.txtHint8);
        hintText9 = (TextView) findViewById(R.id.txtHint9);
        hintText10 = (TextView) findViewById(R.id.txtHint10);
        hintText11 = (TextView) findViewById(R.id.txtHint11);
        hintText12 = (TextView) findViewById(R.id.txtHint12);
        resultTitleText = (TextView) findViewById(R.id.txtResultTitle);
        resultCategoryText = (TextView) findViewById(R.id.txtResultCat);
        resultCompleteText = (TextView) findViewById(R.id.txtResultComplete);
        resultLevelText = (TextView) findViewById(R.id.txtResultLevel);
        resultCoinsText = (TextView) findViewById(R.id.txtResultCoins);
        nextLogoButton = (TextView) findViewById(R.id.btnNextLogo);
        nameText = (TextView) findViewById(R.id.txtName);
        answerEdit = (EditText) findViewById(R.id.editAnswer);
        // Typed letters are forced to upper case, matching the letters that buildSquareHints
        // upper-cases and appendLetter inserts.
        answerEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // Fires on every edit, including the setText calls in showLogo, so clearing the field
        // there also resets the icon and background through the empty branch below.
        answerEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void afterTextChanged(Editable s) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows typed against expected length, for example 3 / 5, and resets the colour to
                // grey before the checks below recolour it.
                lengthText.setText(s.length() + " / " + logoNames[logoPosition].length());
                hintText.setText(categoryName);
                lengthText.setTextColor(0xFFADADAD);
                if (s.length() > 0) {
                    // A match adds one coin to the hintCounter balance, saved under
                    // counterHintsInt, before onAnswerCorrect runs; a paid skip reaches
                    // onAnswerCorrect without this increment.
                    if (isAnswerCorrect(s.toString())) {
                        answerEdit.setBackgroundResource(R.drawable.edit_text_correct_drawable);
                        answerEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.result_correct, 0);
                        lengthText.setTextColor(0xFF4CAF50);
                        prefs.edit().putInt("counterHintsInt", ++hintCounter).apply();
                        onAnswerCorrect();
                    } else {
                        answerEdit.setBackgroundResource(R.drawable.edit_text_wrong_drawable);
                        answerEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.result_wrong, 0);
                    }
                    // Runs after the match test, so the red length colour can follow either branch
                    // once the input is longer than the stored name.
                    if (s.length() > logoNames[logoPosition].length())
                        lengthText.setTextColor(0xFFE7492E);
                } else {
                    answerEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.result_edit, 0);
                    answerEdit.setBackgroundResource(R.drawable.edit_text_drawable);
                }
            }
        });
    }

    /**
     * Shared finish for a typed match and a paid skip: hides the keyboard, fills the result panel,
     * scores the logo, persists progress, clears the hint state saved for the category and then
     * may show an interstitial.
     */
    private void onAnswerCorrect() {

        playSound(R.raw.sound_logo_guessed);
        // Keyboard is hidden before the result panel fades in over the screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(answerEdit.getWindowToken(), 0);

        resultLayout.startAnimation(fadeInAnim);
        resultLayout.setVisibility(View.VISIBLE);
        // The completed count is position + 1 and the next level shown is position + 2; at
        // position 4 the panel reads 5 and 6.
        resultTitleText.setText(resultTexts[randomInRange(0, resultTexts.length - 1)]);
        resultCategoryText.setText(logoNames[logoPosition]);
        resultCompleteText.setText(" " + (logoPosition + 1) + " ");
        resultLevelText.setText("" + (logoPosition + 2));
        resultCoinsText.setText(" 1");

        // Compares against a fixed 15 rather than categoryLogoCount; at position 14 the next level
        // would be 16, so the level row is hidden.
        if (logoPosition + 2 > 15) {
            levelLayout.setVisibility(View.GONE);
        } else levelLayout.setVisibility(View.VISIBLE);

        // Each hint used lowers the score for this logo
        int scoreCorrect = 100;
        // Example: opening squares one and two plus the letters gives 100 - 10 - 15 - 30 = 45; all
        // three squares, the letters and a skip give 100 - 45 - 30 - 50 = -25, which is added as
        // it is.
        if(squareThreeOpened) scoreCorrect -= 20;
        if(squareTwoOpened) scoreCorrect -= 15;
        if(squareOneOpened) scoreCorrect -= 10;
        // The letter hint is detected from nameText being visible; on an unsolved logo showLogo
        // leaves it invisible unless revealLetterHint has run.
        if(nameText.getVisibility() == View.VISIBLE) scoreCorrect -= 30;
        if(logoSkipped) scoreCorrect -= 50;
        categoryScore += scoreCorrect;
        completeScoreCount += scoreCorrect;

        PrefsEditor editor = prefs.edit();
        // Counts a perfect guess only when the untrimmed text equals the stored name ignoring
        // case, so an accepted variant such as one without spaces, or a skip with other text in
        // the field, does not count.
        if (answerEdit.getText().toString().equalsIgnoreCase(logoNames[logoPosition]))
            editor.putInt("counterPerfectGuessInt", ++perfectGuessCount);
        // Stores position + 1, which also marks every earlier position as solved. isLogoUnsolved
        // is false for this logo from now on.
        editor.putInt("unlocked_" + categoryId, logoPosition + 1);
        editor.putInt("counterScoreCompleteInt", completeScoreCount);
        editor.putInt("score_" + categoryId, categoryScore);
        editor.putInt("counterQuestionsInt", ++questionCounter);
        editor.commit();
        // The read-back relies on commit having stored the new value before getInt runs.
        unlockedCount = prefs.getInt("unlocked_" + categoryId, 0);
        // Clearing the square flags and the category's square_ and letters_ keys means the next
        // unsolved logo starts with no hints open and showLogo replays none.
        squareOneOpened = false;
        squareTwoOpened = false;
        squareThreeOpened = false;
        editor = prefs.edit();
        editor.putInt("square_" + categoryId, 0);
        editor.putBoolean("letters_" + categoryId, false);
        editor.commit();

        refreshCounters();

        // With no ad object yet this solve only starts loading; with one, it is shown when loaded
        // and at least one solve has passed since the last show, otherwise the attempt count
        // rises.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded() && adAttemptCount >= 1) {
                adAttemptCount = 0;
                interstitialAd.show();
            } else adAttemptCount++;
        } else loadInterstitialAd();
    }

    /**
     * Trims the input and compares it, ignoring case, with each spelling in acceptedAnswers; for a
     * stored ST. JOHN, typing st john matches the variant with the dot removed.
     */
    private boolean isAnswerCorrect(String input) {
        boolean result = false;
        for (String answer : acceptedAnswers)
            if (input.trim().equalsIgnoreCase(answer)) result = true;
        return result;
    }

    /**
     * Two hint buttons are reused: on a solved logo the letter-hint button steps forward and the
     * tweet button steps back, matching the arrow icons that showLogo sets.
     */
    private void setListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithFade();
            }
        });
        coinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBuyCoins();
            }
        });
        squareHintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is offered while any of the three squares is still closed; once all
                // are open a tap does nothing. showLogo hides this button on solved logos, so no
                // solved check is made here.
                if (!squareOneOpened || !squareTwoOpened || !squareThreeOpened) {
                    final View dialogView = LayoutInflater.from(Activity_LogoDetail.this).inflate(R.layout.dialog_basic_coins_squares, null);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Activity_LogoDetail.this);
                    dialog.setView(dialogView);
                    final TextView dialogTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
                    final TextView dialogDesc = (TextView) dialogView.findViewById(R.id.txtDesc);
                    final TextView dialogCoins = (TextView) dialogView.findViewById(R.id.txtCoins);
                    final TextView dialogOk = (TextView) dialogView.findViewById(R.id.btnOk);
                    final TextView dialogCancel = (TextView) dialogView.findViewById(R.id.btnCancel);
                    dialog.setCancelable(true);
                    final AlertDialog coinsDialog = dialog.create();
                    coinsDialog.show();
                    dialogTitle.setText(getResources().getString(R.string.square_lt_title));
                    dialogDesc.setText(getResources().getString(R.string.square_lt_desc));
                    dialogCoins.setText(String.valueOf(1));
                    dialogOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playButtonSound();
                            coinsDialog.cancel();
                            // Costs 1 coin; with a lower balance the dialog just closes and
                            // nothing is revealed, otherwise the next closed square opens and its
                            // stage is saved.
                            if (hintCounter >= 1) {
                                hintCounter -= 1;
                                prefs.edit().putInt("counterHintsInt", hintCounter).putInt("counterSquaresInt", ++squareHintCount).apply();
                                refreshCounters();
                                revealSquareHint();
                            }
                        }
                    });
                    dialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playButtonSound();
                            coinsDialog.cancel();
                        }
                    });
                }
            }
        });
        correctLetterHintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a solved logo this button acts as next and moves one position forward;
                // showLogo hides it on the last logo.
                if(isLogoUnsolved()) {
                    playButtonSound();
                    // The purchase dialog appears only while the letters are not yet shown; after
                    // that a tap just plays the click sound.
                    if (nameText.getVisibility() == View.INVISIBLE) {
                        final View dialogView = LayoutInflater.from(Activity_LogoDetail.this).inflate(R.layout.dialog_basic_coins_correctlt, null);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(Activity_LogoDetail.this);
                        dialog.setView(dialogView);
                        final TextView dialogTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
                        final TextView dialogDesc = (TextView) dialogView.findViewById(R.id.txtDesc);
                        final TextView dialogCoins = (TextView) dialogView.findViewById(R.id.txtCoins);
                        final TextView dialogOk = (TextView) dialogView.findViewById(R.id.btnOk);
                        final TextView dialogCancel = (TextView) dialogView.findViewById(R.id.btnCancel);
                        dialog.setCancelable(true);
                        final AlertDialog coinsDialog = dialog.create();
                        coinsDialog.show();
                        dialogTitle.setText(getResources().getString(R.string.correct_lt_title));
                        dialogDesc.setText(getResources().getString(R.string.correct_lt_desc));
                        dialogCoins.setText(" 3");
                        dialogOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                coinsDialog.cancel();
                                // Costs 3 coins; the success sound plays only when the letters are
                                // actually revealed, the click sound otherwise.
                                if (hintCounter >= 3) {
                                    playSound(R.raw.sound_logo_guessed);
                                    hintCounter -= 3;
                                    prefs.edit().putInt("counterHintsInt", hintCounter).putInt("counterLettersInt", ++lettersRevealedCount).apply();
                                    refreshCounters();
                                    revealLetterHint();
                                } else playButtonSound();
                            }
                        });
                        dialogCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playButtonSound();
                                coinsDialog.cancel();
                            }
                        });
                    }
                } else shiftLogoIndex(1);
            }
        });
        skipLogoHintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No solved check is made because showLogo hides the skip button on solved logos.
                final View dialogView = LayoutInflater.from(Activity_LogoDetail.this).inflate(R.layout.dialog_basic_coins, null);
                AlertDialog.Builder dialog = new AlertDialog.Builder(Activity_LogoDetail.this);
                dialog.setView(dialogView);
                final TextView dialogTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
                final TextView dialogDesc = (TextView) dialogView.findViewById(R.id.txtDesc);
                final TextView dialogCoins = (TextView) dialogView.findViewById(R.id.txtCoins);
                final TextView dialogOk = (TextView) dialogView.findViewById(R.id.btnOk);
                final TextView dialogCancel = (TextView) dialogView.findViewById(R.id.btnCancel);
                dialog.setCancelable(true);
                final AlertDialog coinsDialog = dialog.create();
                coinsDialog.show();
                dialogTitle.setText(getResources().getString(R.string.skip_logo_lt_title));
                dialogDesc.setText(getResources().getString(R.string.skip_logo_lt_desc));
                dialogCoins.setText(" 5");
                dialogOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        coinsDialog.cancel();
                        // Costs 5 coins and marks the logo as skipped, so onAnswerCorrect takes 50
                        // off its score while saving it as solved like a typed answer.
                        if (hintCounter >= 5) {
                            logoSkipped = true;
                            hintCounter -= 5;
                            prefs.edit().putInt("counterHintsInt", hintCounter).putInt("counterSkipLogoInt", ++skipLogoCount).apply();
                            refreshCounters();
                            onAnswerCorrect();
                        } else playButtonSound();
                    }
                });
                dialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        coinsDialog.cancel();
                    }
                });
            }
        });
        nextLogoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultLayout.startAnimation(fadeOutAnim);
                resultLayout.setVisibility(View.INVISIBLE);
                // Advancing lands on position + 1, which is the first unsolved position because
                // onAnswerCorrect just stored it as the solved count; past the last logo the
                // screen closes instead.
                if (!isLastLogo()) {
                    logoPosition++;
                    playButtonSound();
                    showLogo();
                } else finishWithFade();
            }
        });
        facebookHintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSocialLink(SocialTarget.FACEBOOK);
            }
        });
        twitterHintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unsolved: opens the TWITTER target page. Solved: steps back one logo; showLogo
                // hides this button on the first solved logo, so the index cannot go below 0 this
                // way.
                if (isLogoUnsolved()) {
                    openSocialLink(SocialTarget.TWITTER);
                } else shiftLogoIndex(-1);
            }
        });
        rateHintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound();
                // resolveActivity is checked first so a device with no handler for the market
                // scheme gets a toast instead of a failed launch.
                Uri link = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, link);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    launchActivity(intent);
                } else
                    Toast.makeText(Activity_LogoDetail.this, getResources().getString(R.string.error_intent), Toast.LENGTH_SHORT).show();
            }
        });
        // Each letter cell appends its shown letter to the answer; cells of closed squares are
        // GONE and so cannot be tapped.
        hintText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText1.getText().toString());
            }
        });
        hintText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText2.getText().toString());
            }
        });
        hintText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText3.getText().toString());
            }
        });
        hintText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText4.getText().toString());
            }
        });
        hintText5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText5.getText().toString());
            }
        });
        hintText6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText6.getText().toString());
            }
        });
        hintText7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText7.getText().toString());
            }
        });
        hintText8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText8.getText().toString());
            }
        });
        hintText9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText9.getText().toString());
            }
        });
        hintText10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText10.getText().toString());
            }
        });
        hintText11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText11.getText().toString());
            }
        });
        hintText12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appendLetter(hintText12.getText().toString());
            }
        });
    }

    private void appendLetter(String letter) {
        playButtonSound();
        // Appending fires the same text watcher as typing, so the length counter and the answer
        // check update at once.
        answerEdit.append(letter);
    }

    /**
     * Opens the first of the three squares whose flag is still false and saves its stage, 1, 2 or
     * 3, under square_ plus the category id so showLogo can reopen as many later; with all open it
     * does nothing. Each square shows the four characters of one hintLetters entry, so
     * buildSquareHints must have run for this logo.
     */
    private void revealSquareHint() {
        if (!squareOneOpened) {
            prefs.edit().putInt("square_" + categoryId, 1).apply();
            squareOneOpened = true;
            hintText1.setText("" + hintLetters[0].charAt(0));
            hintText2.setText("" + hintLetters[0].charAt(1));
            hintText3.setText("" + hintLetters[0].charAt(2));
            hintText4.setText("" + hintLetters[0].charAt(3));
            hintCell1.startAnimation(fadeInAnim);
            hintCell2.startAnimation(fadeInAnim);
            hintCell3.startAnimation(fadeInAnim);
            hintCell4.startAnimation(fadeInAnim);
            hintCell1.setVisibility(View.VISIBLE);
            hintCell2.setVisibility(View.VISIBLE);
            hintCell3.setVisibility(View.VISIBLE);
            hintCell4.setVisibility(View.VISIBLE);
        } else if (!squareTwoOpened) {
            prefs.edit().putInt("square_" + categoryId, 2).apply();
            squareTwoOpened = true;
            hintText5.setText("" + hintLetters[1].charAt(0));
            hintText6.setText("" + hintLetters[1].charAt(1));
            hintText7.setText("" + hintLetters[1].charAt(2));
            hintText8.setText("" + hintLetters[1].charAt(3));
            hintCell5.startAnimation(fadeInAnim);
            hintCell6.startAnimation(fadeInAnim);
            hintCell7.startAnimation(fadeInAnim);
            hintCell8.startAnimation(fadeInAnim);
            hintCell5.setVisibility(View.VISIBLE);
            hintCell6.setVisibility(View.VISIBLE);
            hintCell7.setVisibility(View.VISIBLE);
            hintCell8.setVisibility(View.VISIBLE);
        } else if (!squareThreeOpened) {
            prefs.edit().putInt("square_" + categoryId, 3).apply();
            squareThreeOpened = true;
            hintText9.setText("" + hintLetters[2].charAt(0));
            hintText10.setText("" + hintLetters[2].charAt(1));
            hintText11.setText("" + hintLetters[2].charAt(2));
            hintText12.setText("" + hintLetters[2].charAt(3));
            hintCell9.startAnimation(fadeInAnim);
            hintCell10.startAnimation(fadeInAnim);
            hintCell11.startAnimation(fadeInAnim);
            hintCell12.startAnimation(fadeInAnim);
            hintCell9.setVisibility(View.VISIBLE);
            hintCell10.setVisibility(View.VISIBLE);
            hintCell11.setVisibility(View.VISIBLE);
            hintCell12.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a masked name: every position starts as a dash and each of the revealLetters passes
     * copies the character at a position taken from randomInRange.
     */
    private void revealLetterHint() {
        // Names of 6 to 10 characters keep the default of 4 revealed letters
        int revealLetters = 4;
        char[] answer = logoNames[logoPosition].toCharArray();
        char[] output = new char[answer.length];
        if (answer.length == 3) {
            revealLetters = 1;
        } else if (answer.length == 4) {
            revealLetters = 1;
        } else if (answer.length == 5) {
            revealLetters = 2;
        } else if (answer.length <= 5 || answer.length >= 11) {
            revealLetters = answer.length >= 11 && answer.length < 16 ? 6 : answer.length >= 16 ? 8 : 3;
        }
        for (int i = 0; i < answer.length; i++)
            output[i] = '-';
        do {
            int position = randomInRange(0, answer.length);
            output[position] = answer[position];
        } while (--revealLetters > 0);
        // A revealed space becomes five spaces and each dash becomes space, dash, space, so CAT
        // with only A revealed, -A-, prints as " - A - ".
        String dash = String.valueOf(output);
        dash = dash.replaceAll("[ ]", "     ");
        dash = dash.replaceAll("-", " - ");
        nameText.setText(dash.toUpperCase());
        nameText.startAnimation(fadeInAnim);
        nameText.setVisibility(View.VISIBLE);
        // Sets letters_ for the category so showLogo runs this again on return; the positions are
        // drawn anew each time, so a reopened hint may show other letters.
        prefs.edit().putBoolean("letters_" + categoryId, true).apply();
    }

    /**
     * No bounds check here: callers rely on showLogo hiding the back button on the first logo and
     * the next button on the last.
     */
    private void shiftLogoIndex(int index) {
        logoPosition = logoPosition + index;
        playButtonSound();
        showLogo();
    }

    /**
     * Redraws the whole screen for logoPosition. The twelve letter cells are hidden first; the
     * unsolved branch then resets the input and hint buttons and replays any hints saved for the
     * category, while the solved branch shows the answer read-only and turns two hint buttons into
     * arrows.
     */
    private void showLogo() {
        String category = getResources().getString(R.string.category_logo) + " " + (logoPosition + 1) + "/" + categoryLogoCount;
        titleText.setText(category);
        hintText.setText(categoryName);
        logoSkipped = false;
        hintCell1.setVisibility(View.GONE);
        hintCell2.setVisibility(View.GONE);
        hintCell3.setVisibility(View.GONE);
        hintCell4.setVisibility(View.GONE);
        hintCell5.setVisibility(View.GONE);
        hintCell6.setVisibility(View.GONE);
        hintCell7.setVisibility(View.GONE);
        hintCell8.setVisibility(View.GONE);
        hintCell9.setVisibility(View.GONE);
        hintCell10.setVisibility(View.GONE);
        hintCell11.setVisibility(View.GONE);
        hintCell12.setVisibility(View.GONE);
        if (isLogoUnsolved()) {
            twitterHintLayout.setVisibility(View.VISIBLE);
            correctLetterHintLayout.setVisibility(View.VISIBLE);
            answerEdit.setText("");
            answerEdit.setEnabled(true);
            // Starts the counter at 0 over the name length, for example 0 / 5.
            lengthText.setText("0" + " / " + logoNames[logoPosition].length());
            lengthText.setTextColor(0xFFADADAD);
            answerEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.result_edit, 0);
            answerEdit.setBackgroundResource(R.drawable.edit_text_drawable);
            facebookHintLayout.setVisibility(View.VISIBLE);
            rateHintLayout.setVisibility(View.VISIBLE);
            squareHintLayout.setVisibility(View.VISIBLE);
            skipLogoHintLayout.setVisibility(View.VISIBLE);
            twitterHintImage.setImageResource(R.drawable.hint_tw);
            correctLetterHintImage.setImageResource(R.drawable.hint_correct_lt);
            // The drawable name is the category id, an underscore and position + 1, plus _cutted
            // when cuttedFlags marks this position; position 4 with flag 1 gives
            // <categoryId>_5_cutted.
            String logoName = categoryId + "_" + (logoPosition + 1) + ((cuttedFlags[logoPosition] == 1) ? "_cutted" : "");
            int resID = getApplicationContext().getResources().getIdentifier(logoName, "drawable", getApplicationContext().getPackageName());
            logoImage.setImageResource(resID);
            // Answers and square letters are rebuilt for this logo before any saved hint is
            // replayed, because revealSquareHint reads hintLetters; the filler letters are random,
            // so they differ from a previous visit.
            buildAcceptedAnswers();
            buildSquareHints();
            // Replays the saved stage: each revealSquareHint call opens the next closed square, so
            // a saved 2 opens squares one and two, given the flags start false as they do on
            // creation and after a solve.
            int openedSquare = prefs.getInt("square_" + categoryId, 0);
            if (openedSquare >= 1) revealSquareHint();
            if (openedSquare >= 2) revealSquareHint();
            if (openedSquare >= 3) revealSquareHint();
            if (prefs.getBoolean("letters_" + categoryId, false)) {
                revealLetterHint();
            } else nameText.setVisibility(View.INVISIBLE);
        } else {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(logoNames[logoPosition]);
            answerEdit.setText(logoNames[logoPosition]);
            answerEdit.setEnabled(false);
            lengthText.setText(logoNames[logoPosition].length() + " / " + logoNames[logoPosition].length());
            lengthText.setTextColor(0xFF4CAF50);
            answerEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.result_correct, 0);
            answerEdit.setBackgroundResource(R.drawable.edit_text_correct_drawable);
            // Solved logos always use the uncut drawable.
            String logoName = categoryId + "_" + (logoPosition + 1);
            int resID = getApplicationContext().getResources().getIdentifier(logoName, "drawable", getApplicationContext().getPackageName());
            logoImage.setImageResource(resID);
            facebookHintLayout.setVisibility(View.GONE);
            rateHintLayout.setVisibility(View.GONE);
            squareHintLayout.setVisibility(View.GONE);
            skipLogoHintLayout.setVisibility(View.GONE);
            twitterHintImage.setImageResource(R.drawable.hint_step_back);
            correctLetterHintImage.setImageResource(R.drawable.hint_step_next);
            bottomLayout.startAnimation(fadeInAnim);
            // Hides the back arrow on the first logo and the next arrow on the last, keeping
            // shiftLogoIndex within 0 and categoryLogoCount - 1.
            if (isFirstLogo()) {
                twitterHintLayout.setVisibility(View.GONE);
                correctLetterHintLayout.setVisibility(View.VISIBLE);
            } else if (isLastLogo()) {
                correctLetterHintLayout.setVisibility(View.GONE);
                twitterHintLayout.setVisibility(View.VISIBLE);
            } else {
                correctLetterHintLayout.setVisibility(View.VISIBLE);
                twitterHintLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Spreads the name's letters, spaces removed, over the three squares so each gets one or two
     * real letters, then pads each to four random-filled characters. PLANET gives AN, LE and PT
     * before padding; characters after the sixth are never used. Names shorter than 3 after
     * removing spaces leave the array unchanged.
     */
    private void buildSquareHints() {
        String name = logoNames[logoPosition].replaceAll(" ", "");
        if (name.length() == 3) {
            hintLetters[0] = "" + name.charAt(1);
            hintLetters[1] = "" + name.charAt(0);
            hintLetters[2] = "" + name.charAt(2);
        } else if (name.length() == 4) {
            hintLetters[0] = "" + name.charAt(1) + name.charAt(3);
            hintLetters[1] = "" + name.charAt(0);
            hintLetters[2] = "" + name.charAt(2);
        } else if (name.length() == 5) {
            hintLetters[0] = "" + name.charAt(0) + name.charAt(2);
            hintLetters[1] = "" + name.charAt(1) + name.charAt(4);
            hintLetters[2] = "" + name.charAt(3);
        } else if (name.length() > 5) {
            hintLetters[0] = "" + name.charAt(2) + name.charAt(3);
            hintLetters[1] = "" + name.charAt(1) + name.charAt(4);
            hintLetters[2] = "" + name.charAt(0) + name.charAt(5);
        }
        for (int i = 0; i < hintLetters.length; i++) {
            String hint = hintLetters[i];
            // A one-letter seed gets three random letters and a two-letter seed two, so every
            // entry is four long, as the charAt(0) to charAt(3) calls in revealSquareHint require;
            // the real letters always come first.
            int fillerCount = (hint.length() == 1) ? 3 : 2;
            for (int k = 0; k < fillerCount; k++) {
                // nextInt(26) added to 'a' yields a lowercase letter from a to z, upper-cased with
                // the rest of the entry below.
                char letter = (char) (random.nextInt(26) + 'a');
                hint += letter;
            }
            hintLetters[i] = hint.toUpperCase();
        }
    }

    /**
     * Each variant replaces a single character class, so a name mixing dots and spaces gets no
     * variant with both removed. For X-RAY the list holds X-RAY, X RAY and XRAY plus unchanged
     * duplicates.
     */
    private void buildAcceptedAnswers() {
        acceptedAnswers.clear();
        acceptedAnswers.add(logoNames[logoPosition]);
        acceptedAnswers.add(logoNames[logoPosition].replaceAll(" ", ""));
        acceptedAnswers.add(logoNames[logoPosition].replaceAll("[.]", " "));
        acceptedAnswers.add(logoNames[logoPosition].replaceAll("[.]", ""));
        acceptedAnswers.add(logoNames[logoPosition].replaceAll("[-]", " "));
        acceptedAnswers.add(logoNames[logoPosition].replaceAll("[-]", ""));
        acceptedAnswers.add(logoNames[logoPosition].replaceAll("[&]", " "));
        acceptedAnswers.add(logoNames[logoPosition].replaceAll("[&]", ""));
    }

    /**
     * True while the logo is still unanswered, because its position is at or past the solved
     * count.
     */
    private boolean isLogoUnsolved() {
        return unlockedCount <= logoPosition;
    }

    /**
     * With the solved view this hides the back arrow at position 0.
     */
    private boolean isFirstLogo() {
        return logoPosition <= 0;
    }

    /**
     * The last position is categoryLogoCount - 1; with the default count of 15 that is 14.
     */
    private boolean isLastLogo() {
        return logoPosition >= categoryLogoCount - 1;
    }

    /**
     * Any exception thrown while opening the page is caught and printed, so it does not propagate
     * out of the click handler; each target maps to one fixed address.
     */
    public void openSocialLink(SocialTarget target) {
        try {
            playButtonSound();
            if (target == SocialTarget.FACEBOOK)
                openUri("https://www.facebook.com/example.page");
            else if (target == SocialTarget.TWITTER)
                openUri("https://twitter.com/example_user");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
