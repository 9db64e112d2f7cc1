// Stand-in for the Cocos engine's CocosActivity (com.cocos.lib, not served): a plain Activity,
// with no GL surface and no script engine behind it. It gives CocosHelper the activity's context.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;

public class CocosActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CocosHelper.context = getApplicationContext();
    }
}
