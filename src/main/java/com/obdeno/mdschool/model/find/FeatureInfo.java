/*
 * Describes one feature entry: an id, a name, a picture path with its link URL, a sort number, a
 * type and a module code. QueryHomeFocusList keeps two separate lists of these, featureList and
 * modelList, so one shape serves both. The accessors store and return values unchanged with no
 * checks.
 */
package com.obdeno.mdschool.model.find;

/**
 * @ClassName: FeatureInfo
 * @Description: 发现页面Feature信息
 */
public class FeatureInfo {
	private String featrureId;

	private String featureName;

	private String picPath;

	private String picLinkUrl;

	/**
	 * Kept as a String, so ordering by it compares text unless it is parsed first; as text, "10"
	 * sorts before "9".
	 */
	private String sortNum;

	private String featureType;

	private String moduleCode;

	public String getFeatrureId() {
		return featrureId;
	}

	public void setFeatrureId(String featrureId) {
		this.featrureId = featrureId;
	}

	public String getFeatureName() {
		return featureName;
	}

	public void setFeatureName(String featureName) {
		this.featureName = featureName;
	}
	
	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getPicLinkUrl() {
		return picLinkUrl;
	}

	public void setPicLinkUrl(String picLinkUrl) {
		this.picLinkUrl = picLinkUrl;
	}

	public String getSortNum() {
		return sortNum;
	}

	public void setSortNum(String sortNum) {
		this.sortNum = sortNum;
	}

	public String getFeatureType() {
		return featureType;
	}

	public void setFeatureType(String featureType) {
		this.featureType = featureType;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

}
