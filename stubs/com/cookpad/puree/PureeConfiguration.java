// Stand-in for Puree's PureeConfiguration (com.cookpad.puree, not served): which outputs receive
// each log class.
package com.cookpad.puree;

import android.content.Context;

import com.cookpad.puree.outputs.PureeBufferedOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PureeConfiguration {
    private final Map<Class<?>, List<PureeBufferedOutput>> outputs;

    private PureeConfiguration(Map<Class<?>, List<PureeBufferedOutput>> outputs) {
        this.outputs = outputs;
    }

    List<PureeBufferedOutput> getOutputs(Class<?> logClass) {
        List<PureeBufferedOutput> list = outputs.get(logClass);
        return list != null ? list : new ArrayList<PureeBufferedOutput>();
    }

    List<PureeBufferedOutput> getAllOutputs() {
        List<PureeBufferedOutput> all = new ArrayList<>();
        for (List<PureeBufferedOutput> list : outputs.values()) {
            all.addAll(list);
        }
        return all;
    }

    public static class Builder {
        private final Map<Class<?>, List<PureeBufferedOutput>> outputs = new HashMap<>();

        /**
         * The context is ignored here; Puree keeps it for the on-device storage that buffered logs
         * wait in.
         */
        public Builder(Context context) {
        }

        public Builder register(Class<? extends PureeLog> logClass, PureeBufferedOutput output) {
            List<PureeBufferedOutput> list = outputs.get(logClass);
            if (list == null) {
                list = new ArrayList<>();
                outputs.put(logClass, list);
            }
            list.add(output);
            return this;
        }

        public PureeConfiguration build() {
            return new PureeConfiguration(outputs);
        }
    }
}
