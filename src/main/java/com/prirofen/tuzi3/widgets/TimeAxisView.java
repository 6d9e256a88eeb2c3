/*
 * Draws a vertical bar split into pieces around three day markers (types 1, 2, 3) laid out from
 * TimeAxisInfo positions. setInfos keeps one info per type and rebuilds the pieces via
 * layoutSegments. It then calls a_ on each marker with x 0 and a y capped at topLimit plus 16,
 * followed by a_(true) or a_(false). draw stretches the bar texture over each piece before the
 * children.
 */
package com.prirofen.tuzi3.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.tuzi3.R;

import java.util.ArrayList;
import java.util.List;

public class TimeAxisView extends ClipGroup {

	private List<TimeAxisItem> items = new ArrayList<TimeAxisItem>();
	private List<Float> heights = new ArrayList<Float>();
	private ArrayList<TimeAxisSegment> segments = new ArrayList<TimeAxisSegment>();
	private ArrayList<TimeAxisInfo> visibleInfos = new ArrayList<TimeAxisInfo>();
	/**
	 * Cap for every y used in layout; a marker's y is the capped position plus 16, so the top
	 * marker sits at 564.
	 */
	private float topLimit = 548f;
	String[] dayLabels = { "今天", "昨天", "更早" };
	private TextureRegion barTexture;
	private TimeAxisItem todayItem;
	private TimeAxisItem yesterdayItem;
	private TimeAxisItem earlyItem;

	public TimeAxisView(BasePage2 page) {
		super(page);
		c_(70, 270+100+100+135);
		barTexture = getRegion(R.drawable.time_progressbar);
		todayItem = new TimeAxisItem(this, getResources(), 1);
		todayItem.a_(0, 540);
		todayItem.a_(false);
		c(todayItem);
		yesterdayItem = new TimeAxisItem(this, getResources(), 2);
		yesterdayItem.a_(0, 260);
		yesterdayItem.a_(false);
		c(yesterdayItem);
		earlyItem = new TimeAxisItem(this, getResources(), 3);
		earlyItem.a_(0, 0);
		earlyItem.a_(false);
		c(earlyItem);
		// Before any setInfos call, one piece from y 15 with height 564 spans the bar.
		segments.add(new TimeAxisSegment(this, 15, topLimit + 16));
	}

	/**
	 * Walks the infos from last to first. The last one gets a piece from y 0 up to its marker y.
	 * Every other one gets a piece from 40 above the next info's marker up to its own marker y,
	 * with positions capped and shifted by 16. Example: y 600, 300, 50 give pieces 0–66, 106–316
	 * and 356–564. Null or empty input restores the initial single piece.
	 */
	private void layoutSegments(ArrayList<TimeAxisInfo> timeAxisInfos) {
		segments.clear();
		if (timeAxisInfos != null && timeAxisInfos.size() > 0) {
			for (int i = timeAxisInfos.size() - 1; i >= 0; i--) {

				if (i == timeAxisInfos.size() - 1) {
					// 最后一个
					segments.add(new TimeAxisSegment(this, 0,
							clampToTopLimit(timeAxisInfos.get(i)
									.getPositionY()) + 16));
				} else if (i > 0 && i < timeAxisInfos.size() - 1) {
					// 中间项
					float posY = clampToTopLimit(timeAxisInfos.get(i + 1)
							.getPositionY());
					segments.add(new TimeAxisSegment(
							this,
							posY + 16 + 40,
							clampToTopLimit(timeAxisInfos.get(i)
									.getPositionY())
									- posY - 40));

				} else if (i == 0 && timeAxisInfos.size() > 1) {
					// 最后一个
					float posY = clampToTopLimit(timeAxisInfos.get(i + 1)
							.getPositionY());
					segments.add(new TimeAxisSegment(
							this,
							posY + 16 + 40,
							clampToTopLimit(timeAxisInfos.get(i)
									.getPositionY()) - posY - 40));
				}
			}
		} else {
			segments.add(new TimeAxisSegment(this, 15, topLimit + 16));
		}
	}

	private float clampToTopLimit(float y) {
		return y > topLimit ? topLimit : y;
	}

