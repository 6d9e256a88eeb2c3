package com.prirofen.tuzi3.page.usercenter.detail;

public interface SidebarListener {
    /**
     * Receives 0 for the profile card, or 1 to 6 for the rows top to bottom, as produced by
     * indexOfItem.
     */
    public void onItemSelected(int sidebarItem);
}
