package com.prirofen.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the video portal API, the player's VOD API, the live-TV API,
 * the update server, the image and media hosts and the website), which cannot be had here. One
 * JDK HTTP server on 127.0.0.1 with a free port; every answer is computed from the catalogue data
 * file (backend/catalogue.json) and from what the run itself stored (accounts, favourites,
 * history, likes, follows, tudan edits). The app reaches it through its own host setting,
 * written by {@link #writeHostConfig(File)}.
 *
 * Started alone: {@code java com.prirofen.backend.BackendServer [port] [app files dir]}, or by
 * tests and the start command through {@link #start()} / {@link #stop()}.
 */
public final class BackendServer {
	private static HttpServer server;
	private static ExecutorService executor;
	private static Backend backend;
	private static BarrageRooms barrage;

	private BackendServer() {
	}

	/** Starts the server on a free port of 127.0.0.1 (once per process) and returns the port. */
	public static synchronized int start() {
		return start(0);
	}

	public static synchronized int start(int wantedPort) {
		if (server != null) {
			return server.getAddress().getPort();
		}
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wantedPort), 0);
		} catch (IOException e) {
			throw new IllegalStateException("backend stand-in cannot bind 127.0.0.1:" + wantedPort, e);
		}
		int port = server.getAddress().getPort();
		backend = new Backend("http://127.0.0.1:" + port, Catalogue.load(baseOf(port)));
		barrage = new BarrageRooms(backend.catalogue);
		barrage.open();
		server.createContext("/", new Dispatcher());
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend-stand-in");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.start();
		return port;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			try {
				barrage.stop();
			} catch (IOException | InterruptedException e) {
				// closing anyway
			}
			barrage = null;
			server = null;
			executor = null;
			backend = null;
		}
	}

	/** The port of the running server, or -1. */
	public static synchronized int port() {
		return server == null ? -1 : server.getAddress().getPort();
	}

	/** "http://127.0.0.1:port" of the running server, or null. */
	public static synchronized String baseUrl() {
		return server == null ? null : baseOf(port());
	}

	/** The run's state (accounts, favourites ...), for the start command's log and tests. */
	static synchronized Backend backend() {
		return backend;
	}

	/** The reports (play counts, errors, dead links ...) received so far: "path {params}" each. */
	public static synchronized java.util.List<String> reports() {
		if (backend == null) {
			return java.util.Collections.emptyList();
		}
		synchronized (backend.state) {
			return new java.util.ArrayList<>(backend.state.reports);
		}
	}

	private static String baseOf(int port) {
		return "http://127.0.0.1:" + port;
	}

	/**
	 * The app's host setting for a server on this port: the JSON HostConfigManager.parseHostConfig
	 * reads (each key holds an array whose first entry is used). The barrage WebSocket has a port
	 * of its own.
	 */
	public static String hostConfigJson(int port) {
		String base = baseOf(port);
		JsonObject o = new JsonObject();
		String[][] hosts = {
				{ "api_url", base }, { "play_url", base }, { "log_url", base + "/log/logo.gif" },
				{ "static_url", base }, { "update_url", base }, { "website", base },
				{ "wechart_url", base }, { "register_url", base },
				{ "ws_url", "ws://127.0.0.1:" + (barrage == null ? port : barrage.getPort()) } };
		for (String[] h : hosts) {
			com.google.gson.JsonArray a = new com.google.gson.JsonArray();
			a.add(h[1]);
			o.add(h[0], a);
		}
		return o.toString();
	}

	/**
	 * Writes the host setting HostConfigManager reads first ("hostconfig" in the app's files dir)
	 * for the running server. Starts the server when it is not running yet.
	 */
	public static File writeHostConfig(File filesDir) {
		int port = start();
		filesDir.mkdirs();
		File file = new File(filesDir, "hostconfig");
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(hostConfigJson(port).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + file, e);
		}
		return file;
	}

	public static void main(String[] args) throws Exception {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("backend stand-in on " + baseOf(port));
		if (args.length > 1) {
			System.out.println("host setting written to " + writeHostConfig(new File(args[1])));
		} else {
			System.out.println("host setting: " + hostConfigJson(port));
		}
		System.out.println("paths served:");
		for (String path : backend().routes().keySet()) {
			System.out.println("  " + path);
		}
		Thread.currentThread().join();
	}

	/** One request: its path, its parameters (query and form body merged) and its headers. */
	static final class Call {
		final String method;
		final String path;
		final Map<String, String> params;
		final Map<String, String> headers;
		final String body;

		Call(String method, String path, Map<String, String> params, Map<String, String> headers, String body) {
			this.method = method;
			this.path = path;
			this.params = params;
			this.headers = headers;
			this.body = body;
		}

		/** The parameter, trimmed; "" when absent. */
		String p(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}

		/** The first present, non-empty parameter of the names given; "" when none. */
		String any(String... names) {
			for (String n : names) {
				if (!p(n).isEmpty()) {
					return p(n);
				}
			}
			return "";
		}

		int i(String name, int def) {
			try {
				return Integer.parseInt(p(name));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		String header(String name) {
			String v = headers.get(name.toLowerCase());
			return v == null ? "" : v;
		}
	}

	/** An answer: status, content type and body. */
	static final class Reply {
		final int status;
		final String type;
		final byte[] body;
		final String location;

		Reply(int status, String type, byte[] body, String location) {
			this.status = status;
			this.type = type;
			this.body = body;
			this.location = location;
		}

		/** A JSON answer, written in ASCII (other characters as \\u escapes). */
		static Reply json(JsonElement e) {
			return json(200, e);
		}

		static Reply json(int status, JsonElement e) {
			return new Reply(status, "application/json; charset=utf-8", ascii(e.toString()), null);
		}

		static Reply text(int status, String type, String text) {
			return new Reply(status, type, text.getBytes(StandardCharsets.UTF_8), null);
		}

		static Reply bytes(String type, byte[] body) {
			return new Reply(200, type, body, null);
		}

		static Reply redirect(String location) {
			return new Reply(302, "text/plain", new byte[0], location);
		}

		static Reply notFound(String path) {
			return text(404, "text/plain; charset=utf-8", "not served by the backend stand-in: " + path);
		}

		private static byte[] ascii(String s) {
			StringBuilder b = new StringBuilder(s.length() + 16);
			for (int k = 0; k < s.length(); k++) {
				char c = s.charAt(k);
				if (c < 0x80) {
					b.append(c);
				} else {
					b.append(String.format("\\u%04x", (int) c));
				}
			}
			return b.toString().getBytes(StandardCharsets.US_ASCII);
		}
	}

	private static final class Dispatcher implements com.sun.net.httpserver.HttpHandler {
		@Override
		public void handle(HttpExchange ex) throws IOException {
			Reply reply;
			try {
				Backend b = backend();
				reply = b == null ? Reply.notFound("(stopped)") : b.answer(read(ex));
			} catch (Exception e) {
				e.printStackTrace();
				reply = Reply.text(500, "text/plain; charset=utf-8", "backend stand-in fault: " + e);
			}
			if (reply.location != null) {
				ex.getResponseHeaders().set("Location", reply.location);
			}
			ex.getResponseHeaders().set("Content-Type", reply.type);
			boolean head = "HEAD".equals(ex.getRequestMethod());
			ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
			if (!head && reply.body.length > 0) {
				try (OutputStream out = ex.getResponseBody()) {
					out.write(reply.body);
				}
			}
			ex.close();
		}

		private Call read(HttpExchange ex) throws IOException {
			Map<String, String> params = new LinkedHashMap<>();
			String rawQuery = ex.getRequestURI().getRawQuery();
			parseForm(rawQuery, params);
			byte[] bodyBytes = readAll(ex.getRequestBody());
			String body = new String(bodyBytes, StandardCharsets.UTF_8);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (!body.isEmpty() && (type == null || !type.contains("json"))) {
				parseForm(body, params);
			}
			Map<String, String> headers = new LinkedHashMap<>();
			for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
				if (!h.getValue().isEmpty()) {
					headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
				}
			}
			String path = ex.getRequestURI().getRawPath();
			return new Call(ex.getRequestMethod(), decode(path), params, headers, body);
		}

		private static void parseForm(String form, Map<String, String> into) {
			if (form == null || form.isEmpty()) {
				return;
			}
			for (String pair : form.split("&")) {
				if (pair.isEmpty()) {
					continue;
				}
				int eq = pair.indexOf('=');
				String k = decode(eq < 0 ? pair : pair.substring(0, eq));
				String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
				into.put(k, v);
			}
		}

		/** The app sends some values unencoded; text that is not valid URL encoding is kept as it is. */
		private static String decode(String s) {
			try {
				return URLDecoder.decode(s, "UTF-8");
			} catch (IllegalArgumentException | UnsupportedEncodingException e) {
				return s;
			}
		}

		private static byte[] readAll(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}
}
