/*
 * Makes Timber debug tags carry a class name and line number, read from a fixed frame of a stack
 * trace taken inside the tag method.
 */
package io.lorrerel.common;

import android.util.Log;

public class LineNumberTree extends timber.log.Timber.DebugTree {
    @Override
    protected String createStackElementTag(StackTraceElement element) {
        // The element argument is ignored; index 7 is a fixed depth, so any change in call nesting
        // shifts which frame is tagged.
        StackTraceElement[] effectiveElements = new Throwable().getStackTrace();

        if (effectiveElements.length <= 7) {
            Log.i(
                    LineNumberTree.class.getSimpleName(),
                    "Synthetic stacktrace didn't have enough elements: are you using proguard?");
            return LineNumberTree.class.getSimpleName();

        } else { // Clean up the "Timber" references.
            return super.createStackElementTag(effectiveElements[7])  + ":"+ effectiveElements[7].getLineNumber();

        }
    }
}
