/*
 * Plain holder for three strings (an id, a label and a small icon path), with a getter and setter
 * for each and no other behaviour.
 */
package com.obdeno.mdschool.model;

public class MainFindShowMood {
	
	private String hotId; //心情Id
	
	private String label;//心情内容
	
	private String focusPicPath;//小图标

	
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
