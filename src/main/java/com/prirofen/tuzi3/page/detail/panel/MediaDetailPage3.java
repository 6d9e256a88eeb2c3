/*
 * Builds a media detail page from a cover view, a DetailActionBar, an info panel that depends on
 * the category, and two overlay views, and passes most DetailPageBase setters on to the cover and
 * the action bar. setDetail stores the model and rebuilds the info panel, choosing MovieInfoPanel
 * or VarietyInfoPanel and their row titles from the category. The private fill methods then read
 * the stored model to write the value labels, so they rely on setDetail having stored a non-null
 * model first. setLoading and setPlaying both pass the inverse of their flag to the same content
 * views, so whichever runs last decides their shared state.
 */
package com.prirofen.tuzi3.page.detail.panel;

import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;
import com.prirofen.tuzi3.page.detail.data.DetailPageListener;
import com.prirofen.tuzi3.widgets.LoadingView;

import java.util.List;

public class MediaDetailPage3 extends DetailPageBase {

	/**
	 * Page handed to every child view built here; it is kept so setDetail can build new info
	 * panels long after the constructor.
	 */
	private BasePage2 screen;
	private MediaDetailPage2 coverView;
	/**
	 * Before any setDetail both panel fields are null; after a setDetail with a non-null model
	 * exactly one of the two is non-null, because each call clears both before building one.
	 */
	private MovieInfoPanel movieInfoPanel;
	private VarietyInfoPanel varietyInfoPanel;
	private LoadingView loadingView;
	/**
	 * Unlike loadingView, this is not built in initViews but on the first setEnabled call.
	 */
	private LoadingView placeholderView;
	private com.badlogic.gdx.a.a.b.Label emptyLabel;
	private DetailActionBar seriesPanel;
	private MediaDetailModel detailModel;
	private int coverY = 60;
	private int coverX = 0;
	/**
	 * Shared x value: info panels get 377, and seriesPanel gets infoX - 5 = 372.
	 */
	private int infoX = 377;

	public MediaDetailPage3(BasePage2 screen) {
		super(screen);
		c_(1074, 720);
		this.screen = screen;
		// Runs after screen is assigned, because every child built in initViews is constructed
		// with it.
		initViews();
	}

	private void initViews() {
		coverView = new MediaDetailPage2(screen);
		coverView.a_(coverX, coverY);
		coverView.withName("coverview");
		this.c(coverView);
		seriesPanel = new DetailActionBar(screen);
		seriesPanel.a_(infoX - 5, 103);
		this.c(seriesPanel);

		// Made non-focusable with z-index 1000; it starts with a_(false), and only setLoading
		// passes it another flag.
		loadingView = new LoadingView(getResources());
		loadingView.a_(false);
		loadingView.setFocusable(false);
		loadingView.setZIndex(1000);
		this.c(loadingView);

		// The text reads "no video info yet". The label is 1020x720 with align flag 1 and starts
		// with a_(false); only setPlaying passes it a different flag.
		emptyLabel = new com.badlogic.gdx.a.a.b.Label(this.getResources(), "暂无视频信息");
		emptyLabel.a_(0, 0);
		emptyLabel.c_(1020, 720);
		emptyLabel.setFocusable(false);
		emptyLabel.setAlignFlags(1);
		emptyLabel.a_(false);
		this.c(emptyLabel);
		coverView.F();
	}

	@Override
	public void a(com.badlogic.gdx.a.a.Actor parent, com.badlogic.gdx.a.a.Group oldParent, boolean mustFocusable) {
		// Forwards to the parent's a with this page as the second argument in place of oldParent;
		// ReportButton passes null there instead.
		this.getParent().a(parent, this, mustFocusable);
	}

	@Override
	public void setUserInfo(MediaUserInfoModel userInfoModel) {
		// User info reaches only the cover and the action bar; the info panels never receive it.
		coverView.setUserInfo(userInfoModel);
		seriesPanel.setUserInfo(userInfoModel);
	}

