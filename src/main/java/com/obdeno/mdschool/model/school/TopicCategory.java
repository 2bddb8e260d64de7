/*
 * Models a topic circle tree: a category with id, name and intro, its DisChild children, and a
 * list of further TopicCategory entries.
 */
package com.obdeno.mdschool.model.school;

import java.util.List;

/**
 * 描述:话题/提问圈子实体类-圈子
 */
public class TopicCategory {
	/**
	 * 话题父类
	 */
	public List<TopicCategory> topicCategoryList;
	/**
	 * 话题类别主键Id
	 */
	public String id;
	/**
	 * 类别名称
	 */
	public String typeName;
	/**
	 * 类别介绍
	 */
	public String typeIntro;
	/***
	 * 话题子类
	 */
	public List<DisChild> childList;
	
	/**
	 * The list holds this same type, so each entry can carry its own childList and nested list.
	 */
	public void setTopicCategoryList(List<TopicCategory> topicCategoryList) {
		this.topicCategoryList = topicCategoryList;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setTypeIntro(String typeIntro) {
		this.typeIntro = typeIntro;
	}

	public void setChildList(List<DisChild> childList) {
		this.childList = childList;
	}
	
	

}
