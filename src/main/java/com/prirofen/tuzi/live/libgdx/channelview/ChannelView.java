/*
 * Builds one 300 by 102 channel row that shows a channel number, a channel name and the current
 * program name over a highlight image. bindStation copies the text from a TVStationModel and then
 * applies the model's focus and checked flags through setFocused and setChecked, so a reused row
 * takes its highlight and colors from the last station bound. The program label sits inside a clip
 * group, and its scrolling is switched whenever the row's c(boolean) is called.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi.live.model.TVStationModel;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

/**
 * 频道视图
 */
public class ChannelView extends com.badlogic.gdx.a.a.Group {

	com.badlogic.gdx.a.a.b.Label liveNumberLabel;

	com.badlogic.gdx.a.a.b.Label nameLabel;

	com.badlogic.gdx.a.a.b.Label programLabel;

	com.badlogic.gdx.a.a.b.Image background;
	
	/**
	 * Holds only programLabel, and its clip bounds are the 210 by 40 rectangle at the group's
	 * origin.
	 */
	ClipGroup clipGroup;

	public ChannelView(BasePage2 context) {
		super(context);
		setFocusable(true);
		c_(300.0F, 102.0F);
		initViews();
	}

	private void initViews() {
		background = ViewFactory.createRegionActor(getResources(),
				getRegion(R.drawable.live_all_channel_click_img));
		background.c_(300.0F, 102.0F);
		background.a_(0.0F, 0.0F);
		background.a_(false);
		background.setFocusable(false);
		c(background);

		clipGroup = new ClipGroup(getResources());
		clipGroup.a_(210.0F, 40.0F);
		clipGroup.a_(80.0F, 5.0F);
		clipGroup.setClipBounds(new Rectangle(0.0F, 0.0F, 210.0F, 40.0F));
		c(clipGroup);
		
		liveNumberLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		liveNumberLabel.c_(70.0F, 40.0F);
		liveNumberLabel.setFontSize(25);
		liveNumberLabel.a_(0.0F, 45.0F);
		liveNumberLabel.setAlignFlags(1);
		c(liveNumberLabel);

		nameLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		nameLabel.c_(210.0F, 40.0F);
		nameLabel.setFontSize(25);
		nameLabel.a_(80.0F, 45.0F);
		nameLabel.setAlignFlags(32);
		c(nameLabel);

		programLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		programLabel.c_(210.0F, 40.0F);
		programLabel.setFontSize(20);
		programLabel.setAlignFlags(40);
		clipGroup.c(programLabel);

		// All three labels start in live_focus_text, the same color that setChecked(false)
		// restores.
		liveNumberLabel
				.setTextColor(Tuzi3App.instance.getResources().getColor(
						R.color.live_focus_text));
		nameLabel.setTextColor(Tuzi3App.instance.getResources().getColor(
				R.color.live_focus_text));
		programLabel
				.setTextColor(Tuzi3App.instance.getResources().getColor(
						R.color.live_focus_text));
	}

	public void bindStation(TVStationModel station) {
		// getCurrentProgram() is read without a check, so the station must carry a current program
		// before it is bound.
		liveNumberLabel.setText((CharSequence) station.getLiveNumber());
		nameLabel.setText((CharSequence) station.getName());
		programLabel.setText((CharSequence) station.getCurrentProgram().getProgram());
		
		// The flags are applied after the text so that highlight and colors come from this model,
		// not from whichever station the row showed before.
		setFocused(station.isIfFocused());
		setChecked(station.isIfChecked());
	}

	@Override
	public void c(boolean b) {
		programLabel.setScrolling(b);
		programLabel.setAlignFlags(40);
		super.c(b);
	}
	
	public void setFocused(boolean b) {
		background.a_(b);
	}

	/**
	 * Replaces only the program text and leaves the number, name, colors and highlight untouched.
	 */
	public void setProgramText(String program) {
		programLabel.setText((CharSequence) program);
	}

	public void setChecked(boolean b) {
		if (b) {
			liveNumberLabel.setTextColor(Tuzi3App.instance.getResources()
					.getColor(R.color.live_click_text));
			nameLabel.setTextColor(Tuzi3App.instance.getResources().getColor(
					R.color.live_click_text));
			programLabel
					.setTextColor(Tuzi3App.instance.getResources()
							.getColor(R.color.live_click_text));
		} else {
			liveNumberLabel.setTextColor(Tuzi3App.instance.getResources()
					.getColor(R.color.live_focus_text));
			nameLabel.setTextColor(Tuzi3App.instance.getResources().getColor(
					R.color.live_focus_text));
			programLabel
					.setTextColor(Tuzi3App.instance.getResources()
							.getColor(R.color.live_focus_text));
		}
	}
}
