/*
 * Generic in T; SensClient uses it with String response bodies.
 */
package io.lorrerel.common;

/**
 * Receives a result, or the error in its place.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(LorreRelError error);
}
