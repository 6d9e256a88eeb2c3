/*
 * Builds a test page with category, station, program and date lists. onCreatePage first fills the
 * model fields with generated sample data, then initStage creates one controller per list, adds
 * each controller's actor to the stage, and hands the category, station and date controllers their
 * lists. The lists must therefore exist before initStage runs. Data is applied through posted
 * tasks, so the grids fill on a later render frame.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import android.os.Bundle;

import com.badlogic.gdx.a.a.Actor;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi.live.model.DateModel;
import com.prirofen.tuzi.live.model.LiveCategoryModel;
import com.prirofen.tuzi.live.model.ProgramModel;
import com.prirofen.tuzi.live.model.TVStationModel;

import java.util.ArrayList;
import java.util.List;

public class LiveTestPage extends BasePage2 {

	List<LiveCategoryModel> categories;
	List<TVStationModel> stations;
	List<ProgramModel> programs;
	List<DateModel> dates;

	@Override
	public void onCreatePage(Bundle savedInstanceState) {
		dumpTextures();
		initStage();
	}

	Actor categoryView;
	Actor stationView;
	Actor programView;
	Actor dateView;

	private void initStage() {
		CategoryController categoryController = new CategoryController(this);
		categoryView = categoryController.getCategoryList();
		categoryView.c_(161, 720);
		categoryView.a_(0, 0);
		addActorToStage(categoryView);
		categoryController.setCategories(categories);
		
		StationController stationController = new StationController(this);
		stationView = stationController.getStationList();
		stationView.c_(300, 720);
		stationView.a_(162, 0);
		addActorToStage(stationView);
		stationController.setStations(stations);
		// Of the four grids, only the station grid requests focus here.
		stationController.getChannelView().requestFocus();
		
		ProgramListController programController = new ProgramListController(this);
		programView = programController.getTabView();
		programView.c_(300, 720);
		programView.a_(462, 0);
		addActorToStage(programView);
		
		DateListController dateController = new DateListController(this);
		dateView = dateController.getDateList();
		dateView.c_(81, 720);
		dateView.a_(763, 0);
		addActorToStage(dateView);
		dateController.setDates(dates);
	}

	/**
	 * Generates sample models: 50 stations numbered 0 to 49, each with a current program, 7
	 * categories, 20 programs and 7 dates. startIndex and endIndex are reset to set each loop's
	 * range.
	 */
	private void dumpTextures() {
		stations = new ArrayList<TVStationModel>();
		int startIndex = 0;
		int endIndex = 50;
		for (int i = startIndex; i < endIndex; i++) {
			TVStationModel model = new TVStationModel();
			model.setLiveNumber(i + "");
			model.setName("测试数据..." + i);
			ProgramModel pm = new ProgramModel();
			pm.setProgram("正在播放.." + i);
			model.setCurrentProgram(pm);
			stations.add(model);
		}
		
		categories = new ArrayList<LiveCategoryModel>();
		startIndex = 0;
		endIndex = 7;
		for (int i = startIndex; i < endIndex; i++) {
			LiveCategoryModel model = new LiveCategoryModel();
			model.setName("直播分类..:" + i);
			categories.add(model);
		}
		
		programs = new ArrayList<ProgramModel>();
		startIndex = 0;
		endIndex = 20;
		for (int i = startIndex; i < endIndex; i++) {
			ProgramModel model = new ProgramModel();
			model.setProgram("节目单。。:" + i);
			// Times are the current millisecond count mod 1000 as text, 0 to 999; a clock ending
			// in 4567 gives "567". Start and end may differ if the clock ticks between the calls.
			model.setStarttime(System.currentTimeMillis() % 1000 + "");
			model.setEndtime(System.currentTimeMillis() % 1000 + "");
			model.setProgramstatus("zhibozhong");
			programs.add(model);
		}
		
		dates = new ArrayList<DateModel>();
		startIndex = 0;
		endIndex = 7;
		for (int i = startIndex; i < endIndex; i++) {
			DateModel model = new DateModel();
			model.setTimeName(i + "号");
			model.setTimeWeek("周" + i);
			dates.add(model);
		}
	}

}
