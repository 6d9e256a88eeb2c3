package com.prirofen.tuzi.live.util;

import android.os.SystemClock;

/**
 * Times one step: start() notes the clock, stop() notes it again and returns this tracer, whose
 * toString gives the name, tag and elapsed milliseconds.
 */
public class Tracer {
	private String name;
	private String tag;
	private long startTime;
	private long elapsed;

	public void setName(String name) {
		this.name = name;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void start() {
		startTime = SystemClock.elapsedRealtime();
	}

	public Tracer stop() {
		elapsed = SystemClock.elapsedRealtime() - startTime;
		return this;
	}

	@Override
	public String toString() {
		return "Tracer [name=" + name + ", tag=" + tag + ", elapsed=" + elapsed + "ms]";
	}
}
