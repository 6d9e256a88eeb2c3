/*
 * Runnable that opens WeatherScreenPage through its BasePage's startPage, with no arguments.
 */
package com.prirofen.tuzi3.page;

import com.prirofen.tuzi3.page.settings.WeatherScreenPage;

class WeatherPageOpener implements Runnable
{
  final BasePage page;

  WeatherPageOpener(BasePage basePage)
  {
    page = basePage;
  }

  public void run()
  {
    page.startPage(WeatherScreenPage.class);
  }
}
