// Stand-in for the Cocos engine's JsbBridge (com.cocos.lib, not served): there is no script here,
// so each message the app sends to the script is printed and kept, for runs and tests to read.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.List;

public class JsbBridge {
    /** Every message sent to the script, in order, as "name text". */
    public static final List<String> sent = new ArrayList<>();

    public static synchronized void sendToScript(String name, String text) {
        sent.add(name + " " + text);
        System.out.println("sendToScript: " + name + " " + text);
    }
}
