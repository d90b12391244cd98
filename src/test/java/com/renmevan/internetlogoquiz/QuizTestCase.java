package com.renmevan.internetlogoquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;
import com.b.a_2;
import com.renmevan.internetlogoquiz.activities.Activity_LogoDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The host's part for the tests: sounds play, billing answers unpaid, and small view helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class QuizTestCase {
    /**
     * Filled only by the provider below. JUnit builds a new instance for each test, so each test
     * starts with an empty list.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUpHost() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Gives every source a 200 ms duration and no prepare delay, so creating a player
            // succeeds for any resource.
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
    }

    @After
    public void tearDownBilling() {
        InAppBilling.setAnswersPaid(false);
    }

    protected boolean played(int rawId) {
        // True only if a recorded source equals the resource URI built from the package name and
        // the numeric raw id.
        return played.contains(DataSource.toDataSource("android.resource://com.renmevan.internetlogoquiz/" + rawId));
    }

    protected static a_2 prefs() {
        return new a_2(RuntimeEnvironment.getApplication());
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // resumed with its layout attached.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    protected static Activity_LogoDetail startDetail(String categoryId, int logoPos) {
        // Every detail test gets category counter 15 and name "Category"; only the category id and
        // logo position vary.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_LogoDetail.class)
                .putExtra("intentLogoPos", logoPos).putExtra("intentCategoryCounter", 15)
                .putExtra("intentCategoryId", categoryId).putExtra("intentCategoryName", "Category");
        return start(Activity_LogoDetail.class, intent);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Without this, handlers posted by the click would not have run when the test asserts.
        // Work posted with a delay still waits.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static View dialogView() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest one is no longer showing. Otherwise returns
        // its decor view, for reading texts and clicking.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** Lets an app on this device handle the intent, as a browser or store would. */
    protected static void handled(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.viewer";
        info.activityInfo.name = "com.example.viewer.View";
        // Registers a match for this exact intent, so that resolving or querying activities for it
        // finds one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String snackbar(Activity activity) {
        // Idles first so a snackbar posted by the last action is in place. Returns null when the
        // activity has no snackMessage view.
        idle();
        TextView message = activity.findViewById(R.id.snackMessage);
        return message == null ? null : message.getText().toString();
    }
}
