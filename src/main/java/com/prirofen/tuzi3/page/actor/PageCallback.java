/*
 * Reports a load's outcome: onLoaded on success and onFailed on failure.
 */
package com.prirofen.tuzi3.page.actor;

public interface PageCallback {
    public void onLoaded();

    public void onFailed();
}
