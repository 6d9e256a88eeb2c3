/*
 * Shows one category filter as a background image and a label whose alpha marks selection: 1.0
 * when selected and 0.4 otherwise. setCategory builds the label text from a CategoryFilterModel
 * and applies its selected flag. setSelected changes only the flag and the alpha, and clearLabel
 * empties the text.
 */
package com.prirofen.tuzi3.page.usercenter.info;

import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.CategoryFilterModel;

public class CategoryFilterItem extends com.badlogic.gdx.a.a.Group{

	private com.badlogic.gdx.a.a.b.Label label;
	private com.badlogic.gdx.a.a.b.Image backImage;
	private boolean selected = false;
	private float alpha;
	
	public CategoryFilterItem(BasePage2 basePage2) {
		super(basePage2);
		c_(154.0F, 66.0F);
		initView();
	}
	
	private void initView(){
		backImage = ViewFactory.createResourceActor(getResources(),R.drawable.usercenter_channel_back);
		backImage.c_(128.0F,60.0F);
		backImage.a_(13.0F,0.0F);
		c(backImage);
		
		label = new com.badlogic.gdx.a.a.b.Label(getResources(),false);
		label.c_(126.0F, 66.0F);
		label.setAlignFlags(1);
		label.setTextColor(-1);
		label.a_(11.0F,0.0F);
		label.setFontSize(23);
		c(label);
		label.setAlpha(0.4f);
	}
	
	@Override
	public void P() {
		backImage.setResourceId(R.drawable.usercenter_channel_back);
		super.P();
	}

	public void setCategory(CategoryFilterModel category){
		// A null category leaves the text and the selection as they were.
		if(category!=null){
			String button = category.getNum()+"";
			// Counts of 100 or more show as "99+", so 250 gives "Name(99+)" and 42 gives
			// "Name(42)".
			if(category.getNum()>=100){
				button = "99+";
			}
			// An empty id shows the bare name with no count.
			if("".equals(category.getId())){
				label.setText((CharSequence) category.getName());
			}else{
				label.setText((CharSequence) (category.getName()+"("+button+")"));
			}
			label.setFontSize(23);
			selected = category.isSelected();
			if(category.isSelected()){
				setAlpha(1.0f);
			}else{
				setAlpha(0.4f);
			}
		}
	}
	
	public void clearLabel(){
		label.setText((CharSequence) "");
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		if(this.selected){
			setAlpha(1.0f);
		}else{
			setAlpha(0.4f);
		}
	}
	public void setAlpha(float alpha){
		this.alpha = alpha;
		// Only the label's alpha changes; the background image is not touched.
		label.setAlpha(alpha);
	}
	
}
