/*
 * Streams one part of a request body out of a MultipartReader's shared buffer, moving bufferPos
 * and bufferEnd in place. scanWindow gives the buffer index where the part's data stops, or -1
 * when that end is not yet buffered. In the -1 case the last tailLength bytes are held back,
 * because they may be the start of the delimiter. fillBuffer then moves them to the front, reads
 * more input and rescans. read, read(byte[]) and skip consume only up to that limit. closeStream
 * either drains the rest of the part or closes the input, and either way later reads throw.
 */
package com.prirofen.http.server;

import java.io.IOException;
import java.io.InputStream;

public class RequestBodyStream extends InputStream {
    private long bytesRead;
    private int contentLength;
    private int tailLength;
    private boolean skipped;

    final MultipartReader sessionBuffer;

    RequestBodyStream(MultipartReader sessionBuffer) {
        this.sessionBuffer = sessionBuffer;

        updateWindow();
    }

    /**
     * Called after every refill. When the end is found, contentLength becomes that index.
     * Otherwise tailLength is the bytes held back, capped at windowSize.
     */
    private void updateWindow() {
        this.contentLength = sessionBuffer.scanWindow();
        // -1: the end of the item is not yet inside the buffer
        if (this.contentLength == -1) {
            // Example: bufferPos 0, bufferEnd 100 and windowSize 40 give tailLength 40, so 60
            // bytes are readable.
            if (this.sessionBuffer.bufferEnd - this.sessionBuffer.bufferPos > this.sessionBuffer.windowSize) {
                this.tailLength = this.sessionBuffer.windowSize;
            } else {
                this.tailLength = this.sessionBuffer.bufferEnd - this.sessionBuffer.bufferPos;
            }
        }
    }

    private int fillBuffer() throws IOException {
        int result = 0;
        if (this.contentLength == -1) {

            this.bytesRead += (this.sessionBuffer.bufferEnd - this.sessionBuffer.bufferPos - this.tailLength);
            // Copies the held-back tail to index 0, so a delimiter split across two reads is still
            // seen whole after the refill.
            System.arraycopy(this.sessionBuffer.buffer,
                    this.sessionBuffer.bufferEnd - this.tailLength,
                    this.sessionBuffer.buffer, 0, this.tailLength);

            this.sessionBuffer.bufferPos = 0;
            this.sessionBuffer.bufferEnd = this.tailLength;
            do {
                int len = this.sessionBuffer.inputStream.read(
                        this.sessionBuffer.buffer,
                        this.sessionBuffer.bufferEnd, this.sessionBuffer.bufferCapacity
                                - this.sessionBuffer.bufferEnd);
                // Reaching end of input before the part's end is found means the body was cut
                // short.
                if (len == -1) {
                    throw new IOException("Stream ended unexpectedly");
                }

                this.sessionBuffer.bufferEnd += len;
                updateWindow();
                result = available();
            } while (result <= 0 && contentLength == -1);
        }
        return result;
    }

    public void closeStream(boolean pClose) throws IOException {
        if (this.skipped) {
            return;
        }
        // With pClose false, the rest of the part is skipped chunk by chunk, leaving the buffer
        // positioned at the part's end. With pClose true, the whole input stream is closed
        // instead.
        if (!pClose) {
            for (;;) {
                int av = available();
                if (av == 0) {
                    av = fillBuffer();
                    if (av == 0) {
                        break;
                    }
                }
                skip(av);
            }
        } else {
            this.skipped = true;
            this.sessionBuffer.inputStream.close();
        }
        this.skipped = true;
    }

    @Override
    public int available() {
        // Readable bytes: up to the held-back tail while the end is unknown, else up to
        // contentLength.
        return this.contentLength == -1 ? this.sessionBuffer.bufferEnd - this.sessionBuffer.bufferPos - this.tailLength
                : this.contentLength - this.sessionBuffer.bufferPos;
    }

    @Override
    public void close() throws IOException {
        closeStream(false);
    }

    @Override
    public int read() throws IOException {
        if (this.skipped) {
            throw new IOException("FileItemStream.ItemSkippedException()");
        }
        if (available() == 0) {
            if (fillBuffer() == 0) {
                return -1;
            }
        }
        this.bytesRead++;
        int b = this.sessionBuffer.buffer[this.sessionBuffer.bufferPos++];
        if (b >= 0) {
            return b;
        }

        // Converts the signed byte to 0..255; for example, byte -1 returns 255.
        return b + 256;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (this.skipped) {
            throw new IOException("FileItemStream.ItemSkippedException()");
        }
        if (len == 0) {
            return 0;
        }
        int res = available();
        if (res == 0) {
            res = fillBuffer();
            if (res == 0) {
                return -1;
            }
        }
        // May return fewer than len bytes, because only already-buffered data is copied.
        res = Math.min(res, len);
        System.arraycopy(this.sessionBuffer.buffer, this.sessionBuffer.bufferPos, b,
                off, res);

        this.sessionBuffer.bufferPos += res;
        this.bytesRead += res;

        return res;
    }

    @Override
    public long skip(long chars) throws IOException {
        if (this.skipped) {
            throw new IOException("FileItemStream.ItemSkippedException()");
        }
        int av = available();
        if (av == 0) {
            av = fillBuffer();
            if (av == 0) {
                return 0;
            }
        }

        // Advances within buffered data only, so a call may skip fewer bytes than requested.
        long res = Math.min(av, chars);
        this.sessionBuffer.bufferPos += res;
        return res;
    }
}
