/*
 * Sorts a date-keyed episode list into four month buckets (the current month, the previous month,
 * the month before that, and everything older) and drives the panel's index bar by bucket.
 * setSeries chooses the mode by testing up to the first three tv_ids with DateUtils.isDate. If
 * none of them is a date, it falls back to the base class's flat list and hides the nav. In date
 * mode, groupByDate fills the bucket lists, orders them by the inherited ascending flag, marks the
 * history episode and builds index entries with ids 1 to 4. resolveIndexId and selectIndex then
 * convert between series positions and bucket offsets using the bucket sizes, so both depend on
 * groupByDate having run first.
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
import com.prirofen.tuzi3.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class DateGroupedEpisodePresenter extends EpisodeListPresenter {

	public DateGroupedEpisodePresenter(BasePage2 context, PopupView screen,
			MediaDetailModel detail, MediaUserInfoModel userInfo) {
		super(context, screen, detail, userInfo);
	}

	/**
	 * Set by setSeries; while it is false, resolveIndexId returns -1, so selecting a series never
	 * moves the nav highlight.
	 */
	private boolean dateMode = false;

	/**
	 * Holds one entry per non-empty bucket, with id 1 for this month through id 4 for earlier; it
	 * is reversed in ascending order, so an entry's list position can differ from its id.
	 */
	private ArrayList<MediaSelectIndexModel> indexList;

	/**
	 * Concatenation of the buckets in display order; this is the list handed to the panel.
	 */
	private ArrayList<MediaSeriesModel> orderedSeries;

	/**
	 * Buckets rebuilt on every groupByDate call; each holds the episodes whose tv_id date falls in
	 * that span, and an unparseable tv_id lands in earlierSeries.
	 */
	private ArrayList<MediaSeriesModel> thisMonthSeries;
	private ArrayList<MediaSeriesModel> lastMonthSeries;
	private ArrayList<MediaSeriesModel> twoMonthsAgoSeries;
	private ArrayList<MediaSeriesModel> earlierSeries;

	/**
	 * Moves the nav highlight without animation; a -1 result, as in flat mode, leaves the nav
	 * unchanged.
	 */
	private void jumpToPage(int seriesIndex) {
		int navIndex = resolveIndexId(seriesIndex);
		if (navIndex != -1) {
			this.panel.selectNavItem(navIndex, null, false);
		}
	}

	private void jumpToPageAnimated(int seriesIndex, boolean animated) {
		int navIndex = resolveIndexId(seriesIndex);
		if (navIndex != -1) {
			this.panel.selectNavItem(navIndex, null, animated);
		}
	}

	// Maps a series position to the position of its month group in the index list, or -1.
	private int resolveIndexId(int seriesIndex) {
		// -1 is the "no nav item" result that both jump methods check for.
		int id = -1;
		if (!dateMode) {
			id = -1;
		} else {
			// In descending order the buckets are laid out as this month, last month, two months
			// ago, then earlier; the position is compared against running totals. With sizes 3, 2,
			// 4 and 5, position 4 fails <3 but passes <5, giving id 2.
			if (!this.ascending) {
				if (seriesIndex < thisMonthSeries.size()) {
					id = 1;
				} else {
					if (seriesIndex < thisMonthSeries.size()
							+ lastMonthSeries.size()
							&& seriesIndex >= thisMonthSeries.size()) {
						id = 2;
					} else {
						if (seriesIndex < thisMonthSeries.size()
								+ lastMonthSeries.size()
								+ twoMonthsAgoSeries.size()
								&& seriesIndex >= thisMonthSeries.size()
										+ lastMonthSeries.size()) {
							id = 3;
						} else {
							id = 4;
						}
					}
				}
			} else {
				// In ascending order earlier comes first; with earlier 5, two months ago 4, last
				// month 2 and this month 3, position 10 fails <5 and <9 but passes <11, giving id
				// 2.
				if (seriesIndex < earlierSeries.size()) {
					id = 4;
				} else {
					if (seriesIndex < earlierSeries.size()
							+ twoMonthsAgoSeries.size()
							&& seriesIndex >= earlierSeries.size()) {
						id = 3;
					} else {
						if (seriesIndex < twoMonthsAgoSeries.size()
								+ lastMonthSeries.size() + earlierSeries.size()
								&& seriesIndex >= earlierSeries.size()
										+ twoMonthsAgoSeries.size()) {
							id = 2;
						} else {
							id = 1;
						}
					}
				}
			}

			// Converts the bucket id to its position in indexList by looking up a probe that
			// carries only the id, so the match depends on how MediaSelectIndexModel defines
			// equality; a miss returns -1.
			if (indexList != null && indexList.size() > 0 && id != 0) {
				MediaSelectIndexModel compareModel = new MediaSelectIndexModel();
				compareModel.setId(id);

				int idx = indexList.indexOf(compareModel);

				if (idx < 0 || idx > indexList.size()) {
					id = -1;
				}else{
					id = idx;
				}
			} else {
				id = -1;
			}
		}
		return id;
	}

	/**
	 * Rebuilds every bucket and index entry from scratch and then pushes both lists to the panel;
	 * smooth only controls whether the nav jump animates.
	 */
	private void groupByDate(ArrayList<MediaSeriesModel> seriesList,
			boolean smooth) {
		// Stays 0 unless a history match is found, so the first displayed episode is the default
		// target.
		int indexToPlay = 0;
		orderedSeries = new ArrayList<MediaSeriesModel>();

		thisMonthSeries = new ArrayList<MediaSeriesModel>();
		lastMonthSeries = new ArrayList<MediaSeriesModel>();
		twoMonthsAgoSeries = new ArrayList<MediaSeriesModel>();
		earlierSeries = new ArrayList<MediaSeriesModel>();

		for (MediaSeriesModel m : seriesList) {
			Date date = null;
			try {
				date = DateUtils.parseDate(m.getTv_id());
			} catch (ParseException e) {

				e.printStackTrace();
				earlierSeries.add(m);
				continue;
			}

			// This month has no upper bound, so future dates also land there; the two previous
			// months are matched by inclusive start and end, and anything else falls to earlier.
			if (date.getTime() >= DateUtils.getThisMonthStart().getTime()) {
				thisMonthSeries.add(m);
			} else if (date.getTime() >= DateUtils.getLastMonthStart().getTime()
					&& date.getTime() <= DateUtils.getLastMonthEnd().getTime()) {
				lastMonthSeries.add(m);
			} else if (date.getTime() >= DateUtils.getTwoMonthsAgoStart().getTime()
					&& date.getTime() <= DateUtils.getTwoMonthsAgoEnd().getTime()) {
				twoMonthsAgoSeries.add(m);
			} else {
				earlierSeries.add(m);
			}
		}

		// When descending, the order within each bucket is flipped here; the order of the buckets
		// themselves is set by the concatenation below.
		if (!ascending) {
			Collections.reverse(thisMonthSeries);
			Collections.reverse(lastMonthSeries);
			Collections.reverse(twoMonthsAgoSeries);
			Collections.reverse(earlierSeries);
		}

		if (ascending) {
			orderedSeries.addAll(earlierSeries);
			orderedSeries.addAll(twoMonthsAgoSeries);
			orderedSeries.addAll(lastMonthSeries);
			orderedSeries.addAll(thisMonthSeries);
		} else {
			orderedSeries.addAll(thisMonthSeries);
			orderedSeries.addAll(lastMonthSeries);
			orderedSeries.addAll(twoMonthsAgoSeries);
			orderedSeries.addAll(earlierSeries);
		}

		// Every episode gets inHistory "1" or "0"; if several share the history tv_id, the last
		// one found sets indexToPlay.
		if (userInfo != null) {
			MediaHistoryModel history = userInfo.getHistory();
			if (history != null) {
				String historyNum = history.getNum();
				if (!TextUtils.isEmpty(historyNum)) {
					if (orderedSeries != null && orderedSeries.size() > 0) {
						for (int i = 0; i < orderedSeries.size(); i++) {
							MediaSeriesModel m = orderedSeries.get(i);
							if (historyNum.equals(m.getTv_id())) {
								indexToPlay = i;
								m.setInHistory("1");
							} else {
								m.setInHistory("0");
							}
						}
					}
				}
			}
		}

		// Entries are built in fixed id order 1 to 4, skipping empty buckets; the reversal for
		// ascending makes them follow the same order as orderedSeries.
		indexList = new ArrayList<MediaSelectIndexModel>();

		if (thisMonthSeries.size() > 0) {
			MediaSelectIndexModel model = new MediaSelectIndexModel();
			model.setIndex("本月");
			model.setId(1);
			indexList.add(model);
		}
		if (lastMonthSeries.size() > 0) {
			MediaSelectIndexModel model = new MediaSelectIndexModel();
			// The month label is built from DateUtils.getLastMonth() plus a fixed suffix.
			model.setIndex(DateUtils.getLastMonth() + "月");
			model.setId(2);
			indexList.add(model);
		}
		
		if (twoMonthsAgoSeries.size() > 0) {
			MediaSelectIndexModel model = new MediaSelectIndexModel();
			model.setIndex(DateUtils.getTwoMonthsAgoMonth() + "月");
			model.setId(3);
			indexList.add(model);
		}
		if (earlierSeries.size() > 0) {
			MediaSelectIndexModel model = new MediaSelectIndexModel();
			model.setIndex("更早");
			model.setId(4);
			indexList.add(model);
		}

		if (ascending) {
			Collections.reverse(indexList);
		}

		panel.setIndexList(indexList);

		if (indexToPlay >= 0) {
			// The nav moves to the bucket holding the history episode before the list itself is
			// replaced.
			jumpToPageAnimated(indexToPlay, smooth);
		}
		panel.setSeries(orderedSeries, indexToPlay);
	}

	/**
	 * Highlights the chosen index entry and scrolls to the first episode of its bucket, whose
	 * offset is the total size of the buckets placed before it. Ascending with earlier 5, two
	 * months ago 4 and last month 2, id 2 scrolls to 9; an unknown id scrolls to 0.
	 */
	private void selectIndex(MediaSelectIndexModel indexModel, int position,
			Actor view) {
		if (indexModel != null) {
			this.panel.selectIndex(position, view);
			int idx = 0;
			if (!this.ascending) {
				switch (indexModel.getId()) {
				case 1:
					idx = 0;
					break;
				case 2:
					idx = thisMonthSeries.size();
					break;
				case 3:
					idx = thisMonthSeries.size() + lastMonthSeries.size();
					break;
				case 4:
					idx = thisMonthSeries.size() + lastMonthSeries.size()
							+ twoMonthsAgoSeries.size();
					break;
				default:
					break;
				}
			}else{
				switch (indexModel.getId()) {
				case 1:
					idx = twoMonthsAgoSeries.size() + earlierSeries.size() + lastMonthSeries.size();
					break;
				case 2:
					idx = twoMonthsAgoSeries.size() + earlierSeries.size();
					break;
				case 3:
					idx = earlierSeries.size();
					break;
				case 4:
					idx = 0;
					break;
				default:
					break;
				}
			}
			this.panel.scrollToSeries(idx);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		// Runs from the base constructor before bindListView, so the panel exists when the
		// listeners are attached.
		this.panel = new MediaSeriesPage(context, null);
	}

	@Override
	public void onIndexClick(MediaSelectIndexModel indexModel, int position,
			Actor view) {
		selectIndex(indexModel, position, view);
	}

	/**
	 * For a detail whose vtype is "3", increments the clicks counter and calls cacheTudanMeta; a
	 * non-numeric clicks value skips both. Playback gets the history record only when the clicked
	 * episode is the history episode, and the screen is released after dispatch.
	 */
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

	}

	/**
	 * A null or empty list only marks the panel as playing and keeps the previous buckets; a null
	 * first element leaves only loading switched off and sourceSeries replaced.
	 */
	@Override
	public void setSeries(ArrayList<MediaSeriesModel> seriesList,
			boolean smooth) {
		panel.setLoading(false);
		if (seriesList != null && seriesList.size() > 0) {
			this.sourceSeries = seriesList;
			MediaSeriesModel model = seriesList.get(0);
			if (model != null) {
				// Date grouping applies when any of the first three ids is a date
				boolean isDateModel = false;
				try {
					isDateModel = DateUtils.isDate(model.getTv_id());
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (!isDateModel) {
					if (seriesList.size() >= 2) {
						MediaSeriesModel model2 = seriesList.get(1);
						if (model2 != null) {
							try {
								isDateModel = DateUtils.isDate(model2
										.getTv_id());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
				if (!isDateModel) {
					if (seriesList.size() >= 3) {
						MediaSeriesModel model3 = seriesList.get(2);
						if (model3 != null) {
							try {
								isDateModel = DateUtils.isDate(model3
										.getTv_id());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}

				// The mode is recorded before grouping, because resolveIndexId, which runs during
				// groupByDate, reads it.
				if (isDateModel) {
					dateMode = true;
					groupByDate(seriesList, smooth);
				} else {
					dateMode = false;
					super.setSeries(seriesList, smooth);
					// The flat list has no month groups, so the nav is hidden and the list is
					// resized to fill the space.
					panel.setNavVisible(false);
					panel.resizeSeriesList();
				}
			}
		} else {
			panel.setPlaying(true);
		}
	}

	@Override
	public void onIndexSelect(MediaSelectIndexModel indexModel, int position,
			Actor view) {
		selectIndex(indexModel, position, view);
	}

	@Override
	public void onSeriesSelect(MediaSeriesModel indexModel, int position) {
		// Keeps the nav in step with keyboard or focus movement through the series.
		jumpToPage(position);
	}

}
