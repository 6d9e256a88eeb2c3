package com.prirofen.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the barrage (danmu) chat server behind HostConfigManager.getWsUrl(): a WebSocket
 * server on 127.0.0.1 speaking the messages BarrageChatClient sends. [1001,{vid,vtype},n,{uid,isFrom}]
 * enters the room of a video and gets its last n comments, [1002,{vid,vtype},{uid,isFrom}] moves to
 * another room and gets its last ten, [1003] keeps the line open. Comments come as
 * [1004,{vid,vtype},[{avatar,msg}]] ("msg" a JSON text {"message":{"content":{"text":...}}}), read
 * from the catalogue's "barrages" (video id to [{uid,text}]).
 */
final class BarrageRooms extends WebSocketServer {
	private final Catalogue cat;

	BarrageRooms(Catalogue cat) {
		super(new InetSocketAddress("127.0.0.1", 0));
		this.cat = cat;
	}

	@Override
	public void onOpen(WebSocket conn, ClientHandshake handshake) {
	}

	@Override
	public void onMessage(WebSocket conn, String message) {
		JsonArray m;
		try {
			m = JsonParser.parseString(message).getAsJsonArray();
		} catch (RuntimeException e) {
			return;
		}
		int code = m.size() > 0 ? m.get(0).getAsInt() : 0;
		if ((code == 1001 || code == 1002) && m.size() > 1 && m.get(1).isJsonObject()) {
			JsonObject video = m.get(1).getAsJsonObject();
			int last = code == 1001 && m.size() > 2 && m.get(2).isJsonPrimitive() ? m.get(2).getAsInt() : 10;
			JsonArray comments = comments(Catalogue.s(video, "vid"), last);
			if (comments.size() > 0) {
				JsonArray reply = new JsonArray();
				reply.add(1004);
				reply.add(video);
				reply.add(comments);
				conn.send(reply.toString());
			}
		}
	}

	/** The video's last comments, at most last of them, as the player reads them. */
	private JsonArray comments(String vid, int last) {
		JsonArray out = new JsonArray();
		JsonObject all = cat.object("barrages");
		if (all == null || !all.has(vid)) {
			return out;
		}
		JsonArray list = all.getAsJsonArray(vid);
		for (int k = Math.max(0, list.size() - last); k < list.size(); k++) {
			JsonObject c = list.get(k).getAsJsonObject();
			JsonObject user = cat.users.get(Catalogue.s(c, "uid"));
			JsonObject text = new JsonObject();
			text.addProperty("text", Catalogue.s(c, "text"));
			JsonObject content = new JsonObject();
			content.add("content", text);
			JsonObject msg = new JsonObject();
			msg.add("message", content);
			JsonObject item = new JsonObject();
			item.addProperty("avatar", user == null ? "" : Catalogue.s(user, "avatar"));
			item.addProperty("msg", msg.toString());
			out.add(item);
		}
		return out;
	}

	@Override
	public void onClose(WebSocket conn, int code, String reason, boolean remote) {
	}

	@Override
	public void onError(WebSocket conn, Exception ex) {
	}

	@Override
	public void onStart() {
	}

	/** Binds now (the port is known on return) and serves on the library's thread. */
	int open() {
		start();
		for (int i = 0; i < 100 && getPort() <= 0; i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		return getPort();
	}
}