	@Override
	public void setPresenter(DetailPageListener presenter) {
		super.setPresenter(presenter);
		// The base presenter is set first, then the same presenter is shared by both children.
		coverView.setPresenter(presenter);
		seriesPanel.setPresenter(presenter);
	}

	@Override
	public void reset() {
	}

	@Override
	public void setDetail(MediaDetailModel detail) {
		// The cover and action bar get the detail even when it is null, but the info panel is
		// rebuilt only for a non-null detail, so a null leaves the previous panel and its text in
		// place.
		coverView.setDetail(detail);
		seriesPanel.setDetail(detail);
		detailModel = detail;
		// styleType stays 1 except for category 6, where 2 makes MovieInfoPanel place the actor
		// value at 85 instead of 60, next to the four-character title "主持人：" rather than the
		// three-character "演员：".
		int styleType = 1;
		if (detailModel != null) {
			// Both old panels are removed and cleared before the switch, so repeated calls never
			// leave two info panels attached.
			if (null != movieInfoPanel) {
				movieInfoPanel.removeFromParent();
				movieInfoPanel = null;
			}
			if (null != varietyInfoPanel) {
				varietyInfoPanel.removeFromParent();
				varietyInfoPanel = null;
			}
			switch (detail.getCategory()) {
			// Category 6 titles are status, source, host and synopsis; the source row is filled by
			// fillHost, which reads the director field.
			case 6:
				styleType = 2;
				movieInfoPanel = new MovieInfoPanel(screen, styleType);
				movieInfoPanel.c_(668, 334);
				movieInfoPanel.a_(infoX, 193);
				this.c(movieInfoPanel);
				movieInfoPanel.getStateTitle().setText((CharSequence) "状态：");
				movieInfoPanel.getDirectorTitle().setText((CharSequence) "来源：");
				movieInfoPanel.getActorTitle().setText((CharSequence) "主持人：");
				movieInfoPanel.getSynopsisTitle().setText((CharSequence) "剧情简介：");
				fillEpisodeStatus(movieInfoPanel.getStateValue());
				fillHost(movieInfoPanel.getDirectorValue());
				fillStarring(movieInfoPanel.getActorValue());
				fillDesc(movieInfoPanel.getSynopsisValue());
				break;
			// Categories 3 and 4 differ only in the actor row title: "演员：" (actors) here and "配音："
			// (voice cast) in case 4.
			case 3:
				styleType = 1;
				movieInfoPanel = new MovieInfoPanel(screen, styleType);
				movieInfoPanel.c_(668, 334);
				movieInfoPanel.a_(infoX, 193);
				this.c(movieInfoPanel);
				movieInfoPanel.getStateTitle().setText((CharSequence) "状态：");
				movieInfoPanel.getDirectorTitle().setText((CharSequence) "导演：");
				movieInfoPanel.getActorTitle().setText((CharSequence) "演员：");
				movieInfoPanel.getSynopsisTitle().setText((CharSequence) "剧情简介：");
				fillEpisodeStatus(movieInfoPanel.getStateValue());
				fillDirector(movieInfoPanel.getDirectorValue());
				fillStarring(movieInfoPanel.getActorValue());
				fillDesc(movieInfoPanel.getSynopsisValue());
				break;
			case 4:
				styleType = 1;
				movieInfoPanel = new MovieInfoPanel(screen, styleType);
				movieInfoPanel.c_(668, 334);
				movieInfoPanel.a_(infoX, 193);
				this.c(movieInfoPanel);
				movieInfoPanel.getStateTitle().setText((CharSequence) "状态：");
				movieInfoPanel.getDirectorTitle().setText((CharSequence) "导演：");
				movieInfoPanel.getActorTitle().setText((CharSequence) "配音：");
				movieInfoPanel.getSynopsisTitle().setText((CharSequence) "剧情简介：");
				fillEpisodeStatus(movieInfoPanel.getStateValue());
				fillDirector(movieInfoPanel.getDirectorValue());
				fillStarring(movieInfoPanel.getActorValue());
				fillDesc(movieInfoPanel.getSynopsisValue());
				break;
			// Category 8 has no status row: the state row shows the director field under "来源："
			// (source), the director row shows starring under "讲师：" (lecturer), and the source row
			// holds the synopsis.
			case 8:
				styleType = 1;
				varietyInfoPanel = new VarietyInfoPanel(screen, styleType);
				varietyInfoPanel.c_(668, 334);
				varietyInfoPanel.a_(infoX, 193);
				c(varietyInfoPanel);
				varietyInfoPanel.getStateTitle().setText((CharSequence) "来源：");
				varietyInfoPanel.getDirectorTitle().setText((CharSequence) "讲师：");
				varietyInfoPanel.getSourceTitle().setText((CharSequence) "剧情简介：");
				fillDirector(varietyInfoPanel.getStateValue());
				fillStarring(varietyInfoPanel.getDirectorValue());
				fillDesc(varietyInfoPanel.getSourceValue());
				break;
			// Any other category value gets the three-row VarietyInfoPanel titled director, actors
			// and synopsis.
			default:
				styleType = 1;
				varietyInfoPanel = new VarietyInfoPanel(screen, styleType);
				varietyInfoPanel.c_(668, 334);
				varietyInfoPanel.a_(infoX, 193);
				c(varietyInfoPanel);
				varietyInfoPanel.getStateTitle().setText((CharSequence) "导演：");
				varietyInfoPanel.getDirectorTitle().setText((CharSequence) "演员：");
				varietyInfoPanel.getSourceTitle().setText((CharSequence) "剧情简介：");
				fillDirector(varietyInfoPanel.getStateValue());
				fillStarring(varietyInfoPanel.getDirectorValue());
				fillDesc(varietyInfoPanel.getSourceValue());
			}
		}
	}

