/*
 * Bundles five lists for the home screen: focus items, two lists of FeatureInfo, hot TopicEntity
 * content and hot DiscussEntity categories. featureList and modelList share the FeatureInfo type,
 * so only the field chosen tells their entries apart. Each setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package com.obdeno.mdschool.model.find;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/**
 * @ClassName: QueryHomeFocusList
 * @Description: 屏幕轮播与帖子列表
 */
public class QueryHomeFocusList extends BaseModel {

	private static final long serialVersionUID = 1L;
	
	private List<HomeFocusEntity> homeFocusEntityList;
	/**
	 * featureList and modelList hold the same type, so nothing in the type stops an entry from
	 * going into the wrong one.
	 */
	private List<FeatureInfo> featureList;
	private List<FeatureInfo> modelList;
	private List<TopicEntity> hotContentList;
	private List<DiscussEntity> hotCategoryList;//找圈子
	


	public List<HomeFocusEntity> getHomeFocusEntityList() {
		return homeFocusEntityList;
	}

	public void setHomeFocusEntityList(List<HomeFocusEntity> homeFocusEntityList) {
		this.homeFocusEntityList = homeFocusEntityList;
	}

	public List<FeatureInfo> getFeatureList() {
		return featureList;
	}

	public void setFeatureList(List<FeatureInfo> featureList) {
		this.featureList = featureList;
	}

	public List<FeatureInfo> getModelList() {
		return modelList;
	}

	public void setModelList(List<FeatureInfo> modelList) {
		this.modelList = modelList;
	}

	public List<TopicEntity> getHotContentList() {
		return hotContentList;
	}

	public void setHotContentList(List<TopicEntity> hotContentList) {
		this.hotContentList = hotContentList;
	}

	public List<DiscussEntity> getHotCategoryList() {
		return hotCategoryList;
	}

	public void setHotCategoryList(List<DiscussEntity> hotCategoryList) {
		this.hotCategoryList = hotCategoryList;
	}

	/**
	 * Static; returns the constant 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	

}
