package com.prirofen.tuzi.live.data.remote;

/**
 * A failed live API request: the network error, a reply that would not parse, or a status other
 * than 200.
 */
public class ApiException extends Exception {

	public ApiException(String message) {
		super(message);
	}

	public ApiException(Throwable cause) {
		super(cause);
	}
}
