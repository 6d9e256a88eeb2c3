package com.prirofen.lib.concurrent;

/**
 * Handed to a running job so it can stop early once cancelled.
 */
public interface JobContext {
	public boolean isCancelled();
}
