/*
 * Sets the owning SettingView's left label to the given string when run. SettingView.setLeftText
 * posts it to the libGDX render thread.
 */
package com.prirofen.tuzi.live.libgdx.ui;

class SettingLeftTextTask implements Runnable {
    final SettingView owner;
    private final String text;

    SettingLeftTextTask(SettingView view, String text) {
        owner = view;
        this.text = text;
    }

    @Override
    public void run() {
        owner.leftText.setText((CharSequence) text);
    }
}
