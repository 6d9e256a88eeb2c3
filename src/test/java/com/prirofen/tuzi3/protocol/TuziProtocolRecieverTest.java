package com.prirofen.tuzi3.protocol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import tv.matchstick.Flint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After boot the remote-control service is started when it does not run yet. */
@RunWith(RobolectricTestRunner.class)
public class TuziProtocolRecieverTest {

	@Test
	public void bootStartsTheProtocolService() {
		Application app = RuntimeEnvironment.getApplication();
		Flint.stopDaemon();
		new TuziProtocolReciever().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(TuziProtocolService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
