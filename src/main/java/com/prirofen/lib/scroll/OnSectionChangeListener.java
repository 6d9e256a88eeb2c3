/*
 * Callback that SectionScrollView invokes with its currentSection index.
 */
package com.prirofen.lib.scroll;

public interface OnSectionChangeListener {

	public void onSectionChanged(int index);
}
