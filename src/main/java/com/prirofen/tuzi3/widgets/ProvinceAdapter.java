/*
 * Feeds a WeatherCityDialog's province list to a grid. getCount and getView read dialog.provinces
 * directly, and getView reuses a passed-in Label or creates a new focusable one.
 */
package com.prirofen.tuzi3.widgets;

import com.prirofen.lib.scroll.PageItemBase;
import com.prirofen.lib.scroll.ViewFactory;
import com.prirofen.tuzi3.model.ProvinceModel;

class ProvinceAdapter extends PageItemBase {
    final WeatherCityDialog dialog;

    ProvinceAdapter(final WeatherCityDialog weatherCityDialog) {
        this.dialog = weatherCityDialog;
    }

    @Override
    public int getCount() {
        return this.dialog.provinces.size();
    }

    @Override
    public com.badlogic.gdx.a.a.Actor getView(int i, com.badlogic.gdx.a.a.Actor view) {
        ProvinceModel province = this.dialog.provinces.get(i);
        com.badlogic.gdx.a.a.b.Label provinceView;
        if (view == null) {
            provinceView = ViewFactory.createColoredTextActor(
                    this.dialog.getResources(), province.getName(), 0xffffffff);
            provinceView.c_(320, 80);
            provinceView.setFocusable(true);
            provinceView.setAlignFlags(1);
        } else {
            provinceView = (com.badlogic.gdx.a.a.b.Label) view;
        }
        provinceView.setText((CharSequence) province.getName());
        // LoadCitiesTask and LoadCitiesForProvinceTask cast this ProvinceModel back to look up the
        // province's cities, so reused views must have it replaced too.
        provinceView.setUserData(province);
        return provinceView;
    }
}
