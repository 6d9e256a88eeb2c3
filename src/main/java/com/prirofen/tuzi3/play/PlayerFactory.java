/*
 * Picks the playback path from the globally configured player. HistoryPlayAction is used only when
 * playerPackage and playerActivity both equal the bundled tvplayer values. Any other pair,
 * including nulls, gets a DirectPlayAction aimed at that pair.
 */
package com.prirofen.tuzi3.play;

import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.model.MediaHistoryModel;
import com.prirofen.tuzi3.model.MediaSeriesModel;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

/**
 * 根据所选播放器创建播放动作
 *
 */
public class PlayerFactory {

	public static PlayAction create(MediaDetailModel detail,MediaHistoryModel history,MediaSeriesModel series){
		if (!"com.prirofen.tvplayer".equals(Tuzi3App.playerPackage) || !"com.prirofen.tvplayer.activity.TvPlayerActivity".equals(Tuzi3App.playerActivity)) {
			return new DirectPlayAction(detail, series, Tuzi3App.playerPackage, Tuzi3App.playerActivity);
		}else{
			return new HistoryPlayAction(detail, history, series);
		}
	}

}
