// Stand-in for Unity Ads' MetaData (Unity Ads is not served): values set on it are kept until
// commit, which logs them. There is no Unity Ads network here.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private static final String TAG = "UnityAds";

    private final Map<String, Object> values = new HashMap<>();

    /**
     * The context is unused here; Unity Ads uses it to reach the storage that commit writes to.
     */
    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
        Log.i(TAG, "meta data committed: " + values);
    }
}
