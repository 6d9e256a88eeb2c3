/*
 * Splits the episode list into fixed pages of five, each with a range label in the index bar. Base
 * setSeries calls onSeriesLoaded, which runs buildIndexes, so indexList is ready when this class's
 * setSeries override then moves the nav to the page of currentIndex. Labels are 1-based ranges
 * counted up in ascending order and down from the total in descending order.
 */
package com.prirofen.tuzi3.page.detail.data;

import android.text.TextUtils;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.play.PlayDispatcher;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaSelectIndexModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.list.MediaSeriesPage;

import java.util.ArrayList;

public class FivePerPageEpisodePresenter extends EpisodeListPresenter {

	private int seriesCount;
	private int pageCount;
	private int pageSize = 5;
	private ArrayList<MediaSelectIndexModel> indexList;

	public FivePerPageEpisodePresenter(BasePage2 context, PopupView screen,
			MediaDetailModel detail, MediaUserInfoModel userInfo) {
		super(context, screen, detail, userInfo);
	}

	private void jumpToPage(int seriesIndex) {
		// Integer division gives the page number; position 12 lands on page 2.
		int navIndex = seriesIndex / this.pageSize;
		if (navIndex >= 0 && this.indexList != null
				&& navIndex <= this.indexList.size()) {
			this.panel.selectNavItem(navIndex, null, false);
		}
	}

	private void selectIndex(int navIndex, Actor view) {
		this.panel.selectIndex(navIndex, view);
		// Scrolls to the first episode of the page; page 2 gives position 10.
		int seriesIndex = this.pageSize * navIndex;
		this.panel.scrollToSeries(seriesIndex);
	}

	@Override
	protected void initView() {
		super.initView();
		this.panel = new MediaSeriesPage(context, null);
	}

	@Override
	public void onIndexClick(MediaSelectIndexModel indexModel, int position,
			Actor view) {
		selectIndex(position, view);
	}

	@Override
	public void onSeriesClick(MediaSeriesModel currentSeries, int position) {
		if (currentSeries != null) {
			if (detail != null) {
				if ("3".equals(detail.getVtype())) {
					String clicks = detail.getClicks();
					try {
						int count = Integer.parseInt(clicks);
						count++;
						detail.setClicks(String.valueOf(count));
						try {
							new TuziApiClient()
									.cacheTudanMeta(detail.getVid());
						} catch (DataException e) {
							e.printStackTrace();
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}

			if (userInfo != null) {
				MediaHistoryModel history = userInfo.getHistory();
				if (history != null) {
					String num = history.getNum();
					if (!TextUtils.isEmpty(num)
							&& num.equals(currentSeries.getTv_id())) {
						PlayDispatcher.dispatch(context, detail, history,
								currentSeries);
						releaseScreen();
						return;
					}
				}
			}

			PlayDispatcher.dispatch(context, detail, null, currentSeries);
			releaseScreen();
		}
	}

	@Override
	protected void onSeriesLoaded(ArrayList<MediaSeriesModel> seriesList) {
		buildIndexes(seriesList);
	}

	@Override
	public void setSeries(ArrayList<MediaSeriesModel> seriesList,
			boolean smooth) {
		// super.setSeries triggers buildIndexes through onSeriesLoaded, so the jump below sees the
		// new indexList.
		super.setSeries(seriesList, smooth);
		if (this.currentIndex >= 0) {
			jumpToPageAnimated(this.currentIndex, smooth);
		}
	}

	@Override
	public void onIndexSelect(MediaSelectIndexModel indexModel, int position,
			Actor view) {
		selectIndex(position, view);
	}

	private void jumpToPageAnimated(int seriesIndex, boolean animated) {
		int navIndex = seriesIndex / this.pageSize;
		if (navIndex >= 0 && this.indexList != null
				&& navIndex <= this.indexList.size()) {
			this.panel.selectNavItem(navIndex, null, animated);
		}
	}

	@Override
	public void onSeriesSelect(MediaSeriesModel indexModel, int position) {
		jumpToPage(position);
	}

	public void buildIndexes(ArrayList<MediaSeriesModel> seriesList) {
		if (seriesList != null && seriesList.size() > 0) {
			seriesCount = seriesList.size();
			// Ceiling division: 12 episodes give 3 pages.
			pageCount = (seriesCount % pageSize == 0 ? seriesCount / pageSize
					: seriesCount / pageSize + 1);

			this.indexList = new ArrayList<MediaSelectIndexModel>();
			if (this.ascending) {
				for (int i = 0; i < pageCount; i++) {

					// Ascending with 12 episodes, the pages read "1-5", "6-10" and "11-12"; a last
					// page holding one episode, such as 11 of 11, gets the single label "11".
					int a = i * pageSize;
					int b = (i + 1) * pageSize;
					if (b >= this.seriesCount) {
						b = this.seriesCount;
					}
					MediaSelectIndexModel model = new MediaSelectIndexModel();
					if (a + 1 == b) {
						model.setIndex(b + "");
					} else {
						model.setIndex((1 + a) + "-" + b);
					}
					indexList.add(model);
				}
			} else {
				for (int i = 0; i < pageCount; i++) {
					// Descending with 12 episodes: i=0 gives a=12, b=7, "12-8"; i=1 gives "7-3";
					// i=2 gives a=2, b=-3, so b+1<=0 and the label is "2-1". With 11 episodes the
					// last page has a=1 and gets "1".
					int a = this.seriesCount - i * pageSize;
					int b = this.seriesCount - (i + 1) * pageSize;

					MediaSelectIndexModel model = new MediaSelectIndexModel();

					if (a > 1) {
						if (b + 1 <= 0) {
							model.setIndex(a + "-1");
						} else {
							model.setIndex(a + "-" + (b + 1));
						}
					} else if (a == 1) {
						model.setIndex("1");
					}
					indexList.add(model);
				}
			}
			panel.setIndexList(indexList);
		} else {
			// A null or empty list marks the panel as playing and leaves the previous indexList in
			// place.
			panel.setPlaying(true);
		}
	}
}
