// Stand-in for WebRTC (no native media engine on the JVM host): a data channel (the app opens none).
package org.webrtc;

public class DataChannel {
    private final String label;

    public DataChannel(String label) {
        this.label = label;
    }

    public String label() { return label; }
}
