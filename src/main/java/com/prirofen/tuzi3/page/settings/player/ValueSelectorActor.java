/*
 * Shows a titled value that the user steps through with the D-pad or by tapping arrow images,
 * wrapping at both ends of the list. setValues stores the list, the starting index and whether the
 * list holds more than one value; the arrows are shown only while the row is focused and that flag
 * is set. Each step updates the value label and reports the new index and string to a
 * ValueSelectListener. The tap listeners reuse keyDown, so both kinds of input take one path.
 */
package com.prirofen.tuzi3.page.settings.player;

import android.graphics.Color;
import android.view.KeyEvent;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;

import java.util.ArrayList;

/**
 * 左右切换值的控件
 *
 */
public class ValueSelectorActor extends com.badlogic.gdx.a.a.Group{
	private com.badlogic.gdx.a.a.b.Image topLine;
	/**
	 * Package-private so the arrow touch listeners can check visibility before forwarding taps.
	 */
	com.badlogic.gdx.a.a.b.Image leftArrow;
	com.badlogic.gdx.a.a.b.Image rightArrow;
	private com.badlogic.gdx.a.a.b.Label titleLabel;
	private com.badlogic.gdx.a.a.b.Label valueLabel;
	private com.badlogic.gdx.a.a.b.Image divider;
	private ArrayList<String> values = new ArrayList<String>();
	private ValueSelectListener listener;
	private boolean hasMultiple = false;
	private String title;
	private int index;
	public ValueSelectorActor(BasePage2 page) {
		super(page);
		setFocusable(true);
		setFocusScale(-1F);
		c_(720F, 72F);
		topLine = ViewFactory.createResourceActor(getResources(), R.drawable.settings_player_line);
		topLine.a_(0F, -0.5F);
		topLine.c_(720F, 1F);
		c(topLine);
		
		divider = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.settings_player_line_vertal));
		divider.c_(1F, 72F);
		divider.a_(145F, 0F);
		c(divider);
		
		
		titleLabel= ViewFactory.createColoredTextActor(getResources(),"", Color.WHITE);
		titleLabel.c_(145F, 72F);
		titleLabel.setAlignFlags(1);
		titleLabel.setAlpha(0.4F);
		titleLabel.a_(0F, 0F);
		c(titleLabel);
		valueLabel = new com.badlogic.gdx.a.a.b.Label(getResources(), false);
		valueLabel.c_(575F, 72F);
		valueLabel.setAlignFlags(1);
		valueLabel.setAlpha(0.4F);
		valueLabel.a_(145F, 0F);
		c(valueLabel);
		
		leftArrow = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.settings_player_left));
		leftArrow.c_(20F, 19F);
		leftArrow.a_(232F, getHeight()/2F - 9F);
		leftArrow.setClickListener(new LeftArrowTouchListener(this));
		leftArrow.a_(false);
		c(leftArrow);
		
		rightArrow = ViewFactory.createRegionActor(getResources(), getRegion(R.drawable.settings_player_right));
		rightArrow.c_(20F, 19F);
		rightArrow.a_(632F, getHeight()/2F - 9F);
		rightArrow.a_(false);
		rightArrow.setClickListener(new RightArrowTouchListener(this));
		c(rightArrow);
	}
	
	public void setValueSelectListener(ValueSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置值
	 * @param title
	 * @param values
	 * @param index
	 */
	public void setValues(String title, ArrayList<String> values, int index) {
		this.title = title;
		// The caller's list itself is kept rather than a copy, so later changes to it show up on
		// the next key press. A null list is stored too, and keyDown then leaves the key to the
		// parent class.
		this.values = values;
		this.index = index;
		titleLabel.setText((CharSequence) title);
		// A null list or an index outside it is swallowed here, leaving the previous text in the
		// value label; setValues never calls the listener.
		try {
			valueLabel.setText((CharSequence) values.get(index));
		} catch (Exception e) {
		}
		// 多于一个值时才显示左右箭头
		if(values != null && values.size() >1){
			hasMultiple = true;
			// setValues may run while the row is already focused, so the arrows are set here as
			// well as in the focus override.
			if(this.isFocusedState() && hasMultiple){
				leftArrow.a_(true);
				rightArrow.a_(true);
			}else{
				leftArrow.a_(false);
				rightArrow.a_(false);
			}
		}else{
			hasMultiple = false;
			leftArrow.a_(false);
			rightArrow.a_(false);
		}
	}
	
	// 焦点状态变化
	@Override
	public void c(boolean focused){
		if (focused) {
			valueLabel.setAlpha(1F);
			titleLabel.setAlpha(1F);
			leftArrow.a_(hasMultiple);
			rightArrow.a_(hasMultiple);
		} else {
			valueLabel.setAlpha(0.4F);
			titleLabel.setAlpha(0.4F);
			leftArrow.a_(false);
			rightArrow.a_(false);
		}
		super.c(focused);
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
			// 方向键的处理,如果点击左右方向按键,更改value值,及修改配置文件中修改项的值
			if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && values != null && values.size() >1){
				if(index == values.size()-1){
					index = 0;
				}else{
					index++;
				}
				valueLabel.setText((CharSequence) values.get(index));
				if(listener != null){
					listener.onValueSelected(index, values.get(index));
				}
				return true;
			}else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && values != null && values.size() >1){
				if(index == 0){
					index = values.size()-1;;
				}else{
					index--;
				}
				valueLabel.setText((CharSequence) values.get(index));
				if(listener != null){
					listener.onValueSelected(index, values.get(index));
				}
				return true;
			}
		}
		// With fewer than two values, or for any other key, handling falls to the parent class.
		return super.keyDown(keyCode);
	}
}
