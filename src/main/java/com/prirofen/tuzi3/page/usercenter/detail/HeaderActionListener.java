package com.prirofen.tuzi3.page.usercenter.detail;

/**
 * The header holds only one listener, and setListener replaces any earlier one.
 */
public interface HeaderActionListener {
    /** Called when the header's edit button is selected. */
    void onEditRequested();
}
