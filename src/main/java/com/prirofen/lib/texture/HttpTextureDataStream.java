package com.prirofen.lib.texture;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpTextureDataStream extends BufferedInputStream {
	final HttpTextureDataLoader owner;

	public HttpTextureDataStream(HttpTextureDataLoader loader,
			InputStream stream, int size) {
		super(stream, size);
		this.owner = loader;
	}

	// Keeps skipping until done; when the source skips nothing, one byte is read to detect the end.
	@Override
	public long skip(long byteCount) throws IOException {
		long total = 0L;
		while (total < byteCount) {
			long skipped = super.skip(byteCount - total);
			if (skipped == 0L) {
				// At end of stream, the count skipped so far is returned, which may be less than
				// asked.
				if (read() < 0) {
					return total;
				}
				// The byte read counts as one skipped.
				skipped = 1L;
			}
			total += skipped;
		}
		return total;
	}
}
