/*
 * Settings row with a title label and a value label, both at 0.4 alpha after construction; the
 * overridden c sets both to full opacity when passed true and back to 0.4 when passed false.
 */
package com.prirofen.tuzi3.page.settings;

import com.badlogic.gdx.a.a.Group;
import com.badlogic.gdx.a.a.b.Label;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.ViewFactory;

public class DualTextItem extends Group{

	private Label titleLabel;
	private Label valueLabel;
	private BasePage2 stage;
	
	public DualTextItem(BasePage2 basePage){
		super(basePage);
		stage = basePage;
		setFocusable(true);
		setFocusScale(-1f);
		c_(904, 88);
		titleLabel = ViewFactory.createColoredTextActor(getResources(), "", 0xffffffff);
		titleLabel.setFontSize(24);
		titleLabel.setAlpha(0.4f);
		titleLabel.c_(600,88);
		titleLabel.setAlignFlags(40);
		titleLabel.a_(40f, 0f);
		c(titleLabel);
		
		valueLabel = ViewFactory.createColoredTextActor(getResources(), "", 0xffffffff);
		valueLabel.setFontSize(24);
		valueLabel.c_(600,88);
		valueLabel.setAlpha(0.4f);
		valueLabel.setAlignFlags(48);
		// The value label gets offset 250 from the row's left edge, against 40 for the title.
		valueLabel.a_(250f, 0f);
		c(valueLabel);
	}
	
	public String getValue(){
		// Returns the label's current text, so callers see what the last setValue put there.
		return valueLabel.getText().toString();
	}
	
	@Override
	public void c(boolean focused) {
		// The base handling runs first, then both labels' alpha is set from the flag.
		super.c(focused);
		if(focused){
			valueLabel.setAlpha(1.0f);
			titleLabel.setAlpha(1.0f);
		}else{
			valueLabel.setAlpha(0.4f);
			titleLabel.setAlpha(0.4f);
		}
	}

	public void setTitle(String title){
		titleLabel.setText((CharSequence) title);
	}
	
	public void setValue(String value){
		valueLabel.setText((CharSequence) value);
	}
}
