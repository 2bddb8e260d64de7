// Stand-in for WebRTC (no native media engine on the JVM host): a video source.
package org.webrtc;

public class VideoSource {
    public void stop() {}
    public void restart() {}
    public void dispose() {}
}
