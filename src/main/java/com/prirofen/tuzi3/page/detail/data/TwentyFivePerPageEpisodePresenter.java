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
import com.prirofen.tuzi3.page.detail.list.SeriesPanel;

import java.util.ArrayList;

/**
 * Pages the episode list in blocks of 25 on a SeriesPanel, with the same flow as the five-per-page
 * presenter: base setSeries calls onSeriesLoaded, which builds the page labels before this
 * override jumps the nav to the page of currentIndex. Ascending labels are shifted by the number
 * in the first episode's tv_id, so they show episode numbers rather than list positions.
 */
public class TwentyFivePerPageEpisodePresenter extends EpisodeListPresenter {

	private int seriesCount;
	private int pageCount;
	private int pageSize = 25;
	private ArrayList<MediaSelectIndexModel> indexList;

	public TwentyFivePerPageEpisodePresenter(BasePage2 context,
			PopupView screen, MediaDetailModel detail,
			MediaUserInfoModel userInfo) {
		super(context, screen, detail, userInfo);
	}

	private void jumpToPage(int seriesIndex) {
		// Position 60 gives page 2 by integer division.
		int navIndex = seriesIndex / this.pageSize;
		if (navIndex >= 0 && this.indexList != null
				&& navIndex <= this.indexList.size()) {
			this.panel.selectNavItem(navIndex, null, false);
		}
	}

	private void selectIndex(int navIndex, Actor view) {
		this.panel.selectIndex(navIndex, view);
		// Page 2 scrolls to position 50, the first episode on that page.
		int seriesIndex = this.pageSize * navIndex;
		this.panel.scrollToSeries(seriesIndex);
	}

	@Override
	protected void initView() {
		super.initView();
		// Built after super.initView has loaded the order and before the base constructor binds
		// listeners.
		this.panel = new SeriesPanel(context, null);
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
		// super.setSeries rebuilds indexList through onSeriesLoaded before the jump reads it.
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
			// 0-24 25 - 49
			int startId = 0;
			try {
				MediaSeriesModel lastModel = seriesList.get(0);
				if (lastModel != null) {
					String tvid = lastModel.getTv_id();
					startId = Integer.parseInt(tvid) - 1;
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Ceiling division: 60 episodes give 3 pages.
			pageCount = (seriesCount % pageSize == 0 ? seriesCount / pageSize
					: seriesCount / pageSize + 1);
			indexList = new ArrayList<MediaSelectIndexModel>();
			if (this.ascending) {
				for (int i = 0; i < pageCount; i++) {
					// Ascending with 60 episodes and startId 25, the labels read "26-50", "51-75"
					// and "76-85".
					int a = i * pageSize;
					int b = (i + 1) * pageSize;
					if (b >= this.seriesCount) {
						b = this.seriesCount;
					}
					MediaSelectIndexModel model = new MediaSelectIndexModel();
					if (a + 1 == b) {
						model.setIndex((b + startId) + "");
					} else {
						model.setIndex((1 + a + startId) + "-"
								+ (b + startId));
					}
					indexList.add(model);
				}
			} else {
				for (int i = 0; i < pageCount; i++) {
					// Descending labels count down from seriesCount to 1 and do not add startId.
					// With 60 episodes they read "60-36", "35-11" and "10-1".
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
			// A null or empty list marks the panel as playing and keeps the previous indexList.
			panel.setPlaying(true);
		}
	}
}
