package com.prirofen.lib.pool;

import java.util.ArrayList;

/**
 * Keeps up to poolSize buffers of bufferSize bytes for reuse across loads.
 */
public class BytesBufferPool {
	private final int poolSize;
	private final int bufferSize;
	private final ArrayList<BytesBuffer> list;

	public BytesBufferPool(int poolSize, int bufferSize) {
		this.list = new ArrayList<BytesBuffer>(poolSize);
		this.poolSize = poolSize;
		this.bufferSize = bufferSize;
	}

	public synchronized BytesBuffer get() {
		int n = list.size();
		return n > 0 ? list.remove(n - 1) : new BytesBuffer(bufferSize);
	}

	public synchronized void recycle(BytesBuffer buffer) {
		// A buffer grown past the pool's size is dropped, as is any beyond the pool's count.
		if (buffer.data.length != bufferSize) return;
		if (list.size() < poolSize) {
			buffer.offset = 0;
			buffer.length = 0;
			list.add(buffer);
		}
	}
}
