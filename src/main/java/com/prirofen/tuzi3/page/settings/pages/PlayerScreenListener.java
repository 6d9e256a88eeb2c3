/*
 * Callback for a screen option chosen on the player panel.
 */
package com.prirofen.tuzi3.page.settings.pages;

public interface PlayerScreenListener
{
    void onScreenSelected(int position, String option);
}
