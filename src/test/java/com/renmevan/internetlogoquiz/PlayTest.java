/*
 * Plays through the categories, the logo grid and the logo screen with Robolectric, and tests
 * CategoryAdapter and GameGridAdapter directly. The tests set the game's rules by example. A
 * category row i opens at 10 x i points or through its group's installed partner app, and grid
 * cells open up to the unlocked count. A right answer adds score and a coin, while hints cost
 * coins and lower the logo's score. Saved keys such as unlocked_ and score_ plus the category id
 * are seeded before a screen starts and read back afterwards.
 */
package com.renmevan.internetlogoquiz;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmevan.internetlogoquiz.activities.Activity_Categories;
import com.renmevan.internetlogoquiz.activities.Activity_LogoDetail;
import com.renmevan.internetlogoquiz.activities.Activity_LogoList;
import com.renmevan.internetlogoquiz.adapter.CategoryAdapter;
import com.renmevan.internetlogoquiz.adapter.GameGridAdapter;
import com.renmevan.internetlogoquiz.model.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayTest extends QuizTestCase {

    /**
     * Builds the row's view with the adapter and passes it to performItemClick, with the position
     * as id. It then idles, so posted work such as dialogs and started activities is finished
     * before the asserts.
     */
    private static void clickItem(AbsListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Returns the resource id the drawable was created from, so image checks compare resource ids,
     * not bitmaps.
     */
    private static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Extras for category 0, the search category with 15 logos, as the categories screen sends
     * them.
     */
    private static Intent gridIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), Activity_LogoList.class).putExtra("intentCategoryPos", 0)
                .putExtra("intentCategoryId", "search").putExtra("intentCategoryCounter", 15)
                .putExtra("intentCategoryName", "Search engines");
    }

    @Test
    public void categoriesOpenAnUnlockedRowOfferAnAppForALockedOneAndRefuseTheRest() {
        Activity_Categories categories = start(Activity_Categories.class);
        ListView list = categories.findViewById(R.id.list);
        // Row 0 is open with no points.
        clickItem(list, 0);
        Intent grid = nextStarted(categories);
        assertEquals(Activity_LogoList.class.getName(), grid.getComponent().getClassName());
        assertEquals("search", grid.getStringExtra("intentCategoryId"));
        assertEquals("Search engines", grid.getStringExtra("intentCategoryName"));
        assertEquals(15, grid.getIntExtra("intentCategoryCounter", 0));

        // Row 7 is locked with no points. Its dialog offers a partner app, and the description
        // leads with the 70 points the row needs.
        clickItem(list, 7);
        View dialog = dialogView();
        assertEquals("Jumb Cube, Jump", text(dialog, R.id.txtAppName));
        assertTrue(text(dialog, R.id.txtDesc).startsWith("70 "));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.renmevan.jumpcubejump"));
        handled(market);
        click(dialog, R.id.txtInstall);
        assertTrue(market.filterEquals(nextStarted(categories)));
        assertNull(dialogView());
        // Row 3 gets a dialog too, closed with its OK button.
        clickItem(list, 3);
        click(dialogView(), R.id.btnOk);
        assertNull(dialogView());

        // Row 25 opens no dialog: only the error sound plays and a snackbar names 25 x 10 = 250
        // points.
        clickItem(list, 25);
        assertNull(dialogView());
        assertTrue(played(R.raw.sound_error));
        assertEquals("250 " + string(R.string.dialog_category_app_installapp_1), snackbar(categories));
        click(categories.getWindow().getDecorView(), R.id.ltBack);
        assertTrue(categories.isFinishing());
    }

    @Test
    public void anInstalledPartnerAppOpensItsGroupEarly() {
        ActivityController<Activity_Categories> controller = Robolectric.buildActivity(Activity_Categories.class).setup();
        PackageInfo app = new PackageInfo();
        app.packageName = "com.renmevan.jumpcubejump";
        // Installing the package is followed by a pause and resume, which make the screen check
        // installed apps again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        controller.pause().resume();
        ListView list = controller.get().findViewById(R.id.list);
        assertEquals(string(R.string.game_categories_unlocked_2), text(list.getAdapter().getView(7, null, list), R.id.txtStatusText));
        clickItem(list, 7);
        assertEquals("mail", nextStarted(controller.get()).getStringExtra("intentCategoryId"));
        // Row 11 lies outside the installed app's group, so it still offers another app.
        clickItem(list, 11);
        assertEquals("Run for your line", text(dialogView(), R.id.txtAppName));
    }

    @Test
    public void categoryRowsOpenByPointsOrByTheirGroupsApp() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Four partner apps, none installed, with icon resource 0; names and totals stay blank
            // because only the unlock rules are under test.
            apps.add(new AppInfo("App " + i, "app" + i, 0, false));
        }
        String[] names = new String[30];
        int[] totals = new int[30];
        // Arrays of length 30 give 30 rows; with no points set, only row 0 is open.
        CategoryAdapter adapter = new CategoryAdapter(RuntimeEnvironment.getApplication(), names, names, totals, totals, totals, apps, 0);
        assertTrue(adapter.isUnlocked(0));
        assertFalse(adapter.isUnlocked(1));
        // Row i needs 10 x i points: 35 opens rows 0 to 3, since row 3 needs 30 and row 4 needs
        // 40.
        adapter.setPoints(35);
        assertTrue(adapter.isUnlocked(3));
        assertFalse(adapter.isUnlocked(4));
        // The gap is the distance to 10 points a row, on either side.
        assertEquals(35, adapter.getScoreGap(7));
        // Row 7 is 70 - 35 = 35 short, and row 1 is 35 - 10 = 25 past its mark.
        assertEquals(25, adapter.getScoreGap(1));

        // Installing app 0 opens rows 5, 21 and 28 but not rows 6 or 29, whatever the points.
        apps.get(0).installed = true;
        assertTrue(adapter.isUnlocked(5));
        assertFalse(adapter.isUnlocked(6));
        assertTrue(adapter.isUnlocked(21));
        assertTrue(adapter.isUnlocked(28));
        assertFalse(adapter.isUnlocked(29));
        // App 3 opens rows 16 and 20 but leaves row 11 shut.
        apps.get(3).installed = true;
        assertTrue(adapter.isUnlocked(16));
        assertTrue(adapter.isUnlocked(20));
        assertFalse(adapter.isUnlocked(11));
    }

    @Test
    public void categoryRowsShowTheirStateAndWording() {
        // With 10 points, row 2 (20 needed) is 10 short and row 21 (210 needed) is 200 short; all
        // 15 search logos and 4 social ones are solved.
        prefs().edit().putInt("counterQuestionsInt", 10).putInt("unlocked_search", 15).putInt("unlocked_social", 4).commit();
        Activity_Categories categories = start(Activity_Categories.class);
        ListView list = categories.findViewById(R.id.list);
        View complete = list.getAdapter().getView(0, null, list);
        assertEquals("1. Search engines", text(complete, R.id.txtCategory));
        // All 15 of 15 solved gives the complete status.
        assertEquals("15/15", text(complete, R.id.txtStatus));
        assertEquals(R.drawable.status_complete, image(complete, R.id.imgStatus));
        // Row 1, with 4 solved and 10 points, is open.
        View open = list.getAdapter().getView(1, null, list);
        assertEquals(R.drawable.status_unlocked, image(open, R.id.imgStatus));
        assertEquals(string(R.string.game_categories_unlocked), text(open, R.id.txtStatusText));
        View locked = list.getAdapter().getView(2, null, list);
        assertEquals(R.drawable.status_locked, image(locked, R.id.imgStatus));
        assertEquals("10 " + string(R.string.game_categories_locked), text(locked, R.id.txtStatusText));
        assertEquals("200 " + string(R.string.game_categories_locked_2), text(list.getAdapter().getView(21, null, list), R.id.txtStatusText));
    }

    @Test
    public void logoGridOpensItsOpenCellsRefusesLockedOnesAndRefreshesOnReturn() {
        // Two logos solved: cells 0 and 1 are solved, cell 2 is the current one and cell 5 is
        // locked.
        prefs().edit().putInt("unlocked_search", 2).putInt("score_search", 150).commit();
        ActivityController<Activity_LogoList> controller = Robolectric.buildActivity(Activity_LogoList.class, gridIntent()).setup();
        Activity_LogoList grid = controller.get();
        View screen = grid.getWindow().getDecorView();
        assertEquals("Search engines", text(screen, R.id.txtTitle));
        assertEquals(string(R.string.category_score) + ": 150", text(screen, R.id.txtDesc));
        AbsListView cells = grid.findViewById(R.id.grid);
        clickItem(cells, 2);
        Intent detail = nextStarted(grid);
        assertEquals(Activity_LogoDetail.class.getName(), detail.getComponent().getClassName());
        // The logo position and category id travel as extras to the logo screen.
        assertEquals(2, detail.getIntExtra("intentLogoPos", 0));
        assertEquals("search", detail.getStringExtra("intentCategoryId"));

        clickItem(cells, 5);
        assertNull(nextStarted(grid));
        assertTrue(played(R.raw.sound_error));
        assertEquals(string(R.string.game_logo_locked_toast), snackbar(grid));

        // Changing prefs behind the open grid and then pausing and resuming must redraw both the
        // score line and the cells, so cell 2 now shows its name as solved.
        prefs().edit().putInt("unlocked_search", 3).putInt("score_search", 250).commit();
        controller.pause().resume();
        assertEquals(string(R.string.category_score) + ": 250", text(screen, R.id.txtDesc));
        assertEquals("Yahoo", text(cells.getAdapter().getView(2, null, cells), R.id.txtLogo));
        click(screen, R.id.ltBack);
        assertTrue(grid.isFinishing());
    }

    @Test
    public void gridCellsShowSolvedCurrentAndLockedLogos() {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] names = res.getStringArray(R.array.category_search);
        int[] cuts = res.getIntArray(R.array.category_search_cutted);
        // Seven solved: cells 0 to 6 are solved, cell 7 is current and later cells are locked.
        GameGridAdapter adapter = new GameGridAdapter(RuntimeEnvironment.getApplication(), "search", 0, names, cuts, 7);
        View solved = adapter.getView(1, null, null);
        assertEquals("Bing", text(solved, R.id.txtLogo));
        assertEquals(R.drawable.search_2, image(solved, R.id.imgLogo));
        assertEquals(R.drawable.status_complete, image(solved, R.id.imgStatus));
        // Logo 8 is flagged as cut: cut while current, whole once solved.
        View current = adapter.getView(7, null, null);
        // The current cell hides its name behind dots and has no locked overlay.
        assertEquals(".....", text(current, R.id.txtLogo));
        assertEquals(R.drawable.search_8_cutted, image(current, R.id.imgLogo));
        assertEquals(R.drawable.status_question, image(current, R.id.imgStatus));
        assertEquals(View.GONE, current.findViewById(R.id.ltForeground).getVisibility());
        // A locked cell shows the cut image under an overlay tinted with the grid_item_locked
        // color.
        View locked = adapter.getView(13, null, null);
        assertEquals(string(R.string.game_logo_locked), text(locked, R.id.txtLogo));
        assertEquals(R.drawable.search_14_cutted, image(locked, R.id.imgLogo));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.ltForeground).getVisibility());
        assertEquals(res.getColor(R.color.grid_item_locked), ((ColorDrawable) locked.findViewById(R.id.ltForeground).getBackground()).getColor());
        // Raising the count to 8 solves cell 7, while cell 9 stays shut.
        adapter.setUnlockedCount(8);
        assertEquals(R.drawable.search_8, image(adapter.getView(7, null, null), R.id.imgLogo));
        assertFalse(adapter.isUnlocked(9));
    }

    @Test
    public void aRightAnswerShowsTheResultAndCountsItsRewards() {
        Activity_LogoDetail detail = startDetail("search", 0);
        View screen = detail.getWindow().getDecorView();
        assertEquals(string(R.string.category_logo) + " 1/15", text(screen, R.id.txtTitle));
        EditText answer = screen.findViewById(R.id.editAnswer);
        // The length counter shows typed characters over the name's length: 3 / 6 for goo against
        // google.
        answer.setText("goo");
        assertEquals("3 / 6", text(screen, R.id.txtLength));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ltResult).getVisibility());
        answer.setText("google");
        // The answer is checked as it is typed; no button is pressed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ltResult).getVisibility());
        assertEquals("Google", text(screen, R.id.txtResultCat));
        assertTrue(played(R.raw.sound_logo_guessed));
        assertEquals(1, prefs().getInt("unlocked_search", 0));
        // A perfect answer with no hints adds the full 100 to the category score and the total
        // score, and counts as a perfect guess.
        assertEquals(100, prefs().getInt("score_search", 0));
        assertEquals(100, prefs().getInt("counterScoreCompleteInt", 0));
        assertEquals(1, prefs().getInt("counterQuestionsInt", 0));
        assertEquals(1, prefs().getInt("counterPerfectGuessInt", 0));
        // One coin is paid for the answer, on top of the 5 a fresh game starts with.
        assertEquals("6", text(screen, R.id.txtHints));

        click(screen, R.id.btnNextLogo);
        assertEquals(string(R.string.category_logo) + " 2/15", text(screen, R.id.txtTitle));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ltResult).getVisibility());
        assertTrue(answer.isEnabled());
        assertEquals("", answer.getText().toString());
    }

    @Test
    public void acceptedSpellingsAndTheLengthCounter() {
        prefs().edit().putInt("unlocked_travel", 0).commit();
        View screen = startDetail("travel", 0).getWindow().getDecorView();
        EditText answer = screen.findViewById(R.id.editAnswer);
        // A hyphen is not accepted in place of the dot.
        answer.setText("booking-com");
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ltResult).getVisibility());
        // 12 characters against an 11-character name turn the counter to the over-length color.
        answer.setText("booking.comx");
        assertEquals("12 / 11", text(screen, R.id.txtLength));
        assertEquals(0xFFE7492E, ((TextView) screen.findViewById(R.id.txtLength)).getCurrentTextColor());
        // A space in place of the dot, with a trailing space, is accepted.
        answer.setText("booking com ");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ltResult).getVisibility());
        // Another spelling than the name's own is right but not perfect.
        assertEquals(0, prefs().getInt("counterPerfectGuessInt", 0));
    }

    @Test
    public void hintsCostCoinsLowerTheScoreAndTooFewCoinsBuyNothing() {
        // With 6 coins, three squares at 1 leave 3, the letters hint at 3 leaves 0, and the skip
        // at 5 is then refused.
        prefs().edit().putInt("counterHintsInt", 6).commit();
        View screen = startDetail("search", 0).getWindow().getDecorView();
        for (int row = 1; row <= 3; row++) {
            click(screen, R.id.imgHintSquare);
            assertEquals("1", text(dialogView(), R.id.txtCoins));
            click(dialogView(), R.id.btnOk);
            // Each square buys one hint row: the row's last cell shows, and square_search counts
            // the rows bought.
            assertEquals(View.VISIBLE, screen.findViewById(hintCell(row)).getVisibility());
            assertEquals(row, prefs().getInt("square_search", 0));
        }
        assertEquals(3, prefs().getInt("counterSquaresInt", 0));
        // Each row starts with letters of the name: "GOOGLE" gives OG.., OL.., GE..
        assertEquals("OG", text(screen, R.id.txtHint1) + text(screen, R.id.txtHint2));
        assertEquals("GE", text(screen, R.id.txtHint9) + text(screen, R.id.txtHint10));
        click(screen, R.id.imgHintCorrectLt);
        click(dialogView(), R.id.btnOk);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtName).getVisibility());
        assertEquals(1, prefs().getInt("counterLettersInt", 0));
        assertEquals("0", text(screen, R.id.txtHints));

        // With 0 coins the skip dialog still shows its price, but OK neither solves the logo nor
        // counts a skip.
        click(screen, R.id.imgHintSkipLogo);
        assertEquals(" 5", text(dialogView(), R.id.txtCoins));
        click(dialogView(), R.id.btnOk);
        assertEquals(0, prefs().getInt("unlocked_search", 0));
        assertEquals(0, prefs().getInt("counterSkipLogoInt", 0));

        ((EditText) screen.findViewById(R.id.editAnswer)).setText("google");
        // 100 - 20 - 15 - 10 for the three rows of squares, - 30 for the letters.
        assertEquals(25, prefs().getInt("score_search", 0));
        // Solving resets the logo's hint state, setting square rows to 0 and the letters flag to
        // false for the next logo.
        assertEquals(0, prefs().getInt("square_search", -1));
        assertFalse(prefs().getBoolean("letters_search", true));
    }

    /**
     * Maps a square row to the last hint cell of that row, the one whose visibility proves the row
     * was bought.
     */
    private static int hintCell(int row) {
        return row == 1 ? R.id.ltHint4 : row == 2 ? R.id.ltHint8 : R.id.ltHint12;
    }

    @Test
    public void skippingSolvesTheLogoForFiveCoinsAtHalfTheScore() {
        // Exactly the 5 coins a skip costs, so the skip leaves 0.
        prefs().edit().putInt("counterHintsInt", 5).commit();
        View screen = startDetail("search", 0).getWindow().getDecorView();
        click(screen, R.id.imgHintSkipLogo);
        click(dialogView(), R.id.btnOk);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ltResult).getVisibility());
        assertEquals(1, prefs().getInt("unlocked_search", 0));
        // A skip earns half of the 100 score and is not counted as perfect.
        assertEquals(50, prefs().getInt("score_search", 0));
        assertEquals(1, prefs().getInt("counterSkipLogoInt", 0));
        assertEquals(0, prefs().getInt("counterPerfectGuessInt", 0));

        click(screen, R.id.btnNextLogo);
        // With 0 coins left, the square and letters hints on the next logo buy nothing: the first
        // hint cell stays hidden and no counter moves.
        click(screen, R.id.imgHintSquare);
        click(dialogView(), R.id.btnOk);
        assertEquals(View.GONE, screen.findViewById(R.id.ltHint1).getVisibility());
        click(screen, R.id.imgHintCorrectLt);
        click(dialogView(), R.id.btnOk);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.txtName).getVisibility());
        assertEquals(0, prefs().getInt("counterSquaresInt", 0) + prefs().getInt("counterLettersInt", 0));
    }

    @Test
    public void solvedLogosStepBackAndNextAndTheLastOneCloses() {
        // Three solved: logos 0 to 2 are solved and logo 3 is current. The screen opens on logo 1,
        // a solved one.
        prefs().edit().putInt("unlocked_search", 3).commit();
        View screen = startDetail("search", 1).getWindow().getDecorView();
        EditText answer = screen.findViewById(R.id.editAnswer);
        // A solved logo shows its name, disables the answer and hides the square hint.
        assertFalse(answer.isEnabled());
        assertEquals("Bing", text(screen, R.id.txtName));
        assertEquals(View.GONE, screen.findViewById(R.id.ltHintSquare).getVisibility());
        // On a solved logo the tw button steps back instead of opening a page, and it is hidden on
        // logo 1, which has nothing before it.
        assertEquals(R.drawable.hint_step_back, image(screen, R.id.imgHintTw));
        click(screen, R.id.imgHintTw);
        assertEquals(string(R.string.category_logo) + " 1/15", text(screen, R.id.txtTitle));
        assertEquals(View.GONE, screen.findViewById(R.id.ltHintTw).getVisibility());
        // On solved logos the correct-letter button steps forward: three clicks go from 1/15
        // through 2/15 and 3/15 to 4/15, the current logo.
        click(screen, R.id.imgHintCorrectLt);
        click(screen, R.id.imgHintCorrectLt);
        click(screen, R.id.imgHintCorrectLt);
        assertEquals(string(R.string.category_logo) + " 4/15", text(screen, R.id.txtTitle));
        assertTrue(answer.isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ltHintSquare).getVisibility());

        // 14 solved makes index 14, the last of 15, the current logo.
        prefs().edit().putInt("unlocked_search", 14).commit();
        Activity_LogoDetail last = startDetail("search", 14);
        ((EditText) last.findViewById(R.id.editAnswer)).setText("dogpile");
        // The last logo hides the level bar, and Next closes the screen instead of moving on.
        assertEquals(View.GONE, last.findViewById(R.id.ltLevel).getVisibility());
        click(last.getWindow().getDecorView(), R.id.btnNextLogo);
        assertTrue(last.isFinishing());
    }

    @Test
    public void socialAndRateLinksOpenTheirPages() {
        Activity_LogoDetail detail = startDetail("search", 0);
        View screen = detail.getWindow().getDecorView();
        // Handlers are registered for both pages only; the rate link has none, so it shows the
        // error toast and starts nothing.
        Intent facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page"));
        Intent twitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_user"));
        handled(facebook);
        handled(twitter);
        click(screen, R.id.imgHintFb);
        assertTrue(facebook.filterEquals(nextStarted(detail)));
        // On the current logo the tw button opens a page, unlike the step back it gives on a
        // solved logo.
        click(screen, R.id.imgHintTw);
        assertTrue(twitter.filterEquals(nextStarted(detail)));
        click(screen, R.id.imgHintRate);
        assertNull(nextStarted(detail));
        assertEquals(string(R.string.error_intent), lastToast());
    }
}
