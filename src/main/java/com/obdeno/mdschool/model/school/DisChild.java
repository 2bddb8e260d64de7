/*
 * Holds one topic circle subcategory: id, name, intro and two image paths, all plain strings.
 */
package com.obdeno.mdschool.model.school;

/**
 * 描述: 话题圈实体类
 */
public class DisChild {
	//话题类别主键Id
	public String id;
	//类别名称
	public String typeName;
	//大图路径
	public String bigPhotoUrl;
	//小图路径
	public String smallPhotoUrl;
	/**
	 * Every setter stores its argument as given, so null or empty strings are kept without any
	 * check.
	 */
	public String typeIntro;//类别介绍

	public void setId(String id) {
		this.id = id;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setBigPhotoUrl(String bigPhotoUrl) {
		this.bigPhotoUrl = bigPhotoUrl;
	}

	public void setSmallPhotoUrl(String smallPhotoUrl) {
		this.smallPhotoUrl = smallPhotoUrl;
	}

	public void setTypeIntro(String typeIntro) {
		this.typeIntro = typeIntro;
	}

}
