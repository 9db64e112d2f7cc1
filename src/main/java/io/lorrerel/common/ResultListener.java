/*
 * Two callbacks: onResult receives any object as data, and onClose takes no arguments.
 */
package io.lorrerel.common;

public interface ResultListener {
    void onResult(Object data);

    void onClose();
}
