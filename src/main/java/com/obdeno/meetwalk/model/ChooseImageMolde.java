package com.obdeno.meetwalk.model;

/** A picture offered for choosing, with its checked state. */
public class ChooseImageMolde implements java.io.Serializable {
	private android.graphics.Bitmap bitmap; private boolean ischecked;
	public android.graphics.Bitmap getBitmap() { return bitmap; }
	public void setBitmap(android.graphics.Bitmap v) { bitmap = v; }
	public boolean isIschecked() { return ischecked; }
	public void setIschecked(boolean v) { ischecked = v; }
}
