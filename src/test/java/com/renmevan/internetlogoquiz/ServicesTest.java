/*
 * Covers the coin shop and the coins buttons. A pack bought while billing answers unpaid plays the
 * error sound, shows the unpaid snackbar and writes no prefs. A pack bought while paid adds its
 * coins and unlocks the app. The coins button on the categories, detail and list screens starts
 * the shop.
 */
package com.renmevan.internetlogoquiz;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.vending.billing.InAppBilling;
import com.renmevan.internetlogoquiz.activities.Activity_BuyCoins;
import com.renmevan.internetlogoquiz.activities.Activity_Categories;
import com.renmevan.internetlogoquiz.activities.Activity_LogoList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ServicesTest extends QuizTestCase {

    @Test
    public void coinPacksAreRefusedUnpaidAndAddTheirCoinsWhenPaid() {
        Activity_BuyCoins shop = start(Activity_BuyCoins.class);
        View screen = shop.getWindow().getDecorView();
        assertEquals("5", text(screen, R.id.txtHints));
        click(screen, R.id.ltPack1);
        assertTrue(played(R.raw.sound_error));
        assertEquals(string(R.string.buycoins_unpaid), snackbar(shop));
        // The default of 5 equals the starting balance shown above, so this also holds when the
        // key was never written.
        assertEquals(5, prefs().getInt("counterHintsInt", 5));
        assertFalse(prefs().getBoolean("unlockedAppBool", false));

        // The base class resets this after the test.
        InAppBilling.setAnswersPaid(true);
        click(screen, R.id.ltPack2);
        // Pack 2 adds 150, taking the balance from 5 to 155.
        assertEquals(155, prefs().getInt("counterHintsInt", 5));
        assertTrue(prefs().getBoolean("unlockedAppBool", false));
        assertEquals("155", text(screen, R.id.txtHints));
        click(screen, R.id.ltBack);
        assertTrue(shop.isFinishing());
    }

    @Test
    public void theCoinsButtonOfEachScreenOpensBuyCoins() {
        Activity[] screens = {start(Activity_Categories.class), startDetail("search", 0),
                start(Activity_LogoList.class, new Intent(RuntimeEnvironment.getApplication(), Activity_LogoList.class)
                        .putExtra("intentCategoryId", "search"))};
        for (Activity screen : screens) {
            click(screen.getWindow().getDecorView(), R.id.ltCoinsBtn);
            assertEquals(Activity_BuyCoins.class.getName(), nextStarted(screen).getComponent().getClassName());
        }
    }
}
