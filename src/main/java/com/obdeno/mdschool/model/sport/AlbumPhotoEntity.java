/*
 * Holds one album photo as text: its ID, the paths of a large and a small image, and two
 * undocumented values, chanNum and commNUM. Every field is public, and each getter and setter only
 * returns or assigns it with no checks, so null or empty values pass straight through.
 */
package com.obdeno.mdschool.model.sport;

import com.obdeno.mdschool.model.base.BaseModel;

import java.io.Serializable;

public class AlbumPhotoEntity extends BaseModel implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 图片路径ID
	 */
	public String albumphoId;
	
	/**
	 * 图片大路径
	 */
	public String bigpicPath;
	
	/**
	 * 图片小路径
	 */
	public String smallpicPath;
	
	/**
	 * chanNum and commNUM have no doc of their own; their accessors keep the same spelling,
	 * including the upper-case NUM in getCommNUM.
	 */
	public String chanNum;
	
	public String commNUM;
	
	
	public String getChanNum() {
		return chanNum;
	}

	public void setChanNum(String chanNum) {
		this.chanNum = chanNum;
	}

	public String getCommNUM() {
		return commNUM;
	}

	public void setCommNUM(String commNUM) {
		this.commNUM = commNUM;
	}

	public String getAlbumphoId() {
		return albumphoId;
	}

	public void setAlbumphoId(String albumphoId) {
		this.albumphoId = albumphoId;
	}

	public String getBigpicPath() {
		return bigpicPath;
	}

	public void setBigpicPath(String bigpicPath) {
		this.bigpicPath = bigpicPath;
	}

	public String getSmallpicPath() {
		return smallpicPath;
	}

	public void setSmallpicPath(String smallpicPath) {
		this.smallpicPath = smallpicPath;
	}

	
	
}
