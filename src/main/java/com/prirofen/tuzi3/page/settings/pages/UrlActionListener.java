/*
 * Callback run when the URL row is clicked or gets a right-key press.
 */
package com.prirofen.tuzi3.page.settings.pages;

public interface UrlActionListener
{
    void onUrlClicked();
}
