// Stand-in for Puree's AsyncResult (com.cookpad.puree, not served): an output reports through it
// whether the logs it was given were delivered.
package com.cookpad.puree.async;

public interface AsyncResult {
    void success();

    void fail();
}
