/*
 * Wraps native MP4 operations from the vtcff library: cutting or keeping a time range, taking a
 * scaled snapshot frame at a given time, and muxing a separate audio file into a video. Each
 * public method passes its arguments straight through and returns the native int status unchanged.
 */
package com.gardavik.codec;

public class Mp4Process {

	static {
        // Loading in the static initializer binds the native methods before any instance method
        // can run.
        System.loadLibrary("vtcff");
    }
	
	private static final String FORMAT_MP4 = "MP4";
	
	private native int nativeCutMp4Range(String input, String output,int start, int end);
	private native int nativeSnapshotMp4(String input, String output,int with, int height,int ts);
	private native int nativeMixMp4(String input, String audio, String output);
	private native int nativeKeepMp4Range(String src, String dst,int start, int end);
	
	public int cutRange(String inputfile,String outputfile, int fromTime, int toTime){
		return nativeCutMp4Range(inputfile, outputfile, fromTime, toTime);
	}
	
	public int snapshot(String inputfile,String outputfile, int widthScale, int heightScale, int fromTime){
		return nativeSnapshotMp4(inputfile, outputfile, widthScale, heightScale, fromTime);
	}
	
	public int mix(String input, String audio, String output){
		return nativeMixMp4(input, audio, output);
	}
	
	public int keepRange(String inputfile,String outputfile, int fromTime, int toTime){
		return nativeKeepMp4Range(inputfile, outputfile, fromTime, toTime);
	}
}
