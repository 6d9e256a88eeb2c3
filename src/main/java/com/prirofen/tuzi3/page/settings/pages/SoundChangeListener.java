/*
 * Callback for a sound option chosen on the common settings page.
 */
package com.prirofen.tuzi3.page.settings.pages;

public interface SoundChangeListener
{
    void onSoundSelected(int position, String option);
}
