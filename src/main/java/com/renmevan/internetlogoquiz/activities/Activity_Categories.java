/*
 * Shows the category list and decides what a tap on each row does. onCreate reads category names,
 * ids and question counts from resources, and each category's unlock flag and score from prefs. It
 * also builds a fixed list of four AppInfo entries, then hands all of it to CategoryAdapter.
 * onResume re-reads flags, scores, counters and installed state, so progress made on other screens
 * shows on return. A tap opens the logo grid for an unlocked row, shows an install dialog for
 * locked rows 1 to 20, and otherwise plays an error sound with a snackbar.
 */
package com.renmevan.internetlogoquiz.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevan.internetlogoquiz.R;
import com.renmevan.internetlogoquiz.adapter.CategoryAdapter;
import com.renmevan.internetlogoquiz.model.AppInfo;

import java.util.ArrayList;

public class Activity_Categories extends BaseActivity {

    /** LISTVIEW*/
    private ListView listView;
    /**
     * Created in setupList during onCreate; refreshProgress calls setPoints on it, so it must
     * exist before the first onResume.
     */
    private CategoryAdapter adapter;
    private String[] categoryNames;
    private String[] categoryIds;
    private int[] categoryCounters;
    private int[] categoryScores;
    /**
     * One int per category, read from the prefs key "unlocked_" plus the category id with default
     * 0, and sized to match categoryIds.
     */
    private int[] unlockedFlags;
    /**
     * Four entries in a fixed order; checkInstalledApps and every apps.get call rely on that order
     * and size.
     */
    private ArrayList<AppInfo> apps;

    /** LAYOUTS*/
    private RelativeLayout backLayout;

