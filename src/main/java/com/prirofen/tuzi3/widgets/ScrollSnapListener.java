package com.prirofen.tuzi3.widgets;

import com.prirofen.lib.scroll.TouchListener;

/**
 * Reloads the city column while the province grid is dragged.
 */
class ScrollSnapListener implements TouchListener {
    final WeatherCityDialog dialog;
    private final float offset;

    /**
     * Constructor.
     * @param weatherCityDialog WeatherCityDialog this inner class belong to.
     */
    ScrollSnapListener(final WeatherCityDialog weatherCityDialog, final float offset) {
        this.dialog = weatherCityDialog;
        this.offset = offset;
    }

    @Override
    public void onTouchDown(float x, float y) {

    }

    @Override
    public void onTouchDrag(float x, float y) {
        int startIndex = dialog.provinceGrid.getFirstVisibleIndex();
        int endIndex = dialog.provinceGrid.getLastVisibleIndex();
        // load the cities of the visible province nearest to the focus row
        for (int i = startIndex; i <= endIndex; i++) {
            com.badlogic.gdx.a.a.Actor item = dialog.provinceGrid.getItem(i);
            // Visible slots without an item are skipped.
            if (item == null) {
                continue;
            }
            // An item within 40 of offset counts as centred: with offset 240, getY() must be above
            // 200 and at most 280. Only the first match is loaded per drag event.
            if (item.getY() > offset - 40 && item.getY() <= offset + 40) {
                com.badlogic.gdx.Gdx.app.postRunnable(new LoadCitiesForProvinceTask(this,
                        item));
                break;
            }
        }
    }

    @Override
    public void onTouchUp(float x, float y) {

    }
}
