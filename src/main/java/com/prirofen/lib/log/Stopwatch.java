package com.prirofen.lib.log;

/**
 * Times one step and logs it under the tag: start(), then stop() and elapsedMillis() or print().
 */
public class Stopwatch {
	private String tag = "Stopwatch";
	private String label = "";
	private long startMillis;
	private long stopMillis;

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void start() {
		startMillis = System.currentTimeMillis();
		stopMillis = 0;
	}

	public Stopwatch stop() {
		stopMillis = System.currentTimeMillis();
		return this;
	}

	/**
	 * Time from start() to stop(), or to now while still running.
	 */
	public long elapsedMillis() {
		return (stopMillis != 0 ? stopMillis : System.currentTimeMillis()) - startMillis;
	}

	public void print() {
		Logger.debug(tag, label + " 耗时 " + elapsedMillis() + "ms");
	}
}
