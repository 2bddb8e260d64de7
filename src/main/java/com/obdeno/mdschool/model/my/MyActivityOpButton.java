package com.obdeno.mdschool.model.my;

/** One action button of a grid of actions: picture, label, enabled. */
public class MyActivityOpButton {
	private int imageResourceId;
	private String label;
	private boolean enabled;

	public MyActivityOpButton(int imageResourceId, String label, boolean enabled) {
		this.imageResourceId = imageResourceId;
		this.label = label;
		this.enabled = enabled;
	}

	public int getImageResourceId() { return imageResourceId; }
	public String getLabel() { return label; }
}
