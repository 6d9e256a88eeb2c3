/*
 * Adapts an InputStream to httpcore's ContentProducer, copying it to the response output when the
 * entity is written.
 */
package com.prirofen.http.server;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.ContentProducer;

class StreamContentProducer implements ContentProducer {
    final ResponseBuilder owner;
    private final InputStream stream;

    StreamContentProducer(ResponseBuilder pOwner, InputStream pStream) {
        this.owner = pOwner;
        this.stream = pStream;
    }

    public void writeTo(OutputStream out) {
        MultipartReader.copyStream(this.stream, out, false);
    }
}
