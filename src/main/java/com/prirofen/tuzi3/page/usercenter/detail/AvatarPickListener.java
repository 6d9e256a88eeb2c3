/*
 * Callback that AvatarPicker invokes with the chosen AvatarItem, which exposes its index and URL.
 */
package com.prirofen.tuzi3.page.usercenter.detail;

public interface AvatarPickListener {
    public void onAvatarSelected(AvatarItem item);
}
