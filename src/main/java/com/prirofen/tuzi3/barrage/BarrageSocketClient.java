package com.prirofen.tuzi3.barrage;

import java.net.URI;

/**
 * Each callback a(...) forwards its arguments to the owner's listener first and then to
 * extraListener, skipping whichever is null. Both are read at call time, so setting them later
 * affects later events.
 */
class BarrageSocketClient extends org.a.a.a.a_2 {
	final BarrageConnection owner;

	BarrageSocketClient(BarrageConnection owner, URI uri) {
		super(uri);
		this.owner = owner;
	}

	@Override
	public void a(int code, String reason, boolean remote) {
		if (owner.listener != null) {
			owner.listener.onClose(code, reason, remote);
		}
		if (owner.extraListener != null) {
			owner.extraListener.onClose(code, reason, remote);
		}
	}

	@Override
	public void a(Exception ex) {
		if (owner.listener != null) {
			owner.listener.onError(ex);
		}
		if (owner.extraListener != null) {
			owner.extraListener.onError(ex);
		}
	}

	@Override
	public void a(String message) {
		if (owner.listener != null) {
			owner.listener.onMessage(message);
		}
		if (owner.extraListener != null) {
			owner.extraListener.onMessage(message);
		}
	}

	@Override
	public void a(org.a.a.e.h handshakedata) {
		if (owner.listener != null) {
			owner.listener.onOpen(handshakedata);
		}
		if (owner.extraListener != null) {
			owner.extraListener.onOpen(handshakedata);
		}
	}
}
