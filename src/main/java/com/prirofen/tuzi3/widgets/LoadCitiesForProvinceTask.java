/*
 * Runnable posted by ScrollSnapListener during a drag. It takes the ProvinceModel from the centred
 * item's user data, looks up that name in the dialog's cityMap and stores the result in cityList.
 * It then hands the list to cityAdapter and refreshes cityGrid. A name absent from cityMap sets
 * cityList to null.
 */
package com.prirofen.tuzi3.widgets;

import com.prirofen.tuzi3.model.ProvinceModel;

class LoadCitiesForProvinceTask implements Runnable {
    final ScrollSnapListener listener;
    private final com.badlogic.gdx.a.a.Actor item;

    /**
     * Constructor.
     * @param scrollSnapListener ScrollSnapListener this inner class belong to.
     * @param item  selected actor.
     */
    LoadCitiesForProvinceTask(final ScrollSnapListener scrollSnapListener,
                                     final com.badlogic.gdx.a.a.Actor item) {
        this.listener = scrollSnapListener;
        this.item = item;
    }

    @Override
    public void run() {
        listener.dialog.cityList = listener.dialog.cityMap.get(((ProvinceModel) this.item.getUserData())
                .getName());
        listener.dialog.cityAdapter.setCities(listener.dialog.cityList);
        listener.dialog.cityGrid.refresh();
    }
}
