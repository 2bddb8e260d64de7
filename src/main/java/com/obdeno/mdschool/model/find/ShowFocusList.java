/*
 * Carries one carousel item: a picture path, the id of the item it points to and a label naming
 * that item's kind. All three values are kept as strings, the label codes included.
 */
package com.obdeno.mdschool.model.find;

/**
 * @ClassName: ShowFocusList
 * @Description: 轮播图
 */
public class ShowFocusList {
	private String focusPicPath;
	private String hotId;//活动或话题ID
	private String label;//1：话题、2：活动、3：易圈
	
	
	
	public String getHotId() {
		return hotId;
	}
	public void setHotId(String hotId) {
		this.hotId = hotId;
	}
	/**
	 * Returns the label exactly as stored; no check limits it to the codes listed on the field.
	 */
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
