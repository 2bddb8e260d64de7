/*
 * Carries one discussion category as five strings: an id, a type name, an introduction and two
 * picture URLs, one big and one small. Each accessor reads or writes its field directly with no
 * checks, so null and empty values pass through unchanged. QueryHomeFocusList holds these in its
 * hotCategoryList.
 */
package com.obdeno.mdschool.model.find;

import com.obdeno.mdschool.model.base.BaseModel;

/**
 * @ClassName: DiscussEntity
 * @Description: 讨论分类Entity
 */
public class DiscussEntity extends BaseModel {
	
	private static final long serialVersionUID = 1L;
	
	private String id;
	private String typeName;
	private String bigPhotoUrl;
	private String smallPhotoUrl;
	private String typeIntro;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public String getBigPhotoUrl() {
		return bigPhotoUrl;
	}
	public void setBigPhotoUrl(String bigPhotoUrl) {
		this.bigPhotoUrl = bigPhotoUrl;
	}
	public String getSmallPhotoUrl() {
		return smallPhotoUrl;
	}
	public void setSmallPhotoUrl(String smallPhotoUrl) {
		this.smallPhotoUrl = smallPhotoUrl;
	}
	public String getTypeIntro() {
		return typeIntro;
	}
	public void setTypeIntro(String typeIntro) {
		this.typeIntro = typeIntro;
	}
	
	/**
	 * Static, so it reads the class constant rather than any instance state, and it returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	

}
