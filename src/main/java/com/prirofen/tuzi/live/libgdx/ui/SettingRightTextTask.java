/*
 * Sets the owning SettingView's right label to the given string when run. SettingView.setRightText
 * posts it to the libGDX render thread.
 */
package com.prirofen.tuzi.live.libgdx.ui;

class SettingRightTextTask implements Runnable {
    final SettingView owner;
    private final String text;

    SettingRightTextTask(SettingView view, String text) {
        owner = view;
        this.text = text;
    }

    @Override
    public void run() {
        owner.rightText.setText((CharSequence) text);
    }
}
