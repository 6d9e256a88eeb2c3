package com.prirofen.tuzi3.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.util.PrefsStore;
import com.prirofen.tvplayer.TuziPlayer;

import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WebSocket remote control on 127.0.0.1: a client is greeted and its pause reaches the player. */
@RunWith(RobolectricTestRunner.class)
public class TuziProtocolServiceTest {
	private final List<String> commands = new ArrayList<>();

	@Test
	public void answersInitAndPassesPauseToThePlayer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		new PrefsStore(app, true).putString("tuzi_ws_host", "127.0.0.1");
		new PrefsStore(app, true).putString("tuzi_ws_port", String.valueOf(port));
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent("com.prirofen.tuzi3.webcontrol").setPackage(app.getPackageName()),
				new ComponentName(app, "com.prirofen.tvplayer.TvPlayerService"), new TuziPlayer.Stub() {
					@Override public void executeCommand(String command, String value) { commands.add(command); }
					@Override public String getCurrentState() { return "{\"state\":\"0\"}"; }
					@Override public String getDuration() { return "0"; }
					@Override public String getRealUrl() { return ""; }
					@Override public boolean isPlaying() { return false; }
					@Override public void playVideo(String json) { }
					@Override public void startPlay(String json) { }
				});
		PlayerServiceManager.getInstance().bind();
		Robolectric.buildService(TuziProtocolService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();

		LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<>();
		WebSocketClient client = null;
		for (int i = 0; i < 50 && (client == null || !client.isOpen()); i++) {
			client = new WebSocketClient(new URI("ws://127.0.0.1:" + port)) {
				@Override public void onOpen(ServerHandshake handshake) { }
				@Override public void onMessage(String message) { replies.add(message); }
				@Override public void onClose(int code, String reason, boolean remote) { }
				@Override public void onError(Exception ex) { }
			};
			if (!client.connectBlocking()) {
				Thread.sleep(100);
			}
		}
		client.send("[1]");
		assertEquals("[2]", replies.poll(5, TimeUnit.SECONDS));

		client.send("[202]");
		for (int i = 0; i < 50 && commands.isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals("pause", commands.get(0));
		client.closeBlocking();
	}
}
