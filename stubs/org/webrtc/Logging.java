// Stand-in for WebRTC (no native media engine on the JVM host): native tracing switch (nothing to trace).
package org.webrtc;

import java.util.EnumSet;

public class Logging {
    public enum TraceLevel { TRACE_NONE, TRACE_ALL }
    public enum Severity { LS_SENSITIVE, LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR }

    public static void enableTracing(String path, EnumSet<TraceLevel> levels, Severity severity) {}
}
