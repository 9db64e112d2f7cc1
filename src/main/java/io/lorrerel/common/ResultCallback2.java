package io.lorrerel.common;

/**
 * Receives either a result or an error.
 */
public interface ResultCallback2<T> {
    void onSuccess(T result);

    /**
     * Called in place of onSuccess when the request fails.
     */
    void onFailure(LorreRelError error);
}