	@Override
	public void setSeries(List<MediaSeriesModel> series) {
		super.setSeries(series);
		// The series list goes to the base and the cover only, not to seriesPanel or the info
		// panels.
		coverView.setSeries(series);
	}

	@Override
	public void setLoading(boolean isLoading) {
		super.setLoading(isLoading);
		// Only the panels that exist at this moment get the flag; a panel built by a later
		// setDetail call is not given it here.
		if (null != loadingView) {
			coverView.a_(!isLoading);
			seriesPanel.a_(!isLoading);

			if (null != movieInfoPanel) {
				movieInfoPanel.a_(!isLoading);
			}
			if (null != varietyInfoPanel) {
				varietyInfoPanel.a_(!isLoading);
			}
			loadingView.a_(isLoading);
		}
	}

	@Override
	public void setPlaying(boolean isPlaying) {
		super.setPlaying(isPlaying);
		// Drives the same content views as setLoading, but emptyLabel takes the flag instead of
		// loadingView.
		if (null != emptyLabel) {
			coverView.a_(!isPlaying);
			seriesPanel.a_(!isPlaying);

			if (null != movieInfoPanel) {
				movieInfoPanel.a_(!isPlaying);
			}
			if (null != varietyInfoPanel) {
				varietyInfoPanel.a_(!isPlaying);
			}
			emptyLabel.a_(isPlaying);
		}
	}

