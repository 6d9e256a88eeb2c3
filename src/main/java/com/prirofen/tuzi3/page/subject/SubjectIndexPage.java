/*
 * Shows subjects in a paged grid of 2 by 3. onCreate builds the grid and its listeners, then
 * starts a load thread for page 1. Results come back through loadSubjects, or through
 * showEmptyHint when there is nothing to show. Both remove the loading view and clear the loading
 * flag. The first page replaces the adapter's model and later pages append to it, and the title
 * and page indicator are refreshed after each load.
 */
package com.prirofen.tuzi3.page.subject;

import android.os.Bundle;

import com.badlogic.gdx.graphics.Color;
import com.prirofen.lib.widget.LabelFactory;
import com.prirofen.lib.widget.MediaGridView;
import com.prirofen.tuzi3.data.MediaDataSource;
import com.prirofen.tuzi3.model.SpecialSubjectPageModel;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.ArrayList;

/**
 * Subject页面 　　/专题
 * 
 */
public class SubjectIndexPage extends BasePage {

	MediaDataSource dataSource;

	/**
	 * This is the 1-based index of the requested page. loadSubjects and showEmptyHint compare it
	 * with 1 to tell a first load from a follow-up page.
	 */
	int pageIndex = 1;

	MediaGridView listView;
	SubjectAdapter adapter;
	ArrayList items;
	/**
	 * Reset to false once a load result or an empty hint has been handled.
	 */
	boolean loading = false;

	// The subject page model.
	private SpecialSubjectPageModel subjectPageModel;
	private LoadingView loadingView;

	/**
	 * Load subject page.
	 * 
	 * @param subjectPageModel
	 *            the page data to load
	 */
	private void loadSubjects(SpecialSubjectPageModel subjectPageModel) {
		if (loadingView != null) {
			loadingView.remove();
		}
		// On page 1 the incoming model becomes the adapter's backing model and the adapter is
		// attached. Later pages append their subject list to that same list and only ask the grid
		// to redraw. Appending is skipped when no first-page model is stored.
		if (pageIndex == 1) {
			this.subjectPageModel = subjectPageModel;// 将搜索到的数据传递进去
			adapter.setPageModel(this.subjectPageModel);
			listView.setAdapter(adapter);
		} else {
			if (this.subjectPageModel != null
					&& this.subjectPageModel.getSpecialSubjectList() != null) {
				this.subjectPageModel.getSpecialSubjectList().addAll(
						subjectPageModel.getSpecialSubjectList());
				listView.notifyDataSetChanged();
			}
		}
		if (adapter != null) {
			if (adapter.getCount() > 0) {
				setTitle("专题（" + adapter.getCount() + "）");
			} else {
				setTitle("专题（" + adapter.getCount() + "）");
			}
		} else {
			setTitle("专题（"+adapter.getCount()+"）");
		}
		showPageInfo(listView.getCurrentPage(), listView.getPageCount());
		loading = false;

	}

	/**
	 * Format page info text.
	 * 
	 * @param currPageIndex
	 * @param totalPageNumber
	 * @return page info String
	 */
	private String formatPageText(int currPageIndex, int totalPageNumber) {
		// The grid's current page is zero-based, so current page 0 of 3 total shows "1/3页".
		return new com.badlogic.gdx.utils.StringBuilder().append(currPageIndex + 1).append("/")
				.append(totalPageNumber).append("页").toString();
	}

	/**
	 * Show empty hint.
	 */
	final void showEmptyHint() {
		if (loadingView != null) {
			loadingView.remove();
		}
		// The empty label is added only for the first page, so an empty later page leaves the
		// existing items on screen.
		if (pageIndex == 1) {
			com.badlogic.gdx.a.a.b.b label = LabelFactory.createColoredLabel(SubjectIndexPage.this, "暂无数据",
					Color.WHITE);
			label.setPosition(620f, 340f);
			addView(label);
		}
		loading = false;
	}

	// =========================== 页面显示
	protected void showPageInfo(int currPageIndex, int totalPageNumber) {
		setPageInfo(formatPageText(currPageIndex, totalPageNumber));
	}

	@Override
	public void onCreate(Bundle params) {
		super.onCreate(params);
		setTitleVisible(true);
		setTitle("专题");
		setPageInfo("0/0页");

		dataSource = new MediaDataSource();
		listView = new MediaGridView(this);
		listView.setRowAndColumnCount(2, 3);// 第一位：每行显示的数量，第二位：每列显示的数量
		listView.setOrientation(0);
		listView.setItemPaddingX(6);
		listView.setItemPaddingY(6);
		listView.setPosition(0, 99);
		listView.setSize(1280, 474);
		listView.setHorizontalSpacing(160);
		listView.setVerticalSpacing(60.0f);
		adapter = new SubjectAdapter(this);
		listView.setOnItemClickListener(new SubjectItemClickListener(this));
		listView.setOnItemSelectedListener(new SubjectItemSelectedListener(this));
		listView.setOnPageChangeListener(new SubjectPageChangeListener(this));

		addView(listView);
		new SubjectLoadThread(this, pageIndex).start();
	}

}
