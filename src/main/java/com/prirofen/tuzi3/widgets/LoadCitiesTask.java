/*
 * Runnable posted by WeatherCityDialog.onChildAdded when a province is selected. It replaces the
 * dialog's cityList with the list cityMap holds under that province's name, passes it to
 * cityAdapter and refreshes cityGrid.
 */
package com.prirofen.tuzi3.widgets;

import com.prirofen.tuzi3.model.ProvinceModel;

class LoadCitiesTask implements Runnable {
    final WeatherCityDialog dialog;
    private final com.badlogic.gdx.a.a.Actor item;

    /**
     * Constructor.
     * @param weatherCityDialog WeatherCityDialog this inner class belong to.
     */
    LoadCitiesTask(final WeatherCityDialog weatherCityDialog,
                          final com.badlogic.gdx.a.a.Actor view) {
        this.dialog = weatherCityDialog;
        this.item = view;
    }

    @Override
    public void run() {
        dialog.cityList = dialog.cityMap.get(((ProvinceModel) this.item.getUserData()).getName());
        dialog.cityAdapter.setCities(dialog.cityList);
        dialog.cityGrid.refresh();
    }
}
