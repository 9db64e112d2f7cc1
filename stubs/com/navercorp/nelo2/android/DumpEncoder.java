// Stand-in for NELO2's DumpEncoder (com.navercorp.nelo2, not served): a crash dump is the
// project, its version and the stack trace, Base64-encoded.
package com.navercorp.nelo2.android;

import android.util.Base64;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;

public class DumpEncoder {
    public static byte[] encode(NeloHandle handle, Throwable throwable) {
        StringWriter dump = new StringWriter();
        PrintWriter writer = new PrintWriter(dump);
        writer.println(handle.projectName + " " + handle.projectVersion);
        if (throwable != null) {
            throwable.printStackTrace(writer);
        }
        writer.flush();
        return Base64.encode(dump.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
