// Stand-in for NELO2's NeloStorage (com.navercorp.nelo2, not served): one log file writer per
// instance name, writing to "<instance name>.nelo" in the directory NeloLog.init sets.
package com.navercorp.nelo2.android;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NeloStorage {
    private static final Map<String, NeloStorage> instances = new HashMap<>();
    private static File directory;
    private final LogFileWriter logFileWriter = new LogFileWriter();

    static synchronized void setDirectory(File dir) {
        directory = dir;
    }

    public static synchronized NeloStorage getInstance(String instanceName) {
        NeloStorage storage = instances.get(instanceName);
        if (storage == null) {
            storage = new NeloStorage();
            instances.put(instanceName, storage);
        }
        return storage;
    }

    public static synchronized File getFileConfig(String instanceName) {
        return directory == null ? null : new File(directory, instanceName + ".nelo");
    }

    public LogFileWriter getLogFileWriter() {
        return logFileWriter;
    }
}
