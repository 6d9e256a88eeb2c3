package com.prirofen.lib.concurrent;

/**
 * A piece of work run on a pool thread. The context tells whether the work was cancelled.
 */
public interface Job<T> {
	public T run(JobContext jc);
}
