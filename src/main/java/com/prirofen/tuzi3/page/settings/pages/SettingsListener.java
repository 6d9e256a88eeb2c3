/*
 * Interface with no methods; the common settings page only stores it.
 */
package com.prirofen.tuzi3.page.settings.pages;

public interface SettingsListener
{
}
