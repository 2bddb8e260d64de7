package com.obdeno.mdschool.model;

/** A picture folder of the device: its path, name (last path part), first picture and picture count. */
public class ImageFloder {
	private String dir, name, firstImagePath;
	private int count;

	public String getDir() { return dir; }
	public void setDir(String dir) { this.dir = dir; this.name = dir.substring(dir.lastIndexOf('/') + 1); }
	public String getName() { return name; }
	public String getFirstImagePath() { return firstImagePath; }
	public void setFirstImagePath(String p) { firstImagePath = p; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
}
