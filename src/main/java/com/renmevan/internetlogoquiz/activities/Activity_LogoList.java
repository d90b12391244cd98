/*
 * Shows one category's logos in a grid and opens a logo's detail screen when its cell is unlocked.
 * The category comes from the extras set by the categories screen. Its logo names and cut values
 * load from array resources whose names are built from the category id, and its unlocked count and
 * score from prefs. onResume rereads count, score and counters, so results from the detail screen
 * show on return.
 */
package com.renmevan.internetlogoquiz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevan.internetlogoquiz.R;
import com.renmevan.internetlogoquiz.adapter.GameGridAdapter;

public class Activity_LogoList extends BaseActivity {

    /** GRID */
    private GridView logoGrid;
    /**
     * Created in setupGrid during onCreate; onResume calls setUnlockedCount on it, so it must
     * exist before the first resume.
     */
    private GameGridAdapter adapter;

    /** LAYOUTS*/
    private RelativeLayout backLayout;

    /** VARS */
    private int categoryPos;
    private String categoryId;
    private String categoryName;
    private int categoryCounter;
    private String[] logoNames;
    private int[] logoCuts;
    /**
     * Read from "unlocked_" plus categoryId with default 0, passed to the adapter at creation and
     * updated there on each resume.
     */
    private int unlockedCount;
    private int score;


    /** OVERRIDES */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPrefs();
        setContentView(R.layout.activity_logolist);

        bindViews();
        bindClickListeners();
        // readIntent runs before setupGrid, which needs the id, name, arrays and score it fills.
        readIntent();
        refreshCounters();
        setupGrid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        unlockedCount = prefs.getInt("unlocked_" + categoryId, 0);
        score = prefs.getInt("score_" + categoryId, 0);
        refreshCounters();
        descText.setText(getResources().getString(R.string.category_score) + ": " + score);
        adapter.setUnlockedCount(unlockedCount);
    }

    private void readIntent() {
        Intent intent = getIntent();
        categoryPos = intent.getIntExtra("intentCategoryPos", 0);
        // 15 is used when the counter extra is missing; the position defaults to 0.
        categoryCounter = intent.getIntExtra("intentCategoryCounter", 15);
        categoryId = intent.getStringExtra("intentCategoryId");
        categoryName = intent.getStringExtra("intentCategoryName");
        // getIdentifier returns 0 when no such array exists, and getStringArray then throws
        // Resources.NotFoundException. So every category id needs a "category_<id>" string array
        // and a "category_<id>_cutted" int array; id "x", for example, looks up "category_x" and
        // "category_x_cutted".
        int resNames = getResources().getIdentifier("category_" + categoryId, "array", getPackageName());
        logoNames = getResources().getStringArray(resNames);
        int resCuts = getResources().getIdentifier("category_" + categoryId + "_cutted", "array", getPackageName());
        logoCuts = getResources().getIntArray(resCuts);
        unlockedCount = prefs.getInt("unlocked_" + categoryId, 0);
        score = prefs.getInt("score_" + categoryId, 0);
    }

    private void bindViews() {
        logoGrid = (GridView) findViewById(R.id.grid);
        backLayout = (RelativeLayout) findViewById(R.id.ltBack);
        questionsText = (TextView) findViewById(R.id.txtQuestions);
        hintsText = (TextView) findViewById(R.id.txtHints);
        titleText = (TextView) findViewById(R.id.txtTitle);
        descText = (TextView) findViewById(R.id.txtDesc);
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
                // No separate button sound here, because openBuyCoins plays it itself.
                openBuyCoins();
            }
        });
    }

    private void setupGrid() {
        titleText.setText(categoryName);
        descText.setText(getResources().getString(R.string.category_score) + ": " + score);
        adapter = new GameGridAdapter(this, categoryId, categoryPos, logoNames, logoCuts, unlockedCount);
        logoGrid.setAdapter(adapter);

        logoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                if (adapter.isUnlocked(pos)) {
                    playButtonSound();
                    Intent intent = new Intent(Activity_LogoList.this, Activity_LogoDetail.class);
                    // Passes the logo position with the category id, name and counter; the
                    // category position is not passed on.
                    intent.putExtra("intentLogoPos", pos);
                    intent.putExtra("intentCategoryCounter", categoryCounter);
                    intent.putExtra("intentCategoryId", categoryId);
                    intent.putExtra("intentCategoryName", categoryName);
                    launchActivity(intent);
                } else {
                    playSound(R.raw.sound_error);
                    showSnackbar(getResources().getString(R.string.game_logo_locked_toast));
                }
            }
        });
    }
}
