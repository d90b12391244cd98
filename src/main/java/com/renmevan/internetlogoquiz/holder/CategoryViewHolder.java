/*
 * Plain field holder with no logic; the code that fills a category row sets and reads these seven
 * views directly.
 */
package com.renmevan.internetlogoquiz.holder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one category row, kept as the row's tag.
 */
public class CategoryViewHolder {
	public ImageView categoryImage;
	public ImageView statusImage;
	public TextView categoryText;
	public TextView levelText;
	public TextView scoreText;
	public TextView statusText;
	public TextView statusDetailText;
}
