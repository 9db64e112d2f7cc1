// Stand-in for NELO2's NeloException (com.navercorp.nelo2, not served).
package com.navercorp.nelo2.android.exception;

public class NeloException extends Exception {
    public NeloException(String message) {
        super(message);
    }

    public NeloException(String title, String message) {
        super(title + message);
    }
}
