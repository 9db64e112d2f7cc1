// Stand-in for NELO2's ProtocolFactory (com.navercorp.nelo2, not served): the transport module an
// app hands to NeloLog.init. This replacement has one transport, JSON over HTTP(S).
package com.navercorp.nelo2.android;

public interface ProtocolFactory {
}
