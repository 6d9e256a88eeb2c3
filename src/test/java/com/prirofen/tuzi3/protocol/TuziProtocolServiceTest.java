package com.prirofen.tuzi3.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.prirofen.backend.BackendServer;
import com.prirofen.tuzi3.i.PlayerServiceManager;
import com.prirofen.tuzi3.protocol.handler.ChatCloseHandler;
import com.prirofen.tuzi3.protocol.handler.ChatStartHandler;
import com.prirofen.tuzi3.protocol.message.ChatCloseRequest;
import com.prirofen.tuzi3.protocol.message.ChatRequest;
import com.prirofen.tuzi3.util.AccountManager;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WebSocket remote control on 127.0.0.1: a client is greeted, its pause reaches the player, it signs in. */
@RunWith(RobolectricTestRunner.class)
public class TuziProtocolServiceTest {
	private final List<String> commands = new ArrayList<>();
	private final LinkedBlockingQueue<String> replies = new LinkedBlockingQueue<>();
	private WebSocketClient client;

	@Before
	public void startServiceAndConnect() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		new PrefsStore(app, true).putString("tuzi_ws_host", "127.0.0.1");
		new PrefsStore(app, true).putString("tuzi_ws_port", String.valueOf(port));
		new PrefsStore(app, true).putString("tuzi_broadcast_host", "127.0.0.1");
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
	}

	@After
	public void disconnect() throws Exception {
		client.closeBlocking();
		PlayerServiceManager.getInstance().unbind();
	}

	/** The next reply that is no state push ([207 ...], sent every second). */
	private String reply() throws InterruptedException {
		String r;
		do {
			r = replies.poll(10, TimeUnit.SECONDS);
		} while (r != null && r.startsWith("[207"));
		return r;
	}

	@Test
	public void answersInitAndPassesPauseToThePlayer() throws Exception {
		client.send("[1]");
		assertEquals("[2]", reply());

		client.send("[202]");
		for (int i = 0; i < 50 && commands.isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals("pause", commands.get(0));
	}

	@Test
	public void stopEndsThePlayAndTellsThePhone() throws Exception {
		client.send("[204]");
		String r;
		do {
			r = replies.poll(10, TimeUnit.SECONDS);
		} while (r != null && !r.contains("CODE_PLAY_CLOSE"));
		assertTrue(String.valueOf(r), r != null && r.startsWith("[207,\"CODE_PLAY_CLOSE\""));
		assertEquals(List.of("stop"), commands);
	}

	@Test
	public void signsInWithThePhonesAccount() throws Exception {
		BackendServer.writeHostConfig(RuntimeEnvironment.getApplication().getFilesDir());
		assertTrue(!AccountManager.getInstance().initDataStore().isLoggedIn());
		client.send("[301,\"CODE_AUTH_ISLOGIN\",{\"username\":\"yingmi@mail.example\",\"pwd\":\"demo501\",\"type\":\"EMAIL\"}]");
		String r = reply();
		assertTrue(r, r.startsWith("[302,\"CODE_AUTH_ISLOGIN\""));
		assertTrue(AccountManager.getInstance().initDataStore().isLoggedIn());

		AccountManager.getInstance().initDataStore().resetSession();
		client.send("[301,\"CODE_AUTH_ISLOGIN\",{\"username\":\"yingmi@mail.example\",\"pwd\":\"wrong\",\"type\":\"EMAIL\"}]");
		assertEquals("[302,\"CODE_AUTH_UNLOGIN\"]", reply());
	}

	@Test
	public void chatRequestsGiveUpWhileThePlayerIsNotConnected() throws Exception {
		PlayerServiceManager.getInstance().connection.onServiceDisconnected(null);
		Thread handler = new Thread(() -> {
			new ChatStartHandler().handle(null, new ChatRequest());
			new ChatCloseHandler().handle(null, new ChatCloseRequest());
		});
		handler.setDaemon(true);
		handler.start();
		handler.join(10000);
		assertFalse(handler.isAlive());
	}
}
