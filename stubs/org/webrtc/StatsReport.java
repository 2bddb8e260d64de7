// Stand-in for WebRTC (no native media engine on the JVM host): a stats report.
package org.webrtc;

public class StatsReport {
    public final Value[] values = new Value[0];

    public static class Value {
        public final String name, value;

        public Value(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
