/*
 * Single-method callback given a direction flag that returns a boolean result.
 */
package com.prirofen.lib.scroll;

public interface NavigateHandler {
    boolean onNavigate(boolean forward);
}
