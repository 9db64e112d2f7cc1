// Stand-in for the Cocos engine's CocosHelper (com.cocos.lib, not served): the writable path is the
// app's files folder, and the "game thread" is the caller's thread, as there is no engine here.
package com.cocos.lib;

import android.content.Context;

public class CocosHelper {
    static Context context;

    public static String getWritablePath() {
        return context == null ? "" : context.getFilesDir().getAbsolutePath();
    }

    public static void runOnGameThread(Runnable runnable) {
        runnable.run();
    }
}
