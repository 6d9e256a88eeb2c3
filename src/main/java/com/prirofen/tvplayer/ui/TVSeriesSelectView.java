/*
 * A RelativeLayout for picking series episodes: each constructor inflates one layout to fill the
 * view, looks up its pager, navigation strip and page buttons, and attaches a SeriesPagerAdapter
 * to the ViewFlow. An item-click listener set on this view is stored and passed on to that
 * adapter.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirofen.tuzi3.R;

/**
 * 
 * 剧集选择view
 *
 */
public class TVSeriesSelectView extends RelativeLayout {
	private SeriesPagerAdapter pagerAdapter;
	ViewFlow viewFlow;
	private Context context;
	private HorizontalScrollView navScrollView;
	private LinearLayout textviewParent;
	private ImageView nextPageButton;
	private ImageView prevPageButton;
	private View dialogView;
	private int mediaType = 1;
	private OnSeriesItemClickListener onSeriesItemClickListener;
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initViews attaches it to the page buttons.
	 */
	private View.OnClickListener pageClickListener = new PageButtonClickListener(this);

	public OnSeriesItemClickListener getOnSeriesItemClickListener() {
		return onSeriesItemClickListener;
	}

	public void setMediaType(int mediaType){
		this.mediaType = mediaType;
	}
	public void setOnSeriesItemClickListener(
			OnSeriesItemClickListener onSeriesItemClickListener) {
		this.onSeriesItemClickListener = onSeriesItemClickListener;
		// The adapter is built in initViews, which every constructor calls, so after construction
		// the listener is always forwarded.
		if(pagerAdapter != null){
			pagerAdapter.setOnSeriesItemClickListener(onSeriesItemClickListener);
		}
	}

	public TVSeriesSelectView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public TVSeriesSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public TVSeriesSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// The layout is inflated with no parent, so its root's XML layout params are not applied;
		// the MATCH_PARENT params below make it fill this view.
		dialogView = View.inflate(context, R.layout.tv_series_select_dialog_layout,
				null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		dialogView.setLayoutParams(lp);
		this.addView(dialogView);
		viewFlow = (ViewFlow) dialogView.findViewById(R.id.viewflow);
		textviewParent = (LinearLayout) dialogView
				.findViewById(R.id.textview_parent);
		navScrollView = (HorizontalScrollView) dialogView
				.findViewById(R.id.nav_scroll_view);
		prevPageButton = (ImageView) dialogView
				.findViewById(R.id.prev_page_button);
		nextPageButton = (ImageView) dialogView
				.findViewById(R.id.next_page_button);
		// Both page buttons share one listener instance, built with this view.
		prevPageButton.setOnClickListener(pageClickListener);
		nextPageButton.setOnClickListener(pageClickListener);

		pagerAdapter = new SeriesPagerAdapter(context);
		viewFlow.setAdapter(pagerAdapter);
	}

}
