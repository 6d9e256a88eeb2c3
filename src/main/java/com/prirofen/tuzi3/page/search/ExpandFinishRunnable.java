/*
 * Runs once the panel's list slide finishes, turning input back on and setting its expanded flag.
 */
package com.prirofen.tuzi3.page.search;

final class ExpandFinishRunnable implements Runnable {

	
	final SearchChannelPanel self;
	ExpandFinishRunnable(SearchChannelPanel userChannelPanel) {
		self = userChannelPanel;
	}
	
	@Override
	public void run() {
		self.interactive = true;
		self.expanded = true;
	}

}
