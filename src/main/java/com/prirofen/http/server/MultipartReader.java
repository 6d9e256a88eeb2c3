package com.prirofen.http.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads a multipart/form-data body part by part through one shared buffer: skipPreamble() once,
 * then for each part readHeaders(), readBodyData(out) and readBoundary() (false after the last
 * part). The part's bytes are read through a RequestBodyStream, which stops where scanWindow()
 * finds the next boundary.
 */
public class MultipartReader {
    private static final byte CR = 0x0D;
    private static final byte LF = 0x0A;
    private static final byte DASH = 0x2D;
    private static final int HEADER_SIZE_MAX = 10240;
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    final InputStream inputStream;
    /** "\r\n--" followed by the boundary of the Content-Type header. */
    private byte[] boundary;
    /** Length of the boundary as currently searched; also the tail a refill keeps. */
    int windowSize;
    final int bufferCapacity;
    final byte[] buffer;
    /** First unread byte in the buffer. */
    int bufferPos;
    /** One past the last valid byte in the buffer. */
    int bufferEnd;

    public MultipartReader(InputStream in, byte[] boundary) {
        this.inputStream = in;
        this.boundary = new byte[boundary.length + 4];
        this.boundary[0] = CR;
        this.boundary[1] = LF;
        this.boundary[2] = DASH;
        this.boundary[3] = DASH;
        System.arraycopy(boundary, 0, this.boundary, 4, boundary.length);
        this.windowSize = this.boundary.length;
        this.bufferCapacity = Math.max(DEFAULT_BUFFER_SIZE, this.boundary.length * 2);
        this.buffer = new byte[this.bufferCapacity];
        this.bufferPos = 0;
        this.bufferEnd = 0;
    }

    private byte readByte() throws IOException {
        if (bufferPos == bufferEnd) {
            bufferPos = 0;
            bufferEnd = inputStream.read(buffer, 0, bufferCapacity);
            if (bufferEnd == -1) {
                bufferEnd = 0;
                throw new IOException("No more data is available");
            }
        }
        return buffer[bufferPos++];
    }

    /**
     * Index in the buffer where the boundary starts, or -1 when it is not (completely) inside
     * bufferPos..bufferEnd.
     */
    int scanWindow() {
        int last = bufferEnd - windowSize;
        for (int i = bufferPos; i <= last; i++) {
            int j = 0;
            while (j < windowSize && buffer[i + j] == boundary[j]) {
                j++;
            }
            if (j == windowSize) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Steps over the boundary the buffer stands on. Returns true when another part follows (CRLF)
     * and false at the end of the body ("--").
     */
    public boolean readBoundary() throws IOException {
        bufferPos += windowSize;
        byte first = readByte();
        byte second = readByte();
        if (first == DASH && second == DASH) {
            return false;
        }
        if (first == CR && second == LF) {
            return true;
        }
        throw new IOException("Unexpected characters follow a boundary");
    }

    /**
     * Reads the part's header lines up to and including the empty line.
     */
    public String readHeaders() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int matched = 0;
        while (matched < 4) {
            byte b = readByte();
            if ((matched % 2 == 0 && b == CR) || (matched % 2 == 1 && b == LF)) {
                matched++;
            } else {
                matched = b == CR ? 1 : 0;
            }
            if (out.size() >= HEADER_SIZE_MAX) {
                throw new IOException("Header section is larger than " + HEADER_SIZE_MAX + " bytes");
            }
            out.write(b);
        }
        return out.toString();
    }

    /**
     * Writes the part's body to out and leaves the buffer on the next boundary; returns the
     * number of bytes written.
     */
    public int readBodyData(OutputStream out) throws IOException {
        RequestBodyStream stream = new RequestBodyStream(this);
        byte[] bytes = new byte[DEFAULT_BUFFER_SIZE];
        int total = 0;
        int n;
        while ((n = stream.read(bytes, 0, bytes.length)) != -1) {
            if (out != null) {
                out.write(bytes, 0, n);
            }
            total += n;
        }
        stream.close();
        return total;
    }

    /**
     * The first boundary has no CRLF in front of it: search for it without, drop what comes
     * before, and step over it. Returns false when the body holds no boundary.
     */
    public boolean skipPreamble() {
        byte[] full = boundary;
        boundary = new byte[full.length - 2];
        System.arraycopy(full, 2, boundary, 0, boundary.length);
        windowSize = boundary.length;
        try {
            readBodyData(null);
            return readBoundary();
        } catch (IOException e) {
            return false;
        } finally {
            boundary = full;
            windowSize = full.length;
        }
    }

    /**
     * Copies in to out and closes in (and out when closeOut is set). Returns the number of bytes
     * copied; a failing stream ends the copy.
     */
    public static long copyStream(InputStream in, OutputStream out, boolean closeOut) {
        long total = 0;
        byte[] bytes = new byte[DEFAULT_BUFFER_SIZE];
        try {
            int n;
            while ((n = in.read(bytes)) != -1) {
                out.write(bytes, 0, n);
                total += n;
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }
            if (closeOut) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return total;
    }
}
