/*
 * Holds seven strings for one image record (four path variants, a plain path, an id and fkid),
 * with a getter and setter for each and no logic of its own.
 */
package com.obdeno.mdschool.model;

import com.obdeno.mdschool.model.base.BaseModel;

public class ChatUploadImg extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * The qr-prefixed paths and the plain big and small paths are separate fields, each set
	 * independently, and any of them may stay null.
	 */
	private String qrbigpicpath;

	private String qrsmallpicpath;

	private String bigpicpath;

	private String smallpicpath;

	private String picpath;
	private String picid;
	private String fkid;
	
	


	public String getQrbigpicpath() {
		return qrbigpicpath;
	}

	public void setQrbigpicpath(String qrbigpicpath) {
		this.qrbigpicpath = qrbigpicpath;
	}

	public String getQrsmallpicpath() {
		return qrsmallpicpath;
	}

	public void setQrsmallpicpath(String qrsmallpicpath) {
		this.qrsmallpicpath = qrsmallpicpath;
	}

	public String getBigpicpath() {
		return bigpicpath;
	}

	public void setBigpicpath(String bigpicpath) {
		this.bigpicpath = bigpicpath;
	}

	public String getSmallpicpath() {
		return smallpicpath;
	}

	public void setSmallpicpath(String smallpicpath) {
		this.smallpicpath = smallpicpath;
	}

	/**
	 * Static accessor for the serial version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getPicpath() {
		return picpath;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public String getPicid() {
		return picid;
	}

	public void setPicid(String picid) {
		this.picid = picid;
	}

	public String getFkid() {
		return fkid;
	}

	public void setFkid(String fkid) {
		this.fkid = fkid;
	}

}
