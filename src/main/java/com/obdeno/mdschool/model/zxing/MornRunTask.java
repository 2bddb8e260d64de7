package com.obdeno.mdschool.model.zxing;

/** Bean: a morning sign-in point: where it is and within how many metres it counts. */
public class MornRunTask implements java.io.Serializable {
	private String latItude;
	private String longItude;
	private String effectRange;
	public String getLatItude() { return latItude; }
	public String getLongItude() { return longItude; }
	public String getEffectRange() { return effectRange; }
}
