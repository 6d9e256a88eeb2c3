package com.prirofen.listener;

import com.prirofen.http.server.ConnectionWorker;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;

import org.apache.http.protocol.HttpRequestHandler;

/**
 * Small HTTP server: one thread accepts sockets and each socket is served by its own
 * ConnectionWorker with the registered handlers. Port 0 takes a free port; the bound port goes to
 * the listener as onResult(host, port), also when the listener is set after start().
 */
public class HttpServer implements Runnable {
	private int port;
	private ServerSocket serverSocket;
	private HashMap<String, HttpRequestHandler> handlers = new HashMap<String, HttpRequestHandler>();
	private ResultListener listener;
	private volatile boolean running = false;

	public HttpServer(int port) {
		this.port = port;
	}

	/**
	 * Patterns as HttpRequestHandlerRegistry takes them: "*" matches every path, otherwise the
	 * exact path.
	 */
	public void registerHandler(String pattern, HttpRequestHandler handler) {
		handlers.put(pattern, handler);
	}

	public void register(String pattern, HttpRequestHandler handler) {
		registerHandler(pattern, handler);
	}

	/**
	 * Binds the port at once and serves on a new thread. A failed bind leaves the server stopped.
	 */
	public synchronized void start() {
		if (running) {
			return;
		}
		try {
			serverSocket = new ServerSocket();
			serverSocket.setReuseAddress(true);
			serverSocket.bind(new InetSocketAddress(port));
		} catch (IOException e) {
			e.printStackTrace();
			if (serverSocket != null) {
				try {
					serverSocket.close();
				} catch (IOException ignored) {
					// ignore
				}
			}
			serverSocket = null;
			return;
		}
		running = true;
		Thread thread = new Thread(this, "HttpServer:" + serverSocket.getLocalPort());
		thread.setDaemon(true);
		thread.start();
		notifyListener();
	}

	@Override
	public void run() {
		ServerSocket socket = serverSocket;
		while (running && !socket.isClosed()) {
			try {
				Socket client = socket.accept();
				ConnectionWorker worker = new ConnectionWorker(client);
				worker.setHandlers(handlers);
				worker.setDaemon(true);
				worker.start();
			} catch (IOException e) {
				if (running) {
					e.printStackTrace();
				}
			}
		}
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * The bound port, or null before start().
	 */
	public String getPort() {
		ServerSocket socket = serverSocket;
		return socket == null ? null : String.valueOf(socket.getLocalPort());
	}

	public synchronized void setPortListener(ResultListener listener) {
		this.listener = listener;
		if (running) {
			notifyListener();
		}
	}

	public void setListener(ResultListener listener) {
		setPortListener(listener);
	}

	public void setResultListener(ResultListener listener) {
		setPortListener(listener);
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onResult(serverSocket.getInetAddress().getHostAddress(), getPort());
		}
	}

	public void stopServer() {
		shutdown();
	}

	public synchronized void shutdown() {
		running = false;
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}
}
