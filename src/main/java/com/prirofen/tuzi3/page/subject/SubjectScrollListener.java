/*
 * Reacts to selection changes in SubjectView's list. It updates the page indicator and, when there
 * are more than 10 items, slides the background image in steps of 10 in the direction of travel.
 */
package com.prirofen.tuzi3.page.subject;

import com.prirofen.lib.scroll.OnItemSelectListener;

/**
 * 滚动后的监听
 */
class SubjectScrollListener implements OnItemSelectListener{

	final SubjectView view;

	SubjectScrollListener(SubjectView subjectView) {
		view = subjectView;
	}

	@Override
	public void onItemSelected(com.badlogic.gdx.a.a.Actor actor,int index, int position) {
		view.updatePageInfo(index, view.total);
		
		// 超过10项时，背景图随选中项横向平移
		if(view.total > 10){
			// Moving forward shifts the image 10 left only while its right edge is past x = 1300.
			// Moving back, or staying on the same index, shifts it 10 right only while its left
			// edge is before -30.
			if (view.lastIndex < index
					&& view.imageWidget.getAbsoluteX()
							+ view.imageWidget.getWidth() > 1280
							+ 20) {
				view.offset -= 10;
			} else if (view.lastIndex >= index
					&& view.imageWidget.getAbsoluteX() < -20 - 10) {
				view.offset += 10;
			}
			// An offset outside [1280 - width, 0] resets to 0. For example, a 1400-wide image
			// keeps offsets from -120 to 0.
			if (view.offset < 1280 - view.imageWidget.getWidth()
					|| view.offset > 0) {
				view.offset = 0;
			}
			view.imageWidget.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(view.offset, 0.0F,
					0.5F));
			view.lastIndex = index;
		}
	}

}
