package com.renmevan.internetlogoquiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevan.internetlogoquiz.R;
import com.renmevan.internetlogoquiz.holder.GridItemViewHolder;

public class GameGridAdapter extends BaseAdapter {
	public GameGridAdapter(Context context,
			String gamePrefix,
			int levelCount,
			String[] names,
			int[] cutFlags,
			int unlockedCount) {
		this.context = context;
		this.gamePrefix = gamePrefix;
		this.levelCount = levelCount;
		this.unlockedCount = unlockedCount;
		this.names = names;
		this.cutFlags = cutFlags;
		this.lockedLabel = context.getResources().getString(R.string.game_logo_locked);
		// Placeholder name shown for the current, still unsolved logo.
		this.hiddenText = ".....";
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

	/**
	 * The count is the number of solved logos. Index == count is the one open but unsolved logo,
	 * so it passes this check too.
	 */
	public boolean isUnlocked(int position) {
		return position <= this.unlockedCount;
	}

	public void setUnlockedCount(int count) {
		this.unlockedCount = count;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int i, View view,
			ViewGroup viewgroup) {
		GridItemViewHolder vh = null;
		if (view == null) {
			view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.grid_item, null);
			vh = new GridItemViewHolder();
			vh.logoImage = ((ImageView) view.findViewById(R.id.imgLogo));
			vh.statusImage = ((ImageView) view.findViewById(R.id.imgStatus));
			vh.foreground = view.findViewById(R.id.ltForeground);
			vh.logoText = ((TextView) view.findViewById(R.id.txtLogo));
			view.setTag(vh);
		} else
			vh = (GridItemViewHolder) view.getTag();
		String str;
		if (isUnlocked(i)) {
			vh.logoImage.setAlpha(1.0F);
			vh.statusImage.setAlpha(1.0F);
			// 8 is View.GONE: open logos hide the locked overlay. 0 below is View.VISIBLE.
			vh.foreground.setVisibility(8);
			if (i < this.unlockedCount) {
				vh.statusImage.setImageResource(R.drawable.status_complete);
				vh.logoText.setText(this.names[i]);
				str = this.gamePrefix + "_" + (1 + i);
			} else {
				vh.statusImage.setImageResource(R.drawable.status_question);
				vh.logoText.setText(this.hiddenText);
				// Unsolved logos use the "_cutted" image when the flag is 1. For example, index 3
				// gives <prefix>_4_cutted. Solved logos always show the full image.
				str = this.gamePrefix + "_" + (i + 1) + (this.cutFlags[i] == 1 ? "_cutted" : "");
			}
		} else {
			vh.logoImage.setAlpha(0.3F);
			vh.statusImage.setAlpha(0.6F);
			vh.foreground.setVisibility(0);
			vh.foreground.setBackgroundColor(this.context.getResources().getColor(R.color.grid_item_locked));
			str = this.cutFlags[i] == 1 ? this.gamePrefix + "_" + (i + 1) + "_cutted" : this.gamePrefix + "_" + (i + 1);

			vh.statusImage.setImageResource(R.drawable.status_locked);
			vh.logoText.setText(this.lockedLabel);
		}

		// Drawable names are one-based, so index 0 maps to <prefix>_1.
		int j = this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
		vh.logoImage.setImageResource(j);
		return view;
	}

	private Context context;
	private String gamePrefix;
	private int levelCount;
	private int unlockedCount;
	private String[] names;
	private int[] cutFlags;
	private String lockedLabel;
	private String hiddenText;
}
