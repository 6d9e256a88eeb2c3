/*
 * Full-screen picker with two single-column grids: provinces on the left and the chosen province's
 * cities on the right. The constructor copies the given provinces, indexes their city lists by
 * name in cityMap and builds the views. Selecting a province, or dragging one near the focus row,
 * posts a task that swaps cityList and refreshes cityGrid. Left and right keys flip
 * provinceFocused and slide focusImage. Choosing an item closes the enclosing PopupView with an
 * AreaModel and reports its name.
 */
package com.prirofen.tuzi3.widgets;

import android.view.KeyEvent;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Logger;
import com.prirofen.lib.scroll.AbsListView2;
import com.prirofen.lib.scroll.ChildAddListener;
import com.prirofen.lib.scroll.ChildFocusHandler;
import com.prirofen.lib.scroll.GridView;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.AreaModel;
import com.prirofen.tuzi3.model.CityModel;
import com.prirofen.tuzi3.model.ProvinceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeatherCityDialog extends com.badlogic.gdx.a.a.Group implements
		ChildFocusHandler, ChildAddListener{
	private static final String TAG = WeatherCityDialog.class.getSimpleName();
	ArrayList<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
	/**
	 * Holds the cities of the last province loaded by a task. It stays null until the first load,
	 * even though cityAdapter starts out with the first province's cities.
	 */
	List<CityModel> cityList;
	CityListAdapter cityAdapter;
	PageItemBase provinceAdapter = new ProvinceAdapter(this);
	/**
	 * Tells onChildAdded and keyDown which column is active; the dialog starts on the province
	 * column.
	 */
	private boolean provinceFocused= true;
	
	private com.badlogic.gdx.a.a.b.Image background;
	private com.badlogic.gdx.a.a.b.Image leftBar;
	private com.badlogic.gdx.a.a.b.Image rightBar;
	private com.badlogic.gdx.a.a.b.Image focusImage;
	GridView provinceGrid;
	GridView cityGrid;
	/**
	 * Reset to 0 on each province change. onChildFocus uses it to pick a city when a province is
	 * chosen.
	 */
	private int selectedCityIndex = 0;
	private int selectedProvinceIndex = 0;
	
	
	Map<String, List<CityModel>> cityMap;
	public WeatherCityDialog(BasePage2 page, List<ProvinceModel> provinces){
		super(page);
		try {
			// A null list fails here, and an empty one makes provinces.get(0) throw in initViews.
			// In either case the catch below absorbs the exception, and the views after that point
			// are not built.
			this.provinces.addAll(provinces);
			buildCityMap();
			initViews();
		} catch (Exception e) {

		}
	}
	
	private void initViews(){
		background = ViewFactory.createResourceActor(getResources(), R.drawable.weather_transparent_bg);
		background.c_(1280, 720);
		
		leftBar = ViewFactory.createResourceActor(getResources(), R.drawable.weather_city_bar_left);
		leftBar.c_(337, 717);
		leftBar.a_(303, 0);
		
		rightBar = ViewFactory.createResourceActor(getResources(), R.drawable.weather_city_bar_right);
		rightBar.c_(337, 717);
		rightBar.a_(640, 0);
		
		// The same 240 serves as both grid offsets and as ScrollSnapListener's reference point for
		// deciding which dragged province to load.
		float offset = 480 * 0.5F;
		provinceGrid = new GridView(getResources());
		provinceGrid.setName("provinceGrid");
		provinceGrid.c_(320, 560);
		provinceGrid.a_(320, 75);
		provinceGrid.setSpanCount(0);
		provinceGrid.setOffsetX(offset);
		provinceGrid.setOffsetY(offset);
		provinceGrid.setOrientation(0);
		provinceGrid.setColumnCount(1);
		provinceGrid.setAdapter(provinceAdapter);
		provinceGrid.setItemClickListener(this);
		provinceGrid.setItemSelectListener(this);
		provinceGrid.enableDirection(KeyEvent.KEYCODE_DPAD_UP);
		provinceGrid.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		provinceGrid.setSpacingAfter(80);
		provinceGrid.setSpacingBefore(80);
		provinceGrid.setTextTertiary("provinceGrid");
		provinceGrid.setTextQuaternary("provinceGrid");

		cityGrid = new GridView(getResources());
		cityGrid.setName("cityGrid");
		cityGrid.c_(320, 560);
		cityGrid.a_(640, 75);
		cityGrid.setSpanCount(0);
		cityGrid.setOffsetX(offset);
		cityGrid.setOffsetY(offset);
		cityGrid.setOrientation(0);
		cityGrid.setColumnCount(1);
		cityGrid.setItemClickListener(this);
		cityGrid.setItemSelectListener(this);
		cityGrid.enableDirection(KeyEvent.KEYCODE_DPAD_UP);
		cityGrid.enableDirection(KeyEvent.KEYCODE_DPAD_DOWN);
		// The adapter is primed with the first province's cities so that cityGrid has rows before
		// any province event; cityList itself is not set here.
		cityAdapter = new CityListAdapter(this.getResources());
		cityAdapter.setCities(provinces.get(0).getCityList());
		Logger.info("dev.log", "mProvinceList.get(0).getCityList():"+provinces.get(0).getCityList().size());
		cityGrid.setAdapter(cityAdapter);
		provinceGrid.setScrollListener(new ScrollSnapListener(this, offset));
		focusImage = ViewFactory.createResourceActor(getResources(), R.drawable.weather_city_focus_img);
		focusImage.c_(342, 102);
		focusImage.a_(307, 307);
		
		c_(1280, 720);
		c(background);
		c(leftBar);
		c(rightBar);
		c(provinceGrid);
		c(cityGrid);
		c(focusImage);
	}

	private void buildCityMap(){
		// Keyed by province name, so when two provinces share a name only the later one's city
		// list is kept.
		cityMap = new HashMap<String, List<CityModel>>();
		for(ProvinceModel p : this.provinces){
			cityMap.put(p.getName(), p.getCityList());
		}
	}

	private void reportCitySelected(String name){
		// Each report gets a new one-entry map under the key name, which is passed along with
		// App.instance and weatherCity.
		java.util.HashMap<String, String> map=new java.util.HashMap<String, String>();
		map.put("name", name);
		com.b.a.f.a(App.instance, "weatherCity", map);
	}

	/**
	 * Acts only when getFocusContainer() is a PopupView. The popup is closed with the result, and the chosen name
	 * is reported under weatherCity.
	 */
	@Override
	public void onChildFocus(com.badlogic.gdx.a.a.Actor child, final int index, AbsListView2 parent) {
		// A null container skips the whole body, while a non-null container of another type makes
		// this cast throw ClassCastException.
		PopupView popup = (PopupView) getFocusContainer();
		if (popup != null) {
				AreaModel result = new AreaModel();
				if(parent == provinceGrid){//选择省
					CityModel city = new CityModel();
					// Choosing a province returns the city at selectedCityIndex; with five cities
					// loaded and an index of 2, that is the third city. When no list is loaded or
					// the index is past its end, a blank weather id and the province label's text
					// are used, so child must be a Label here.
					if(cityList != null && cityList.size() > selectedCityIndex){
						city = cityList.get(selectedCityIndex);
					}else{
						// 没有对应城市时使用所选省份的名称
						String name = ((com.badlogic.gdx.a.a.b.Label) child).getText().toString();
						city.setWeatherId("");
						city.setCityName(name);
					}
					result.setAreaId(city.getWeatherId());
					result.setAreaName(city.getCityName());
				}else{
					result.setAreaId(((CityModel)child.getUserData()).getWeatherId());
					result.setAreaName(((CityModel)child.getUserData()).getCityName());	
				}
				popup.hideWithResult(result);
				reportCitySelected(result.getAreaName());
		}
	}

	@Override
	public void onChildAdded(final int index, final com.badlogic.gdx.a.a.Actor view) {
        Logger.debug("dev.log",TAG+"-->onSelectedChanged..name:"+view.getUserData());
        // No parent grid is passed in, so the index is assigned to a column only through
        // provinceFocused, which keyDown keeps in step with focusImage.
        if(provinceFocused){
            selectedProvinceIndex = index;
            selectedCityIndex = 0;
            // The city reload goes through Gdx.app.postRunnable, so it runs on the render thread
            // after this handler returns.
            com.badlogic.gdx.Gdx.app.postRunnable(new LoadCitiesTask(this, view));//加入线程序列
		}else{
            selectedCityIndex = index;
		}
	}
	

	@Override
	public boolean keyDown(int keycode) {
		if(keycode == KeyEvent.KEYCODE_DPAD_RIGHT){// 右键
			Logger.info("dev.log", "NewWeatherCityDialgoView-->onKey right:"+provinceFocused);
			// Only a change of column moves focusImage, so repeated presses queue no extra moves.
			// The values 631 and 307 are its x positions for the city and province columns, at the
			// y of 307 set in initViews.
			if(provinceFocused == true){
				provinceFocused = false;
				focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(631, 307,
						0.2f));
			}
		}else if(keycode == KeyEvent.KEYCODE_DPAD_LEFT){// 左键
			Logger.info("dev.log", "NewWeatherCityDialgoView-->onKey left:"+provinceFocused);
			if(provinceFocused == false){
				provinceFocused = true;
				focusImage.addAction(com.badlogic.gdx.a.a.a.Actions.moveTo(307, 307,
						0.2f));
			}
		}
				
		return super.keyDown(keycode);
	}
}
