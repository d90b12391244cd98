/*
 * Sells coin packs: each of the three pack tiles is tied to one index into the parallel PACK_IDS
 * and PACK_COINS arrays, and a click runs a billing purchase for that id. onCreate must keep its
 * order (prefs, layout, view lookup, listeners, counter refresh), because each step uses what the
 * one before set up. A paid purchase plays a sound, writes the new coin total and the bought flag
 * in one commit, then refreshes the counters. A refused one plays the error sound and shows a
 * snackbar.
 */
package com.renmevan.internetlogoquiz.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;
import com.renmevan.internetlogoquiz.R;

/**
 * Coin packs bought through in-app billing. A paid pack adds its coins to the hint counter and
 * marks the app as bought; an unpaid one adds nothing.
 */
public class Activity_BuyCoins extends BaseActivity {

    /** Coins and product id of each pack, in the order of the pack tiles. */
    private static final int[] PACK_COINS = {50, 150, 400};
    /**
     * Must stay the same length as PACK_COINS and packLayouts, since index i of each describes
     * tile i; the third tile buys coins_400 and adds 400 coins.
     */
    private static final String[] PACK_IDS = {"coins_50", "coins_150", "coins_400"};

    private RelativeLayout backLayout;
    private FrameLayout[] packLayouts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrefs();
        setContentView(R.layout.activity_buycoins);
        bindViews();
        bindClickListeners();
        refreshCounters();
    }

    private void bindViews() {
        backLayout = (RelativeLayout) findViewById(R.id.ltBack);
        questionsText = (TextView) findViewById(R.id.txtQuestions);
        hintsText = (TextView) findViewById(R.id.txtHints);
        packLayouts = new FrameLayout[] {(FrameLayout) findViewById(R.id.ltPack1),
                (FrameLayout) findViewById(R.id.ltPack2), (FrameLayout) findViewById(R.id.ltPack3)};
    }

    private void bindClickListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithFade();
            }
        });
        for (int i = 0; i < packLayouts.length; i++) {
            // The copy is needed because the anonymous listener can capture only a final local,
            // and i keeps changing; each listener keeps its own tile index.
            final int pack = i;
            packLayouts[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buyPack(pack);
                }
            });
        }
    }

    private void buyPack(int pack) {
        // The tile index picks both the id and the coin count: with hintCounter at 12, the second
        // tile (pack 1) commits 12 + 150 = 162.
        if (InAppBilling.purchase(PACK_IDS[pack])) {
            playSound(R.raw.sound_logo_guessed);
            // A buyer gets no interstitials (see Activity_LogoDetail.loadInterstitialAd).
            prefs.edit().putInt("counterHintsInt", hintCounter + PACK_COINS[pack])
                    .putBoolean("unlockedAppBool", true).commit();
            refreshCounters();
        } else {
            playSound(R.raw.sound_error);
            showSnackbar(getResources().getString(R.string.buycoins_unpaid));
        }
    }
}
