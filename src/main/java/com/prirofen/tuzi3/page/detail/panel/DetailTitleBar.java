/*
 * Shows a title line made of a name, an optional resolution badge, a numeric score and a year
 * caption, all filled from a MediaDetailModel in setDetail. setDetail records in showBadge whether
 * the badge is in use. draw reads that flag on every frame and places the badge and score just
 * after the name's preferred width. P re-applies the stored detail before delegating to the
 * superclass, so the labels are rebuilt from the last model each time it runs.
 */
package com.prirofen.tuzi3.page.detail.panel;

import android.text.TextUtils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

public class DetailTitleBar extends DetailPageBase {

	private com.badlogic.gdx.a.a.b.Label nameLabel;
	private com.badlogic.gdx.a.a.b.Image resolutionBadge;
	private com.badlogic.gdx.a.a.b.Label scoreLabel;
	private com.badlogic.gdx.a.a.b.Label yearLabel;
	private MediaDetailModel mediaDetail;
	/**
	 * Horizontal gap between the name and whatever follows it.
	 */
	private int labelGap = 10;
	private boolean showBadge = true;


	public DetailTitleBar(BasePage2 context) {
		super(context);
		setFocusable(false);
		setSize(400, 47+0);
		initViews();
	}
	
	private void initViews(){
		nameLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		nameLabel.a_(0, 0);
		nameLabel.setTextColor(0xFFDADADB);
		nameLabel.setFontSize(30);
		nameLabel.setFocusable(false);
		nameLabel.setAlignFlags(40);
		addActor(nameLabel);
		// The badge is 68 wide, the same 68 that draw adds to step past it before placing the
		// score.
		resolutionBadge = ViewFactory.createResourceActor(getResources(), R.drawable.detail_title_hd);
		resolutionBadge.c_(68, 47+0);
		resolutionBadge.setFocusable(false);
		resolutionBadge.a_(false);
		addActor(resolutionBadge);
		
		scoreLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), "0.0");
		scoreLabel.setTextColor(0xFF0090FF);
		scoreLabel.setAlignFlags(1);
		scoreLabel.c_(80, 47+0);
		scoreLabel.setFontSize(30);
		scoreLabel.setFocusable(false);
		scoreLabel.a_(false);
		addActor(scoreLabel);

		yearLabel = new com.badlogic.gdx.a.a.b.Label(getResources());
		yearLabel.a_(0, -45);
		yearLabel.c_(260, 47+0);
		yearLabel.setTextColor(0xFFB5B5B5);
		yearLabel.setAlignFlags(40);
		yearLabel.setFocusable(false);
		yearLabel.setFontSize(22);
		yearLabel.setAlpha(0.9f);
		addActor(yearLabel);
	}

	@Override
	public void P(){
		this.setDetail(mediaDetail);
		super.P();
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Positions are set after super.draw, so a change in the name's width is reflected from
		// the next frame.
		super.draw(batch, parentAlpha);
		// the badge follows the name, the score follows the badge when it is shown
		if(showBadge) {
			// With a name preferred width of 200, the badge goes to x 210 and the score to 278.
			resolutionBadge.a_(nameLabel.getPrefWidth() + labelGap, -2);
			scoreLabel.a_(nameLabel.getPrefWidth() + 68 + labelGap, -4);
		}else{
			scoreLabel.a_(nameLabel.getPrefWidth() + labelGap, -4);
		}
	}

	@Override
	public void setDetail(MediaDetailModel data) {
		this.mediaDetail = data;
		// A null detail only clears the stored model; every label keeps its previous text.
		if(data != null){
			resolutionBadge.a_(true);
			scoreLabel.a_(true);
			// An empty model name falls back to the fixed 未知 text.
			if (nameLabel != null && !TextUtils.isEmpty(mediaDetail.getName())) {
				nameLabel.setText((CharSequence) mediaDetail.getName());
			} else {
				nameLabel.setText((CharSequence) "未知");
			}
			String resolution = mediaDetail.getResolution();
			if (!TextUtils.isEmpty(resolution)) {
				// An unparseable resolution leaves resolutionInt at 0, which takes the same branch
				// as any value other than 1 or 2.
				int resolutionInt=0;
				try {
					resolutionInt = Integer.parseInt(resolution);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				// A value of 1 selects the detail_title_hd drawable and 2 selects detail_title_sd.
				if(resolutionInt == 1) {
					resolutionBadge.setResourceId(R.drawable.detail_title_hd);
					resolutionBadge.a_(true);
					showBadge = true;
				}else if(resolutionInt == 2){
					resolutionBadge.setResourceId(R.drawable.detail_title_sd);
					resolutionBadge.a_(true);
					showBadge = true;
				} else{
					// showBadge is set back to true when a later detail has a valid resolution.
					// Until then the score keeps its position for the no-badge layout.
					resolutionBadge.a_(false);
					showBadge = false;
				}
			}else{
				resolutionBadge.a_(false);
				showBadge = false;
			}
			
			if(scoreLabel != null) {
				// An empty score, a score that does not parse, or one that is zero or below
				// hides the label.
				if (!TextUtils.isEmpty(mediaDetail.getDbscore())) {
					// A parsed score is shown through float-to-string conversion, so "8" is
					// displayed as "8.0" and "7.25" stays "7.25".
					float score=0;
					try {
						score = Float.parseFloat(mediaDetail.getDbscore());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					if(score<=0){
						scoreLabel.a_(false);
					}else{
						scoreLabel.setText((CharSequence) (score +""));
						scoreLabel.a_(true);
					}
				} else {
					scoreLabel.a_(false);
				}
			}
			// When the year is empty or exactly "0", yearLabel keeps the text from the previous
			// detail. Otherwise its first four characters are used, and a string shorter than four
			// leaves time null, which also keeps the old text.
			if(!TextUtils.isEmpty(mediaDetail.getYear()) && !"0".equals(mediaDetail.getYear())){
					String time = null;
					try{
					time = mediaDetail.getYear().substring(0, 4);
					}catch(Exception e){
						e.printStackTrace();
					}
					
					// Categories 2 to 5 get the 上映 suffix and every other category gets 录制; for
					// example, year "2015-03" in category 3 gives "2015年上映".
					switch (mediaDetail.getCategory()) {
					case 2:
					case 3:
					case 4:
					case 5:
						if(time!=null) yearLabel.setText((CharSequence) (time + "年上映"));
						break;
					case 6:
					case 8:
					case 9:
						if(time!=null) yearLabel.setText((CharSequence) (time + "年录制"));
						break;
					default:
						if(time!=null) yearLabel.setText((CharSequence) (time + "年录制"));
						break;
					}

			}
		}
	}

}
