package com.prirofen.lib.concurrent;

/**
 * The pending result of a job submitted to a pool.
 */
public interface ImageResult<T> {
	public void cancel();

	public boolean isCancelled();

	/**
	 * Waits until the job has finished and returns its result (null when cancelled or failed).
	 */
	public T get();

	public T getResult();
}
