/*
 * Pairs a publication id with a path string for one club photo, through private fields and
 * accessors.
 */
package com.obdeno.mdschool.model.club;

public class ClubPhoto {
	
	private String publiId;
	private String publiPath;
	
	public String getPubliId() {
		return publiId;
	}

	public void setPubliId(String publiId) {
		this.publiId = publiId;
	}

	public String getPubliPath() {
		return publiPath;
	}

	public void setPubliPath(String publiPath) {
		this.publiPath = publiPath;
	}
}