	@Override
	public void setCollected(boolean collected) {
		seriesPanel.setCollected(collected);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Built on the first call with the same settings as loadingView (non-focusable, z-index
		// 1000, a_(false)); later calls reuse it.
		if (null == placeholderView) {
			placeholderView = new LoadingView(getResources());
			placeholderView.a_(false);
			placeholderView.setFocusable(false);
			placeholderView.setZIndex(1000);
			this.c(placeholderView);
		}
		if (null != placeholderView) {
			placeholderView.a_(isEnabled);
		}
	}

	@Override
	public void setExpanded(boolean isExpanded) {
		if (seriesPanel != null) {
			seriesPanel.setExpanded(isExpanded);
		}
	}

	// Shows whether the series is finished, or how far it has been updated.
	private void fillEpisodeStatus(com.badlogic.gdx.a.a.b.Label labelValue) {
		int unum = detailModel.getUnum();
		int tnum = detailModel.getTnum();
		String isend = detailModel.getIsend();
		int category = detailModel.getCategory();
		// Finished when isend is exactly "1": tnum 30 gives "共30集已完结" (30 episodes, finished), and
		// tnum 0 gives just "已完结".
		if (!TextUtils.isEmpty(isend) && "1".equals(isend)) {
			String text = "";
			if (tnum != 0)
				text = "共" + tnum + "集";
			labelValue.setText((CharSequence) (text + "已完结"));
		} else {
			String text = "";
			// Also shown as finished when the updated count reaches a nonzero total, so unum 30
			// with tnum 30 gives "共30集已完结" even if isend is not "1".
			if (unum == tnum && tnum != 0) {
				String text2 = "";
				if (tnum != 0)
					text2 = "共" + tnum + "集";
				text = text2 + "已完结";
			} else {
				// Otherwise an update label: category 6 counts in "期" (issues), others in "集"
				// (episodes). Category 6 with unum 12 and tnum 40 gives "更新至12期(共40期)"; unum 0
				// with tnum 0 leaves the text empty.
				String content = "";
				if (6 == category) {
					if (unum != 0)
						content = "更新至" + unum + "期";
				} else {
					if (unum != 0)
						content = "更新至" + unum + "集";
				}
				String contentInfo = "";
				if (tnum != 0) {
					if (6 == category) {
						contentInfo = "(共" + tnum + "期)";
					} else {
						contentInfo = "(共" + tnum + "集)";
					}
				}
				text = content + contentInfo;
			}
			// Empty text falls back to "暂无" (none yet); the finished branch above never reaches
			// this fallback.
			if (!TextUtils.isEmpty(text)) {
				labelValue.setText((CharSequence) text);
			} else {
				labelValue.setText((CharSequence) "暂无");
			}

		}
	}

	/**
	 * Each fill method writes its model field, or "暂无" when that field is null or empty; all of
	 * them run only from setDetail, inside its null check on detailModel.
	 */
	private void fillStarring(com.badlogic.gdx.a.a.b.Label labelValue) {
		String starring = detailModel.getStarring();
		if (!TextUtils.isEmpty(starring)) {
			labelValue.setText((CharSequence) starring);
		} else {
			labelValue.setText((CharSequence) "暂无");
		}
	}

	private void fillDirector(com.badlogic.gdx.a.a.b.Label labelValue) {
		String director = detailModel.getDirector();
		if (!TextUtils.isEmpty(director)) {
			labelValue.setText((CharSequence) director);
		} else {
			labelValue.setText((CharSequence) "暂无");
		}
	}

	/**
	 * Reads the director field, just as fillDirector does; only the row title set by the caller
	 * differs.
	 */
	private void fillHost(com.badlogic.gdx.a.a.b.Label labelValue) {
		String director = detailModel.getDirector();
		if (!TextUtils.isEmpty(director)) {
			labelValue.setText((CharSequence) director);
		} else {
			labelValue.setText((CharSequence) "暂无");
		}
	}

	private void fillDesc(com.badlogic.gdx.a.a.b.Label labelValue) {
		String desc = detailModel.getDesc();
		if (!TextUtils.isEmpty(desc)) {
			labelValue.setText((CharSequence) desc);
		} else {
			labelValue.setText((CharSequence) "暂无");
		}
	}

	@Override
	public void onHide() {
		super.onHide();
		// emptyLabel is disposed on every onHide and seriesPanel gets onHide; the other children
		// are not touched here.
		if (emptyLabel != null) {
			emptyLabel.dispose();
		}
		if (seriesPanel != null) {
			seriesPanel.onHide();
		}
	}
}
