// Stand-in for NELO2's LogFileWriter (com.navercorp.nelo2, not served): appends events that could
// not be sent, one JSON object a line, to the storage file it is configured with.
package com.navercorp.nelo2.android;

import com.navercorp.nelo2.android.util.NeloLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public class LogFileWriter {
    private File file;

    public void setConfig(File file) {
        this.file = file;
    }

    public synchronized void write(NeloEvent event) {
        if (file == null) {
            NeloLog.debug(true, "[NELO2] LogFileWriter", "no storage file; event dropped");
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), Charset.forName("UTF-8"))) {
            writer.write(event.toJson().toString());
            writer.write("\n");
        } catch (IOException e) {
            NeloLog.debug(true, "[NELO2] LogFileWriter", "write failed : " + e);
        }
    }
}
