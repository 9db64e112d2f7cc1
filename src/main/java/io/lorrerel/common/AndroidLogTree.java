/*
 * Forwards only warning and error priorities to the Android Log with tag, message and throwable,
 * and drops every other priority.
 */
package io.lorrerel.common;

import android.util.Log;

public class AndroidLogTree extends LineNumberTree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        switch (priority) {
            case Log.WARN:
                Log.w(tag, message, t);
                break;
            case Log.ERROR:
                Log.e(tag, message, t);
                break;
        }
    }
}
