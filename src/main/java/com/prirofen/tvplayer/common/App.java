/*
 * Application subclass that adds no fields or behavior of its own.
 */
package com.prirofen.tvplayer.common;

import android.app.Application;

public class App extends Application {
}
