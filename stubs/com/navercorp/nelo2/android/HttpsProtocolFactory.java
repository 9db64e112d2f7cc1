// Stand-in for NELO2's HTTPS transport module (com.navercorp.nelo2, not served).
package com.navercorp.nelo2.android;

public class HttpsProtocolFactory implements ProtocolFactory {
}
