/*
 * Builds one 300 by 102 program row that shows the program name, its start and end times as HH:mm,
 * and a status icon over a highlight image. bindProgram sets the text and the focus and checked
 * flags right away. It defers the icon to a ProgramStatusUpdater posted through
 * Gdx.app.postRunnable, so the icon changes on the render thread after bindProgram returns. The
 * name label's scrolling follows the row's c(boolean), and setChecked swaps the name and time
 * colors between two resources.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import android.annotation.SuppressLint;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ClipGroup;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi.live.model.ProgramModel;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 节目视图
 */
public class ProgramView extends com.badlogic.gdx.a.a.Group {

	ClipGroup clipGroup;

	com.badlogic.gdx.a.a.b.Label nameLabel;

	com.badlogic.gdx.a.a.b.Label timeLabel;

	com.badlogic.gdx.a.a.b.Image statusIcon;

	com.badlogic.gdx.a.a.b.Image background;
	
	BasePage2 context;

	public ProgramView(BasePage2 context) {
		super(context);
		setFocusable(true);
		c_(300.0F, 102.0F);
		this.context = context;
		initViews();
	}

	private void initViews() {
		clipGroup = new ClipGroup(getResources());
		// The clip group copies the width and height read at this point, so it does not follow
		// later changes to them.
		clipGroup.c_(getWidth(), getHeight());
		clipGroup.setClipBounds(new Rectangle(0.0F, 0.0F, getWidth(), getHeight()));
		c(clipGroup);

		background = ViewFactory.createRegionActor(getResources(),
				getRegion(R.drawable.live_all_channel_click_img));
		background.c_(300.0F, 102.0F);
		background.a_(0.0F, 0.0F);
		background.a_(false);
		background.setFocusable(false);
		c(background);

		nameLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		nameLabel.c_(270.0F, 40.0F);
		nameLabel.a_(15.0F, 45.0F);
		nameLabel.setFontSize(25);
		nameLabel.setAlignFlags(40);

		timeLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		timeLabel.c_(200.0F, 40.0F);
		timeLabel.a_(15.0F, 5.0F);
		timeLabel.setFontSize(20);
		timeLabel.setAlignFlags(2);
		
		// create status icon
		statusIcon = ViewFactory.createRegionActor(context, getRegion(
				R.drawable.transparent, false));
		statusIcon.c_(79.0F, 34.0F);
		statusIcon.a_(216.0F, 16.0F);
		statusIcon.setOriginX(2);
		statusIcon.a_(false);

		
		c(nameLabel);
		c(timeLabel);
		c(statusIcon);

		nameLabel
				.setTextColor(Tuzi3App.instance.getResources().getColor(
						R.color.live_focus_text));
		timeLabel
				.setTextColor(Tuzi3App.instance.getResources().getColor(
						R.color.live_focus_text));
	}

	private void postStatusUpdate(ProgramModel program) {
		Gdx.app.postRunnable(new ProgramStatusUpdater(this,
				program));
	}
	
	@SuppressLint("SimpleDateFormat")
	private String formatTime(String str) {
		// The input is a whole number of seconds since the epoch, and Long.parseLong throws
		// NumberFormatException for null, empty or non-numeric text. Example: 3600 becomes
		// 3,600,000 ms, shown as 01:00 when the default zone is UTC.
		long time = Long.parseLong(str);
		SimpleDateFormat dateformat1 = new SimpleDateFormat("HH:mm");
		String answer = dateformat1.format(new Date(time * 1000L));
		return answer;
	}

	public void bindProgram(ProgramModel program) {
		nameLabel.setText((CharSequence) program.getProgram());
		String timeText = formatTime(program.getStarttime()) + " - "
				+ formatTime(program.getEndtime());
		timeLabel.setText((CharSequence) timeText);
		// Because the status update is posted, the icon is set on a later render-thread pass,
		// after the focus and checked flags below are already applied.
		postStatusUpdate(program);
		setFocused(program.isIfFocus());
		setChecked(program.isIfChecked());
	}
	
	@Override
	public void c(boolean b) {
		nameLabel.setScrolling(b);
		nameLabel.setAlignFlags(40);
		super.c(b);
	}

	public void setFocused(boolean b) {
		background.a_(b);
	}

	public void setChecked(boolean b) {
		if (b) {
			nameLabel.setTextColor(Tuzi3App.instance.getResources().getColor(
					R.color.live_click_text));
			timeLabel.setTextColor(Tuzi3App.instance.getResources().getColor(
					R.color.live_click_text));
		} else {
			nameLabel.setTextColor(Tuzi3App.instance.getResources().getColor(
					R.color.live_focus_text));
			timeLabel.setTextColor(Tuzi3App.instance.getResources().getColor(
					R.color.live_focus_text));
		}
	}

	
}
