/*
 * A serializable holder for one hot-spot picture: a small-image address, a big-image address and a
 * description, each a plain string with an unchecked getter and setter.
 */
package com.obdeno.meetwalk.activity.base;

/** One picture of a hot spot. */
public class MyHotSpotImg implements java.io.Serializable {
	private String imgSmallUrl; private String imgBigUrl; private String descr;
	public String getImgSmallUrl() { return imgSmallUrl; }
	public void setImgSmallUrl(String v) { imgSmallUrl = v; }
	public String getImgBigUrl() { return imgBigUrl; }
	public void setImgBigUrl(String v) { imgBigUrl = v; }
	public String getDescr() { return descr; }
	public void setDescr(String v) { descr = v; }
}
