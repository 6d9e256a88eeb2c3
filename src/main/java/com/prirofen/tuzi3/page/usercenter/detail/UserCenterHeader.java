/*
 * Builds the header bar of a user-center page from a favourites edit button, a count label, an
 * arrow hint, a right-hand label and a background image. The arrow's x is derived from countLabel,
 * so the constructor and every count update post a HeaderLayoutRunnable that recomputes it on the
 * render thread. Selections reported by the edit button arrive in onActorSelected and are
 * forwarded to the HeaderActionListener, if one is set.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.b.Image;
import com.badlogic.gdx.a.a.b.Label;
import com.badlogic.gdx.a.a.Group;
import com.prirofen.lib.gdx.ActorSelectListener;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.widgets.SpinnerView;

public class UserCenterHeader extends Group implements ActorSelectListener {

    private HeaderActionListener listener;
	Label countLabel;
	SpinnerView arrowHint;
	private Label  rightLabel;
	private Image backgroundImage;
	/**
	 * Shared row height for countLabel and rightLabel.
	 */
	private int rowHeight = 55;
	private FavoriteEditButton favoriteButton;
	
	public UserCenterHeader(BasePage2 screen) {
		super(screen);

		c_(1060, 81);
		       
		favoriteButton = new FavoriteEditButton(getResources());
		favoriteButton.a_(92, 6);
		// The header registers itself here, so the button's selections arrive in onActorSelected.
		favoriteButton.setEventListener(this);
		favoriteButton.a_(false);
		c(favoriteButton);

		countLabel = new Label(getResources(),false);
		countLabel.a_(806, 6);
		countLabel.c_(180, rowHeight);
		countLabel.setAlpha(0.5f);
		countLabel.setAlignFlags(48);
		countLabel.setFontSize(24);
		countLabel.a_(false);
		countLabel.setWrapLines(1);
		c(countLabel);

		this.arrowHint = new SpinnerView(getResources());
		this.arrowHint.a_(false);
		// Posted rather than computed now: countLabel has no text yet, and the runnable reads
		// countLabel only when it runs.
		layoutArrow();
		c(this.arrowHint);
		

		rightLabel = new Label(getResources(),false);
		rightLabel.a_(906, 6);
		rightLabel.c_(80, rowHeight);
		rightLabel.setAlignFlags(48);
		rightLabel.setAlpha(0.5f);
		rightLabel.setWrapLines(1);
		rightLabel.setFontSize(24);
		rightLabel.a_(false);
		c(rightLabel);
		
		backgroundImage = ViewFactory.createResourceActor(getResources(),R.drawable.usercenter_head_back);
		backgroundImage.c_(1060, 81);
        c(backgroundImage);
		
	}

	private void layoutArrow(){
		com.badlogic.gdx.Gdx.app.postRunnable(new HeaderLayoutRunnable(this));
	}

	@Override
	public void P() {
		if(backgroundImage != null)
			backgroundImage.setResourceId(R.drawable.usercenter_head_back);
		super.P();
	}

	public void setCountText(int totalCount,String updateCount) {
		// A null or empty updateCount falls back to the fixed total-count text. Otherwise the two
		// values are joined: 12 and "/3" give "12/3", and a total of 0 shows updateCount alone.
		if(TextUtils.isEmpty(updateCount)){
			setTotalCount(totalCount);
		}else{
			if(countLabel != null){
				if(totalCount != 0){
					countLabel.setText((CharSequence) (totalCount+updateCount));
				}else{
					countLabel.setText((CharSequence) updateCount);
				}
			}
		}
		// Runs on every path because the arrow's x is derived from countLabel.
		layoutArrow();
	}

	public void setListener(HeaderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActorSelected(com.badlogic.gdx.a.a.Actor actor) {
        // With no listener set, selections are dropped.
        if (listener != null) {
            listener.onEditRequested();
        }
    }

	/**
	 * Forwards the flag to countLabel alone; no other child is touched.
	 */
	@Override
	public void a_(boolean visible) {
		countLabel.a_(visible);
	}

	public void setTotalCount(int totalCount) {
		if(countLabel != null){
			countLabel.setText((CharSequence) ("共"+totalCount+"部影片"));
		}
	}

	public void setBackgroundVisible(boolean visible) {
		if(backgroundImage != null){
			backgroundImage.a_(visible);
		}
		
	}
	
	/**
	 * 设置收藏模板的文本
	 */
	public void setFavoriteText(String text){
        if (favoriteButton != null) {
            favoriteButton.getTitleLabel().setText((CharSequence) text);
        }
	}
	
	public void setArrowVisible(boolean visible){
		if(arrowHint != null){
			arrowHint.a_(visible);
		}
		/*
		 * 设置右边箭头时counLabel也必须同时可见，
		 * 否则不会触发layoutArrow，需要手动设置position
		 */
		if(countLabel != null){
			if(countLabel.isVisible()){
				layoutArrow();
			}else{
				// 957 equals 986 - 29, the x that HeaderLayoutRunnable would give for a U() result
				// of 0.
				arrowHint.a_(957, 24);
			}
		}else{
			arrowHint.a_(957, 24);
		}
	}
	
	public void setFavoriteVisible(boolean visible){
		if(favoriteButton != null){
			// Focusability comes from the same flag that is passed to a_, which keeps the two in
			// step.
			favoriteButton.setFocusable(visible);
			favoriteButton.a_(visible);
		}
	}
	
	public void setRightLabelVisible(boolean visible){
		if(rightLabel != null){
			rightLabel.a_(visible);
		}
	}
	
	public void setCountVisible(boolean visible){
		if(countLabel != null){
			countLabel.a_(visible);
		}
	}
}
