package com.gardavik.view;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLSurfaceView;

import org.webrtc.VideoRenderer;

import java.util.EnumMap;

/**
 * The call screen's video surface: the local camera and the remote stream, each with its size and
 * its latest frame; drawing is the device's part.
 */
public class VideoStreamsView extends GLSurfaceView {
	public enum a_2 { LOCAL, REMOTE }

	private final Point screen;
	private final EnumMap<a_2, Point> sizes = new EnumMap<a_2, Point>(a_2.class);
	private final EnumMap<a_2, VideoRenderer.I420Frame> frames = new EnumMap<a_2, VideoRenderer.I420Frame>(a_2.class);
	private boolean mirrorLocal, talking;

	public VideoStreamsView(Context context, Point screen) {
		super(context);
		this.screen = screen;
	}

	public void setSize(a_2 stream, int width, int height) {
		sizes.put(stream, new Point(width, height));
	}

	public Point getSize(a_2 stream) {
		return sizes.get(stream);
	}

	public void queueFrame(a_2 stream, VideoRenderer.I420Frame frame) {
		frames.put(stream, frame);
		requestRender();
	}

	public void setMirrorLocal(boolean mirror) {
		mirrorLocal = mirror;
	}

	/** From now on the remote stream fills the view and the local one is the small inset. */
	public void setTalking() {
		talking = true;
	}
}
