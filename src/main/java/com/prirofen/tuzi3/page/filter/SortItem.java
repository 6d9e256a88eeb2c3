/*
 * Focusable option row with a single label that shows a TypeModel's name; SortAdapter creates
 * these rows and sets their label alpha as focus changes.
 */
package com.prirofen.tuzi3.page.filter;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.TagFocusGroup;
import com.prirofen.tuzi3.model.TypeModel;

public class SortItem extends TagFocusGroup {
	// 文字选项
	private com.badlogic.gdx.a.a.b.Label label;
	// 排序类型
	private TypeModel type;

	public SortItem(BasePage2 context) {
		super(context);
		init();
	}

	private void init() {
		setFocusable(true);
		c_(469.0F, 82.0F);
		setElapsed(-1.0F);
		// 选项控件
		label = new com.badlogic.gdx.a.a.b.Label(getResources());
		label.a_(0.0F, 0.0F);
		label.c_(469.0F, 82.0F);
		label.setWrapLines(1);
		label.setAlignFlags(1);
		c(label);
		setFocusOnTags("3");
		setIdleOffTags("3");
	}

	/**
	 * 设置排序类型并显示其名称
	 * 
	 * @param type
	 *            排序类型
	 */
	public void setType(TypeModel type) {
		// A null type changes nothing on screen; the label keeps its earlier text.
		this.type = type;
		if (type != null) {
			label.setText((CharSequence) this.type.getName());
		}
	}

	public com.badlogic.gdx.a.a.b.Label getLabel() {
		return label;
	}

}
