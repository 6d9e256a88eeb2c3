/*
 * Serves a single accepted socket on its own thread. The constructor builds an httpcore
 * HttpService whose interceptors add Date, Server, content-length/encoding and connection-control
 * headers to each response. setHandlers optionally installs a path registry on that service, so it
 * must be called before start(). run binds the socket to a server connection, handles one request
 * and then closes the connection.
 */
package com.prirofen.http.server;

import java.io.IOException;
import java.net.Socket;
import java.util.Map;

import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.DefaultHttpResponseFactory;
import org.apache.http.impl.DefaultHttpServerConnection;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpRequestHandler;
import org.apache.http.protocol.HttpRequestHandlerRegistry;
import org.apache.http.protocol.HttpService;
import org.apache.http.protocol.ResponseConnControl;
import org.apache.http.protocol.ResponseContent;
import org.apache.http.protocol.ResponseDate;
import org.apache.http.protocol.ResponseServer;

public class ConnectionWorker extends Thread {
    private HttpService service = null;

    private Socket socket = null;

    public ConnectionWorker(Socket socket) {
        this.socket = socket;

        BasicHttpProcessor httpproc = new BasicHttpProcessor();
        httpproc.addInterceptor(new ResponseDate());
        httpproc.addInterceptor(new ResponseServer());
        httpproc.addInterceptor(new ResponseContent());
        httpproc.addInterceptor(new ResponseConnControl());

        // Set up the HTTP service
        this.service = new HttpService(httpproc,
                new DefaultConnectionReuseStrategy(),
                new DefaultHttpResponseFactory());
    }

    /**
     * A null or empty map leaves the service's resolver as it was, so nothing is registered. Each
     * key is used as a registry pattern and each value handles the matching requests.
     */
    public void setHandlers(Map<String, HttpRequestHandler> handlers) {
        if (handlers != null && handlers.size() > 0) {
            HttpRequestHandlerRegistry registry = new HttpRequestHandlerRegistry() {
                // httpcore 4.4 matches the whole request URI; the handlers are registered by path,
                // so the query is left out of the match.
                @Override
                public HttpRequestHandler lookup(String requestURI) {
                    // For example, "/files?id=3" is looked up as "/files", while "/files" is
                    // looked up unchanged.
                    int index = requestURI.indexOf('?');
                    return super.lookup(index == -1 ? requestURI : requestURI.substring(0, index));
                }
            };

            for (Map.Entry<String, HttpRequestHandler> item : handlers.entrySet()) {
                registry.register(item.getKey(), item.getValue());
            }

            // Replaces any resolver set by an earlier call, so only the latest map's handlers are
            // active.
            this.service.setHandlerResolver(registry);
        }
    }

    @Override
    public void run() {
        DefaultHttpServerConnection conn = new DefaultHttpServerConnection();

        try {
            conn.bind(this.socket, new BasicHttpParams());

            // Create local HTTP context
            BasicHttpContext context = new BasicHttpContext();

            // Only one request is handled on this connection; there is no loop, so keep-alive
            // reuse never happens here.
            this.service.handleRequest(conn, context);

        } catch (Exception ex) {
            // errors while serving are ignored; the connection is closed below
        } finally {
            // Closing in finally releases the socket even when binding or handling throws.
            try {
                conn.close();
            } catch (IOException e1) {
                // ignore
            }
        }
    }
}
