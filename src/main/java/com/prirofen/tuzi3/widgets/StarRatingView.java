/*
 * Shows one of ten star drawables next to a text score parsed from a string, and layout leaves its
 * boolean a_ flag false. setScore turns any string that fails to parse into 0, limits the result
 * to 0 through 9.9 and uses the integer part as the index into starFrames.
 */
package com.prirofen.tuzi3.widgets;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

public class StarRatingView extends com.badlogic.gdx.a.a.Group {
	private com.badlogic.gdx.a.a.b.Label scoreLabel;
	private com.badlogic.gdx.a.a.b.Image starIcon;

	private int[] starFrames = { R.drawable.media_itemstar_01,
			R.drawable.media_itemstar_02, R.drawable.media_itemstar_03,
			R.drawable.media_itemstar_04, R.drawable.media_itemstar_05,
			R.drawable.media_itemstar_06, R.drawable.media_itemstar_07,
			R.drawable.media_itemstar_08,R.drawable.media_itemstar_09,R.drawable.media_itemstar_10};

	public StarRatingView(BasePage2 basePage) {
		super(basePage);
		layout();
	}

	/**
	 * Returns max above it and 0 below 0; NaN fails both comparisons and comes back unchanged.
	 */
	private static float clamp(float value, float max) {
		if (value > max) {
			return max;
		} else if (value < 0.0f) {
			return 0.0f;
		}

		return value;
	}

	public void layout() {
		c_(143, 23);
		starIcon = ViewFactory.createResourceActor(getResources(),
				starFrames[0]);
		c(starIcon);
		
		scoreLabel = ViewFactory.createColoredTextActor(getResources(),"",0xffd0ffca);
		scoreLabel.c_(49, 23);
		scoreLabel.a_(94, 0);
		scoreLabel.setFontSize(22);
		scoreLabel.setAlignFlags(8);
		c(scoreLabel);
		a_(false);
	}
	public void setScore(String str){
		float score = 0;
		try {
			// Any exception, including from null or non-numeric text, leaves score at 0.
			score = Float.parseFloat(str);
		} catch (Exception e) {
		}
		score = score < 0 ? 0 : score;
		score = clamp(score, 9.9f);
		if (score < 0) {
			a_(false);
		} else {
			// "7.6" gives 76 / 10 = 7.6, cast to 7, so starFrames[7]; the cap of 9.9 gives index
			// 9, the last element, and a NaN score casts to 0.
			int frameIndex = (int) ((score * 10) / 10);
			starIcon.setResourceId(starFrames[frameIndex]);
			// The label shows the clamped value, so "12" displays as 9.9.
			scoreLabel.setText((CharSequence) (score+""));
			scoreLabel.setFontSize(22);
		}
	}
}
