// Stand-in for Puree's PureeLog (com.cookpad.puree, not served): marks a class whose instances
// Puree.send serializes with Gson and hands to the outputs registered for that class.
package com.cookpad.puree;

public interface PureeLog {
}
