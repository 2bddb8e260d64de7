// Stand-in for WebRTC (no native media engine on the JVM host): a camera capturer by device name (gives no frames).
package org.webrtc;

public class VideoCapturer {
    public static VideoCapturer create(String deviceName) {
        return new VideoCapturer();
    }
}
