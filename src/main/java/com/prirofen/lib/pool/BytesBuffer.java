package com.prirofen.lib.pool;

/**
 * A reusable byte array; the valid bytes are data[offset, offset + length).
 */
public class BytesBuffer {
	public byte[] data;
	public int offset;
	public int length;

	BytesBuffer(int capacity) {
		this.data = new byte[capacity];
	}
}
