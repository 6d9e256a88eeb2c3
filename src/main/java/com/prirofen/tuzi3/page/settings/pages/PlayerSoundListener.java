package com.prirofen.tuzi3.page.settings.pages;

/**
 * Callback for a sound option chosen on the player panel.
 */
public interface PlayerSoundListener
{
    void onSoundSelected(int position, String option);
}
