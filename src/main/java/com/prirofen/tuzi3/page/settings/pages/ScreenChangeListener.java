/*
 * Callback for a screen option chosen on the common settings page.
 */
package com.prirofen.tuzi3.page.settings.pages;

public interface ScreenChangeListener
{
    void onScreenSelected(int position, String option);
}
