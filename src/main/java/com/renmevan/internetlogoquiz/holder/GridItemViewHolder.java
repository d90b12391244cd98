/*
 * Plain field holder with no logic; the code that fills a grid cell sets and reads these views
 * directly.
 */
package com.renmevan.internetlogoquiz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one logo grid cell, kept as the cell's tag.
 */
public class GridItemViewHolder {
	public ImageView logoImage;
	public ImageView statusImage;
	public View foreground;
	public TextView logoText;
}
