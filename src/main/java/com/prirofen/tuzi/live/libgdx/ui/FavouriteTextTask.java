/*
 * Sets the owning FavouriteView's title label to the given string when run. FavouriteView.setTitle
 * posts it to the libGDX render thread.
 */
package com.prirofen.tuzi.live.libgdx.ui;

class FavouriteTextTask implements Runnable {
    final FavouriteView owner;
    private final String text;

    FavouriteTextTask(FavouriteView view, String text) {
        owner = view;
        this.text = text;
    }

    @Override
    public void run() {
        owner.titleText.setText((CharSequence) text);
    }
}
