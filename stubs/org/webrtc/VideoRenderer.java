// Stand-in for WebRTC (no native media engine on the JVM host): a frame sink.
package org.webrtc;

public class VideoRenderer {
    final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public static class I420Frame {
        public final int width, height;

        public I420Frame(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface Callbacks {
        void setSize(int width, int height);

        void renderFrame(I420Frame frame);
    }
}
