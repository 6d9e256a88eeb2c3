/*
 * Supplies city rows for a scrolling grid. setCities stores the list, getCount reports its size,
 * and getView fills one Label per position with the city name, creating a Label only when no view
 * is passed in for reuse. Each row's user data holds its CityModel, which WeatherCityDialog reads
 * back when a city is chosen.
 */
package com.prirofen.tuzi3.widgets;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.model.CityModel;

import java.util.List;

class CityListAdapter extends PageItemBase {
    BasePage2 page;
    private List<CityModel> cities;

    public CityListAdapter(BasePage2 page){
        this.page = page;
    }
    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public com.badlogic.gdx.a.a.Actor getView(int position, com.badlogic.gdx.a.a.Actor view) {
        CityModel city = cities.get(position);
        String name = city.getCityName();
        com.badlogic.gdx.a.a.b.Label cityView;
        if(view == null){
            cityView = ViewFactory.createColoredTextActor(page, name, 0xffffffff);
            cityView.c_(320, 80);
            cityView.setFocusable(true);
            cityView.setAlignFlags(1);
        }else{
            cityView = (com.badlogic.gdx.a.a.b.Label) view;
        }
        cityView.setUserData(city);
        // The text is reset on reused labels as well, because a recycled view still shows the city
        // it held before.
        cityView.setText((CharSequence) name);
        return cityView;
    }

    public void setCities(List<CityModel> cities){
        this.cities = cities;
    }
}
