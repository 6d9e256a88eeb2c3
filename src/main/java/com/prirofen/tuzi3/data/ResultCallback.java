package com.prirofen.tuzi3.data;

/**
 * The name the service callbacks use for TypedCallback.
 */
public interface ResultCallback<T> extends TypedCallback<T> {
}
