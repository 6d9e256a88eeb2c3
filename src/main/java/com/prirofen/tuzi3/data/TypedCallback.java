package com.prirofen.tuzi3.data;

/**
 * Answer of an async TuziApiClient call: the tag given with the request comes back with the
 * parsed result, or the failure arrives as a DataException.
 */
public interface TypedCallback<T> {
	void onSuccess(Object tag, T result);

	void onError(DataException e);
}
