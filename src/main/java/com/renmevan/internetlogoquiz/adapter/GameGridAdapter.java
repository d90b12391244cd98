/*
 * Feeds the logo grid for one category from a single count. Cells before unlockedCount are solved
 * and show their logo and name. The cell at unlockedCount is the open question, with its name
 * hidden, and later cells are dimmed behind a colored overlay. Images are found by prefix and
 * 1-based number, with a _cutted variant for unsolved cells whose flag is 1.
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
import com.renmevan.internetlogoquiz.holder.GridItemViewHolder;

public class GameGridAdapter extends BaseAdapter {
	/**
	 * names and cutFlags are read at the same cell index, so cutFlags must be at least as long as
	 * names. The first unlockedCount cells, counting from 0, show as solved.
	 */
	public GameGridAdapter(Context context,
			String gamePrefix,
			int categoryPos,
			String[] names,
			int[] cutFlags,
			int unlockedCount) {
		this.context = context;
		this.gamePrefix = gamePrefix;
		this.categoryPos = categoryPos;
		this.unlockedCount = unlockedCount;
		this.names = names;
		this.cutFlags = cutFlags;
		this.lockedLabel = context.getResources().getString(R.string.game_logo_locked);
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

	public boolean isUnlocked(int position) {
		// The cell at unlockedCount also counts as open: with a count of 3, cells 0-3 are open and
		// cell 3 is the one to guess.
		return position <= this.unlockedCount;
	}

	public void setUnlockedCount(int count) {
		// Rebinds the visible cells so the next logo opens without building a new adapter.
		this.unlockedCount = count;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view,
			ViewGroup parent) {
		GridItemViewHolder vh = null;
		if (view == null) {
			view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_item, null);
			vh = new GridItemViewHolder();
			vh.logoImage = (ImageView) view.findViewById(R.id.imgLogo);
			vh.statusImage = (ImageView) view.findViewById(R.id.imgStatus);
			vh.foreground = view.findViewById(R.id.ltForeground);
			vh.logoText = (TextView) view.findViewById(R.id.txtLogo);
			view.setTag(vh);
		} else
			vh = (GridItemViewHolder) view.getTag();
		String imageName;
		// Each branch sets alpha, overlay, status image and text, since a recycled view may still
		// carry another cell's state.
		if (isUnlocked(position)) {
			vh.logoImage.setAlpha(1.0F);
			vh.statusImage.setAlpha(1.0F);
			// Open logos hide the locked overlay.
			vh.foreground.setVisibility(View.GONE);
			if (position < this.unlockedCount) {
				vh.statusImage.setImageResource(R.drawable.status_complete);
				vh.logoText.setText(this.names[position]);
				// Resource numbers are 1-based: cell 0 with prefix p loads p_1.
				imageName = this.gamePrefix + "_" + (1 + position);
			} else {
				vh.statusImage.setImageResource(R.drawable.status_question);
				vh.logoText.setText(this.hiddenText);
				// The open question shows the cropped variant when its flag is 1; for example,
				// cell 4 loads p_5_cutted.
				imageName = this.gamePrefix + "_" + (position + 1) + (this.cutFlags[position] == 1 ? "_cutted" : "");
			}
		} else {
			vh.logoImage.setAlpha(0.3F);
			vh.statusImage.setAlpha(0.6F);
			vh.foreground.setVisibility(View.VISIBLE);
			vh.foreground.setBackgroundColor(this.context.getResources().getColor(R.color.grid_item_locked));
			// Locked cells pick the same image name as the open question would, shown dimmed under
			// the overlay.
			imageName = this.cutFlags[position] == 1 ? this.gamePrefix + "_" + (position + 1) + "_cutted" : this.gamePrefix + "_" + (position + 1);

			vh.statusImage.setImageResource(R.drawable.status_locked);
			vh.logoText.setText(this.lockedLabel);
		}

		// getIdentifier gives 0 when no drawable has that name.
		int imageId = this.context.getResources().getIdentifier(imageName, "drawable", this.context.getPackageName());
		vh.logoImage.setImageResource(imageId);
		return view;
	}

	private Context context;
	private String gamePrefix;
	private int categoryPos;
	private int unlockedCount;
	private String[] names;
	private int[] cutFlags;
	private String lockedLabel;
	private String hiddenText;
}
