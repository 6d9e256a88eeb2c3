package com.prirofen.lib.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prirofen.lib.concurrent.ImageCallback;
import com.prirofen.lib.concurrent.ImageResult;
import com.prirofen.lib.concurrent.Job;
import com.prirofen.lib.concurrent.JobContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheTest {

	@Test
	public void finishesJobAndCallsListener() throws Exception {
		final BlockingQueue<ImageResult<String>> done = new ArrayBlockingQueue<ImageResult<String>>(1);
		new Cache(1, 1).submit(new Job<String>() {
			public String run(JobContext jc) {
				return "ok";
			}
		}, new ImageCallback<String>() {
			public void onFutureDone(ImageResult<String> f) {
				done.add(f);
			}
		});
		ImageResult<String> f = done.poll(5, TimeUnit.SECONDS);
		assertEquals("ok", f.get());
		assertFalse(f.isCancelled());
	}

	/** A job cancelled while queued never runs; a running one sees the flag. Both listeners hear. */
	@Test
	public void cancelsQueuedAndRunningJobs() throws Exception {
		Cache pool = new Cache(1, 1);
		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		final AtomicBoolean sawCancel = new AtomicBoolean();
		final AtomicBoolean queuedRan = new AtomicBoolean();
		final CountDownLatch heard = new CountDownLatch(2);
		ImageCallback<Object> listener = new ImageCallback<Object>() {
			public void onFutureDone(ImageResult<Object> f) {
				if (f.isCancelled()) heard.countDown();
			}
		};
		ImageResult<Object> running = pool.submit(new Job<Object>() {
			public Object run(JobContext jc) {
				started.countDown();
				try {
					release.await(5, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				sawCancel.set(jc.isCancelled());
				return null;
			}
		}, listener);
		ImageResult<Object> queued = pool.submit(new Job<Object>() {
			public Object run(JobContext jc) {
				queuedRan.set(true);
				return null;
			}
		}, listener);
		assertTrue(started.await(5, TimeUnit.SECONDS));
		queued.cancel();
		running.cancel();
		release.countDown();
		assertTrue(heard.await(5, TimeUnit.SECONDS));
		assertTrue(sawCancel.get());
		assertFalse(queuedRan.get());
	}
}
