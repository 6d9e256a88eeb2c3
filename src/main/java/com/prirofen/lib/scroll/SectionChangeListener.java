/*
 * Callback that selectSection in TuziSectionView calls with the new index after each section
 * switch.
 */
package com.prirofen.lib.scroll;

public interface SectionChangeListener
{
	public void onSectionChanged( int index );
}
