/*
 * Builds a fixed-width vertical panel centred in this RelativeLayout: a title image strip, a
 * message strip holding a text view, and a focusable, clickable confirm button image. The
 * constructor fills every LayoutParams field before building the views, because buildViews passes
 * those fields to addView. The message text and confirm button are public, so a caller sets the
 * text and attaches a click listener after construction. Key dispatch adds a toast when Back is
 * pressed.
 */
package com.prirofen.tuzi3.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tvplayer.base.common.Size;

public class CheckUpdateView extends RelativeLayout {

	private LinearLayout contentLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout messageLayout;
	public TextView messageText;
	public RelativeLayout confirmButton;

	private LayoutParams contentParams;
	private LinearLayout.LayoutParams titleParams;
	private LinearLayout.LayoutParams messageParams;
	private LinearLayout.LayoutParams buttonParams;
	private LayoutParams messageTextParams;

	public CheckUpdateView(Context context) {
		super(context);

		initLayoutParams();
		buildViews();
	}

	private void buildViews() {
		// Vertical container whose width comes from contentParams and whose height wraps its three
		// children, so the panel's height follows the message length.
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);

		titleLayout = new RelativeLayout(getContext());
		titleLayout.setBackgroundResource(R.drawable.check_update_title_img);

		messageLayout = new RelativeLayout(getContext());
		messageLayout.setBackgroundResource(R.drawable.check_update_msg_img);

		messageText = new TextView(getContext());
		messageText.setTextSize(Size.$().t(20));
		messageLayout.addView(messageText, messageTextParams);

		confirmButton = new RelativeLayout(getContext());
		confirmButton
				.setBackgroundResource(R.drawable.check_update_ok_button_img);
		// Focusable so key navigation can reach it, and clickable so a click listener set by the
		// caller fires.
		confirmButton.setFocusable(true);
		confirmButton.setClickable(true);

		contentLayout.addView(titleLayout, titleParams);
		contentLayout.addView(messageLayout, messageParams);
		contentLayout.addView(confirmButton, buttonParams);

		addView(contentLayout, contentParams);
	}

	private void initLayoutParams() {
		contentParams = new LayoutParams(
				Size.$().w(659), LayoutParams.WRAP_CONTENT);
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		titleParams = new LinearLayout.LayoutParams(
				Size.$().w(659),
				Size.$().h(69));

		messageParams = new LinearLayout.LayoutParams(
				Size.$().w(659),
				LayoutParams.WRAP_CONTENT);

		buttonParams = new LinearLayout.LayoutParams(
				Size.$().w(659),
				Size.$().h(97));

		// The text gets a smaller width argument (600) than the strip's 659 and is centred
		// horizontally; the strip's wrapped height includes these top and bottom margins.
		messageTextParams = new LayoutParams(
				Size.$().w(600),
				LayoutParams.WRAP_CONTENT);
		messageTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		messageTextParams.topMargin = Size.$().h(15);
		messageTextParams.bottomMargin = Size.$().h(15);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is only detected on ACTION_DOWN, so one press gives one toast, not one for the down
		// and one for the up event; the event is always passed on to super afterwards, so the
		// toast does not consume the key.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if(event.getKeyCode()== KeyEvent.KEYCODE_BACK){
				Utils.showToast(Tuzi3App.getResString(R.string.upload_toast_info));
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
