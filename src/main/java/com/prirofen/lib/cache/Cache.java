package com.prirofen.lib.cache;

import android.os.Process;

import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.concurrent.Job;
import com.prirofen.lib.concurrent.JobContext;
import com.prirofen.lib.log.Logger;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's thread pool: runs jobs on background threads and calls each job's listener on that
 * thread when it ends. Jobs wait in one FIFO queue, so a pool of one thread runs them in order.
 */
public class Cache {
	private static final String TAG = "Cache";
	private static final AtomicInteger poolCount = new AtomicInteger();

	private final ThreadPoolExecutor executor;

	public Cache() {
		this(4, 8);
	}

	public Cache(int coreSize, int maxSize) {
		final String name = TAG + "-" + poolCount.incrementAndGet() + "-";
		executor = new ThreadPoolExecutor(coreSize, Math.max(coreSize, maxSize), 10, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
					private final AtomicInteger count = new AtomicInteger();

					@Override
					public Thread newThread(final Runnable r) {
						Thread t = new Thread(new Runnable() {
							@Override
							public void run() {
								Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
								r.run();
							}
						}, name + count.incrementAndGet());
						t.setDaemon(true);
						return t;
					}
				});
	}

	/**
	 * Queues the job; listener (may be null) is called when it has run or was cancelled.
	 */
	public <T> ImageResult<T> submit(Job<T> job, ImageCallback<T> listener) {
		Worker<T> w = new Worker<T>(job, listener);
		executor.execute(w);
		return w;
	}

	public <T> ImageResult<T> submitWithFuture(Job<T> job, ImageCallback<T> listener) {
		return submit(job, listener);
	}

	public <T> ImageResult<T> enqueue(Job<T> job, ImageCallback<T> listener) {
		return submit(job, listener);
	}

	public <T> ImageResult<T> load(Job<T> job, ImageCallback<T> listener) {
		return submit(job, listener);
	}

	public ThreadPoolExecutor getExecutor() {
		return executor;
	}

	/**
	 * A job cancelled while it waits in the queue is skipped (its listener still hears of it),
	 * or dropped by the executor's purge().
	 */
	private static class Worker<T> implements Runnable, ImageResult<T>, JobContext, Future<T> {
		private final Job<T> job;
		private final ImageCallback<T> listener;
		private volatile boolean cancelled;
		private boolean done;
		private T result;

		Worker(Job<T> job, ImageCallback<T> listener) {
			this.job = job;
			this.listener = listener;
		}

		@Override
		public void run() {
			T r = null;
			if (!cancelled) {
				try {
					r = job.run(this);
				} catch (Throwable ex) {
					Logger.w(TAG, "Exception in running a job: " + ex);
				}
			}
			synchronized (this) {
				result = r;
				done = true;
				notifyAll();
			}
			if (listener != null) {
				listener.onFutureDone(this);
			}
		}

		@Override
		public void cancel() {
			cancelled = true;
		}

		@Override
		public boolean cancel(boolean mayInterruptIfRunning) {
			cancel();
			return !isDone();
		}

		@Override
		public boolean isCancelled() {
			return cancelled;
		}

		@Override
		public synchronized boolean isDone() {
			return done;
		}

		@Override
		public synchronized T get() {
			while (!done) {
				try {
					wait();
				} catch (InterruptedException ex) {
					Thread.currentThread().interrupt();
					return result;
				}
			}
			return result;
		}

		@Override
		public T getResult() {
			return get();
		}

		@Override
		public synchronized T get(long timeout, TimeUnit unit)
				throws InterruptedException, ExecutionException, TimeoutException {
			long end = System.currentTimeMillis() + unit.toMillis(timeout);
			while (!done) {
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					throw new TimeoutException();
				}
				wait(left);
			}
			return result;
		}
	}
}
