// Stand-in for NELO2's ExpiringCache (com.navercorp.nelo2, not served): a small map whose entries
// read as absent once they are older than the time to live; past maxSize entries the oldest goes.
package com.navercorp.nelo2.android.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExpiringCache<K, V> {
    private final long timeToLiveMillis;
    private final long maxSize;
    private final LinkedHashMap<K, Entry<V>> map = new LinkedHashMap<>();

    private static class Entry<V> {
        final V value;
        final long createdAt;

        Entry(V value, long createdAt) {
            this.value = value;
            this.createdAt = createdAt;
        }
    }

    public ExpiringCache(long timeToLiveMillis, long maxSize) {
        this.timeToLiveMillis = timeToLiveMillis;
        this.maxSize = maxSize;
    }

    public synchronized V get(K key) {
        Entry<V> entry = map.get(key);
        if (entry == null) {
            return null;
        }
        if (System.currentTimeMillis() - entry.createdAt > timeToLiveMillis) {
            map.remove(key);
            return null;
        }
        return entry.value;
    }

    public synchronized void put(K key, V value) {
        map.remove(key);
        map.put(key, new Entry<>(value, System.currentTimeMillis()));
        while (map.size() > maxSize) {
            K oldest = map.keySet().iterator().next();
            map.remove(oldest);
        }
    }
}
