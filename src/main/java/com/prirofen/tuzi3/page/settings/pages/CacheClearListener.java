/*
 * Callback run when the user confirms clearing the cache.
 */
package com.prirofen.tuzi3.page.settings.pages;

public interface CacheClearListener
{
    void onConfirm();
}
