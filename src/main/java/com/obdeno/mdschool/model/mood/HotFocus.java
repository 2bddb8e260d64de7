/*
 * Holds an id, a label and a picture path as plain Strings, each with a getter and a setter. None
 * is checked, and each reads null until it is set.
 */
package com.obdeno.mdschool.model.mood;

public class HotFocus extends com.obdeno.mdschool.model.base.BaseModel {

	private String hotId;
	private String label;
	private String focusPicPath;

	public String getHotId() {
		return hotId;
	}

	public void setHotId(String hotId) {
		this.hotId = hotId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getFocusPicPath() {
		return focusPicPath;
	}

	public void setFocusPicPath(String focusPicPath) {
		this.focusPicPath = focusPicPath;
	}
}