    /** OVERRIDES */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs must exist before loadData reads flags and scores from it.
        initPrefs();
        setContentView(R.layout.activity_categories);
        // Views are bound before listeners are set and before refreshCounters in onResume writes
        // to questionsText and hintsText.
        bindViews();
        bindClickListeners();
        loadData();
        // The adapter is created last because it takes every array filled by loadData and the
        // questionCounter set in initPrefs.
        setupList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first showing too, right after onCreate, and again whenever the screen
        // returns from a category or the store.
        refreshProgress();
    }

    private void refreshProgress() {
        // Rereads questionCounter, so setPoints below gets the current value rather than the one
        // from onCreate.
        refreshCounters();
        checkInstalledApps();
        // The arrays are refilled in place, not replaced, so the array objects passed to the
        // adapter in setupList stay the same ones.
        for (int i = 0; i < categoryIds.length; i++) {
            unlockedFlags[i] = prefs.getInt("unlocked_" + categoryIds[i], 0);
            categoryScores[i] = prefs.getInt("score_" + categoryIds[i], 0);
        }
        adapter.setPoints(questionCounter);
    }

    private void checkInstalledApps() {
        // Indexes 0 to 3 match the order in which loadData adds the apps, so a reorder there must
        // be mirrored here.
        apps.get(0).installed = isAppInstalled("com.simpleaddictivegames.helicopter");
        apps.get(1).installed = isAppInstalled("com.renmevan.jumpcubejump");
        apps.get(2).installed = isAppInstalled("com.simpleaddictivegames.runforyourline");
        apps.get(3).installed = isAppInstalled("com.renmevan.mensatest");
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.list);
        backLayout = (RelativeLayout) findViewById(R.id.ltBack);
        questionsText = (TextView) findViewById(R.id.txtQuestions);
        hintsText = (TextView) findViewById(R.id.txtHints);
        coinsButton = (LinearLayout) findViewById(R.id.ltCoinsBtn);
    }

    private void bindClickListeners() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithFade();
            }
        });
        coinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButtonSound();
                openBuyCoins();
            }
        });
    }

    private void loadData() {
        categoryNames = getResources().getStringArray(R.array.array_categories_names);
        categoryIds = getResources().getStringArray(R.array.array_categories_id);
        categoryCounters = getResources().getIntArray(R.array.array_categories_counter);
        // Sized from categoryIds; the click handler indexes names and counters with the same row
        // position, so those resource arrays need at least as many entries.
        unlockedFlags = new int[categoryIds.length];
        categoryScores = new int[categoryIds.length];
        for (int i = 0; i < categoryIds.length; i++) {
            unlockedFlags[i] = prefs.getInt("unlocked_" + categoryIds[i], 0);
            categoryScores[i] = prefs.getInt("score_" + categoryIds[i], 0);
        }

        apps = new ArrayList<>();
        apps.add(new AppInfo("Helicopter", "com.simpleaddictivegames.helicopter", R.drawable.android_game_color_helicopter,
                isAppInstalled("com.simpleaddictivegames.helicopter")));
        apps.add(new AppInfo("Jumb Cube, Jump", "com.renmevan.jumpcubejump", R.drawable.android_game_color_jumpcubejump,
                isAppInstalled("com.renmevan.jumpcubejump")));
        apps.add(new AppInfo("Run for your line", "com.simpleaddictivegames.runforyourline", R.drawable.android_game_color_runforyourline,
                isAppInstalled("com.simpleaddictivegames.runforyourline")));
        apps.add(new AppInfo("Brainiac test", "com.renmevan.mensatest", R.drawable.android_game_color_brainiactest,
                isAppInstalled("com.renmevan.mensatest")));
    }

    private boolean isAppInstalled(String packageName) {
        try {
            PackageManager pm = getPackageManager();
            // getApplicationInfo throws PackageManager.NameNotFoundException for a package that is
            // not installed, and the catch below turns that into false.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return info != null;
        } catch (Exception e) {
            // package not found
        }
        return false;
    }

    private void setupList() {
        adapter = new CategoryAdapter(this, categoryNames, categoryIds, categoryCounters, categoryScores, unlockedFlags, apps, questionCounter);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int pos, long id) {
                // Unlocked rows open the grid, locked rows 1 to 20 get the install dialog, and row
                // 0 and rows above 20 get only the error sound and snackbar. For example, locked
                // row 5 shows the dialog and locked row 21 the snackbar.
                if (adapter.isUnlocked(pos)) {
                    playButtonSound();
                    Intent intent = new Intent(Activity_Categories.this, Activity_LogoList.class);
                    // Activity_LogoList reads these four extras by the same keys and falls back to
                    // 15 for the counter if it is missing.
                    intent.putExtra("intentCategoryPos", pos);
                    intent.putExtra("intentCategoryId", categoryIds[pos]);
                    intent.putExtra("intentCategoryCounter", categoryCounters[pos]);
                    intent.putExtra("intentCategoryName", categoryNames[pos]);
                    launchActivity(intent);
                } else if (pos >= 1 && pos <= 20) {
                    playButtonSound();
                    View dialogView = LayoutInflater.from(Activity_Categories.this).inflate(R.layout.dialog_category_app, null);
                    final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Activity_Categories.this);
                    dialogBuilder.setView(dialogView);

                    TextView title = (TextView) dialogView.findViewById(R.id.txtTitle);
                    TextView desc = (TextView) dialogView.findViewById(R.id.txtDesc);
                    ImageView img = (ImageView) dialogView.findViewById(R.id.imgApp);
                    TextView appTitle = (TextView) dialogView.findViewById(R.id.txtAppName);
                    TextView btnInstall = (TextView) dialogView.findViewById(R.id.txtInstall);
                    TextView btnOk = (TextView) dialogView.findViewById(R.id.btnOk);

                    // The message is the bold score gap, then text, then bold text, then text,
                    // using the three string resources in that order.
                    desc.setText(Html.fromHtml("<b>" + adapter.getScoreGap(pos) + "</b> " + getResources().getString(R.string.dialog_category_app_installapp_1) + " <b>"
                            + getResources().getString(R.string.dialog_category_app_installapp_2) + "</b> " + getResources().getString(R.string.dialog_category_app_installapp_3)));
                    // getGroupIndex(pos) must give 0 to 3, the only indexes the apps list has.
                    img.setImageResource(apps.get(adapter.getGroupIndex(pos)).iconRes);
                    appTitle.setText(apps.get(adapter.getGroupIndex(pos)).appName);
                    dialogBuilder.setCancelable(true);
                    final AlertDialog dialog = dialogBuilder.create();
                    // Listeners are attached after show and still act, because the dialog stays
                    // open until one of them cancels it.
                    dialog.show();

                    btnInstall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View dialog_view) {
                            // pos is final, so this listener, running later, still sees the tapped
                            // row.
                            openMarketPage(apps.get(adapter.getGroupIndex(pos)).packageName);
                            dialog.cancel();
                        }
                    });
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View dialog_view) {
                            playButtonSound();
                            dialog.cancel();
                        }
                    });
                } else {
                    playSound(R.raw.sound_error);
                    // Shows the same score gap as the dialog, as plain text without the HTML
                    // markup.
                    showSnackbar(adapter.getScoreGap(pos) + " " + getResources().getString(R.string.dialog_category_app_installapp_1));
                }
            }
        });
    }
}
