// Stand-in for WebRTC (no native media engine on the JVM host): a video track; renderers are kept, no frames come.
package org.webrtc;

import java.util.LinkedList;

public class VideoTrack extends MediaStreamTrack {
    private final LinkedList<VideoRenderer> renderers = new LinkedList<VideoRenderer>();

    public void addRenderer(VideoRenderer renderer) { renderers.add(renderer); }
}