	@Override
	public void P() {
		barTexture = getRegion(R.drawable.time_progressbar);
		super.P();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {

		for (int i = 0; i < segments.size(); i++) {
			// Each piece is drawn at x + 63.5 with the texture's own width and the piece's height,
			// so the texture is stretched vertically.
			batch.draw(barTexture, getX() + 63.5f, segments.get(i).getPositionY(),
					barTexture.getRegionWidth(), segments.get(i).getHeight());
		}

		Gdx.graphics.requestRendering();
		super.draw(batch, parentAlpha);
	}
	/**
	 * Null, or a type outside 1 to 3, leaves all label alphas as they were.
	 */
	public void highlightInfo(TimeAxisInfo info) {
		if(info !=null ){
			if(info.getType() == 1){
				todayItem.setLabelAlpha(1.0f);
				yesterdayItem.setLabelAlpha(0.5f);
				earlyItem.setLabelAlpha(0.5f);
			}
			else if(info.getType() == 2){
				yesterdayItem.setLabelAlpha(1.0f);
				todayItem.setLabelAlpha(0.5f);
				earlyItem.setLabelAlpha(0.5f);
			}
			else if(info.getType() == 3){
				earlyItem.setLabelAlpha(1.0f);
				yesterdayItem.setLabelAlpha(0.5f);
				todayItem.setLabelAlpha(0.5f);
			}
			
		}
	}

	public void setInfos(ArrayList<TimeAxisInfo> timeAxisInfos) {
		visibleInfos.clear();
		// Null or empty input calls a_(false) on all markers but leaves the previous bar pieces in
		// place.
		if (timeAxisInfos == null || timeAxisInfos.size() <= 0) {
			todayItem.a_(false);
			yesterdayItem.a_(false);
			earlyItem.a_(false);
			return;
		}
		for (int i = 0; i < timeAxisInfos.size(); i++) {
			TimeAxisInfo timeAxisInfo = timeAxisInfos.get(i);
			// contains relies on TimeAxisInfo.equals, which compares type only, so any info
			// repeating an earlier type is dropped.
			if (!visibleInfos.contains(timeAxisInfo)) {
				visibleInfos.add(timeAxisInfo);
			}
		}
		layoutSegments(visibleInfos);
		// A single info's marker gets y topLimit + 16 whatever its position; types other than 1
		// and 2 use the early marker.
		if (visibleInfos.size() == 1) {
			int type = visibleInfos.get(0).getType();
			if (type == 1) {
				todayItem.a_(0, topLimit + 16);
				todayItem.a_(true);
				earlyItem.a_(false);
				yesterdayItem.a_(false);
			} else if (type == 2) {
				yesterdayItem.a_(0, topLimit + 16);
				yesterdayItem.a_(true);
				earlyItem.a_(false);
				todayItem.a_(false);
			} else {
				earlyItem.a_(0, topLimit + 16);
				earlyItem.a_(true);
				yesterdayItem.a_(false);
				todayItem.a_(false);
			}

		} else if (visibleInfos.size() == 2) {
			TimeAxisInfo info1 = visibleInfos.get(0);
			TimeAxisInfo info2 = visibleInfos.get(1);
			// Only the type pairs (1, 2), (1, 3) and (2, 3), in that order, are handled; any other
			// pair calls a_(false) on all markers while the bar pieces remain.
			if (info1.getType() == 1 && info2.getType() == 2) {

				todayItem.a_(0, topLimit + 16);
				yesterdayItem.a_(0, clampToTopLimit(info2.getPositionY()) + 16);
				todayItem.a_(true);
				earlyItem.a_(false);
				yesterdayItem.a_(true);

			} else if (info1.getType() == 1 && info2.getType() == 3) {

				todayItem.a_(0, topLimit + 16);
				earlyItem.a_(0, clampToTopLimit(info2.getPositionY()) + 16);

				todayItem.a_(true);
				yesterdayItem.a_(false);
				earlyItem.a_(true);
			} else if (info1.getType() == 2 && info2.getType() == 3) {
				yesterdayItem.a_(0, topLimit + 16);
				earlyItem.a_(0, clampToTopLimit(info2.getPositionY()) + 16);
				earlyItem.a_(true);
				todayItem.a_(false);
				yesterdayItem.a_(true);
			} else {
				earlyItem.a_(false);
				yesterdayItem.a_(false);
				todayItem.a_(false);
			}
		} else if (visibleInfos.size() == 3) {
			// Three infos are handled as if ordered 1, 2, 3: index 0 drives the first marker at
			// the fixed top y, and indexes 1 and 2 drive the others.
			todayItem.a_(0, topLimit + 16);
			yesterdayItem
					.a_(0, clampToTopLimit(visibleInfos.get(1).getPositionY())+16);
			earlyItem.a_(0, clampToTopLimit(visibleInfos.get(2).getPositionY() )+16);
			earlyItem.a_(true);
			yesterdayItem.a_(true);
			todayItem.a_(true);
		} else {
			earlyItem.a_(false);
			yesterdayItem.a_(false);
			todayItem.a_(false);
		}
	}

	@Override
	protected void c(SpriteBatch batch, float parentAlpha) {
		super.c(batch, parentAlpha);
	}

	/**
	 * Each call also sets the culling area to a rectangle at 0, 0 with the given width and height;
	 * the constructor's call gives 70 by 605.
	 */
	@Override
	public void c_(float width, float height) {
		super.c_(width, height);
		setCullingArea(new Rectangle(0, 0, width, height));
	}
}
