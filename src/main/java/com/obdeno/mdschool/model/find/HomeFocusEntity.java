/*
 * Describes one homepage focus item: an id held in fkId, a data type, a picture path and an HTML
 * URL. The accessors copy values in and out without checks. QueryHomeFocusList collects these
 * items in homeFocusEntityList.
 */
package com.obdeno.mdschool.model.find;

import com.obdeno.mdschool.model.base.BaseModel;

/**
 * @ClassName: HomeFocusEntity
 * @Description: 首页实体
 */
public class HomeFocusEntity extends BaseModel {

	private static final long serialVersionUID = 1L;

	private String fkId; 
	private String dataType;
	private String homepicPath;
	private String htmlUrl;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getFkId() {
		return fkId;
	}

	public void setFkId(String fkId) {
		this.fkId = fkId;
	}

	public String getHomepicPath() {
		return homepicPath;
	}

	public void setHomepicPath(String homepicPath) {
		this.homepicPath = homepicPath;
	}

	public String getHtmlUrl() {
		return htmlUrl;
	}

	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}

	/**
	 * Static; returns the constant 1 whatever the instance holds.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
