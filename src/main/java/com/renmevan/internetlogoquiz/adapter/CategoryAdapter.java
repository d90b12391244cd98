/*
 * Feeds the category list, with one row for each entry of names, built from parallel arrays of
 * codes, totals, scores and solved counts. Row n opens once the player's points reach n * 10. Row
 * 0 is always open, and rows 1-28 also open when their group's entry in apps is installed. Each
 * bind shows the image, numbered name, score, solved/total and a colored status line; for a locked
 * row, that line gives the points still missing. points is private and changes only through
 * setPoints, which rebinds the list.
 */
package com.renmevan.internetlogoquiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevan.internetlogoquiz.R;
import com.renmevan.internetlogoquiz.holder.CategoryViewHolder;
import com.renmevan.internetlogoquiz.model.AppInfo;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
	/**
	 * Every array is read by row position, so each must be at least as long as names. apps needs
	 * an entry at each group index that getGroupIndex returns for rows 1-28, up to index 3.
	 */
	public CategoryAdapter(Context context,
			String[] names,
			String[] codes,
			int[] totals,
			int[] scores,
			int[] solved,
			ArrayList<AppInfo> apps,
			int points) {
		this.context = context;
		this.names = names;
		this.codes = codes;
		this.totals = totals;
		this.scores = scores;
		this.points = points;
		this.solved = solved;
		this.apps = apps;

		// Labels are resolved once, in the locale active when the adapter is built.
		this.levelLabel = context.getResources().getString(R.string.category_level);
		this.scoreLabel = context.getResources().getString(R.string.category_score);
		this.completeLabel = context.getResources().getString(R.string.game_categories_complete);
		this.lockedLabel = context.getResources().getString(R.string.game_categories_locked);
		this.lockedBonusLabel = context.getResources().getString(R.string.game_categories_locked_2);
		this.unlockedLabel = context.getResources().getString(R.string.game_categories_unlocked);
		this.unlockedBonusLabel = context.getResources().getString(R.string.game_categories_unlocked_2);
	}

	/**
	 * Only rows 1-28 can open early, when their group's partner app is installed. Rows 21-28 fall
	 * into group 0, like rows 1-5.
	 */
	private boolean isBonusUnlocked(int position) {
		return position >= 1 && position <= 28 && this.apps.get(getGroupIndex(position)).installed;
	}

	@Override
	public int getCount() {
		return this.names.length;
	}

	@Override
	public Object getItem(int position) {
		return this.names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Positions 6-10, 11-15 and 16-20 map to groups 1, 2 and 3; all others to group 0.
	public int getGroupIndex(int position) {
		int group = 0;
		if (position < 1 || position > 5) {
			if (position >= 6 && position <= 10) {
				group = 1;
			} else if (position >= 11 && position <= 15) {
				group = 2;
			} else if (position >= 16 && position <= 20) {
				group = 3;
			}
		}
		return group;
	}

	public int getScoreGap(int position) {
		// Points missing to reach the row's threshold: with 35 points, row 6 gives |35 - 60| = 25.
		// It is shown only for locked rows, whose points are below the threshold, so the absolute
		// value equals the shortfall.
		return Math.abs(this.points - position * 10);
	}

	@Override
	public View getView(int position, View view,
			ViewGroup parent) {
		CategoryViewHolder vh = null;
		// Only a freshly inflated row looks up its views; recycled rows reuse the holder kept in
		// their tag.
		if (view == null) {
			view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_category, null);
			vh = new CategoryViewHolder();
			vh.categoryImage = (ImageView) view.findViewById(R.id.imgCategory);
			vh.statusImage = (ImageView) view.findViewById(R.id.imgStatus);
			vh.categoryText = (TextView) view.findViewById(R.id.txtCategory);
			vh.levelText = (TextView) view.findViewById(R.id.txtLevel);
			vh.scoreText = (TextView) view.findViewById(R.id.txtScore);
			vh.statusText = (TextView) view.findViewById(R.id.txtStatus);
			vh.statusDetailText = (TextView) view.findViewById(R.id.txtStatusText);
			view.setTag(vh);
		} else
			vh = (CategoryViewHolder) view.getTag();

		// Category images are found by name, category_ plus the row's code; getIdentifier gives 0
		// when no such drawable exists.
		int imageId = this.context.getResources().getIdentifier("category_" + this.codes[position], "drawable", this.context.getPackageName());
		vh.categoryImage.setImageResource(imageId);
		// Rows are numbered from 1 on screen, so row 0 reads "1. " followed by its name.
		vh.categoryText.setText(1 + position + ". " + this.names[position]);
		vh.scoreText.setText(this.scoreLabel + " " + this.scores[position]);
		vh.statusText.setText(this.solved[position] + "/" + this.totals[position]);
		// Each branch sets both the status image and the detail text color, since a recycled view
		// may still show another row's state.
		if (isUnlocked(position)) {
			if (this.solved[position] == this.totals[position])
				vh.statusImage.setImageResource(R.drawable.status_complete);
			else
				vh.statusImage.setImageResource(R.drawable.status_unlocked);
			// A row whose group app is installed shows the bonus wording even when its points
			// alone would have opened it.
			if (isBonusUnlocked(position))
				vh.statusDetailText.setText(this.unlockedBonusLabel);
			else
				vh.statusDetailText.setText(this.unlockedLabel);
			vh.statusDetailText.setTextColor(0xFF4CAF50);
		} else {
			vh.statusImage.setImageResource(R.drawable.status_locked);
			vh.statusDetailText.setTextColor(0xFFF44336);
			// Row 0 is never locked, so only rows above 20 get the bonus wording here; for
			// example, row 24 with 200 points reads "40 " plus that label.
			if (position < 1 || position > 20)
				vh.statusDetailText.setText(getScoreGap(position) + " " + this.lockedBonusLabel);
			else
				vh.statusDetailText.setText(getScoreGap(position) + " " + this.lockedLabel);
		}
		return view;
	}

	public boolean isUnlocked(int position) {
		// With 45 points, rows 0-4 are open and row 5 waits for 50 points, unless its group app is
		// installed.
		return (position == 0) || (this.points >= position * 10) || isBonusUnlocked(position);
	}

	public void setPoints(int points) {
		// Rebinding the visible rows makes their lock states and gaps follow the new points.
		this.points = points;
		notifyDataSetChanged();
	}

	private Context context;
	private int points;
	private int[] totals;
	private int[] scores;
	private int[] solved;
	private String[] names;
	private String[] codes;
	private ArrayList<AppInfo> apps;
	private String levelLabel;
	private String scoreLabel;
	private String lockedLabel;
	private String lockedBonusLabel;
	private String unlockedLabel;
	private String unlockedBonusLabel;
	private String completeLabel;
}
