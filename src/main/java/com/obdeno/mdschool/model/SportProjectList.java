/*
 * A two-level tree of sport categories: code, name and sort key, with child entries of the same
 * type in sportProjectList.
 */
package com.obdeno.mdschool.model;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/**
 * 体育项目分类
 */
public class SportProjectList extends BaseModel{

	public static final long serialVersionUID = 1L;

	public String prosetCode;//分类编码
	 
	public String prosetName;//分类名称
	
	public String sortNum; //排序值
	
	public boolean isVisible = false;//子类是否可用
	
	/**
	 * 二级分类
	 */
	public List<SportProjectList> sportProjectList;
	
	
		
	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	/**
	 * Despite its name, this sets sportProjectList; there is no getter, so callers read the public
	 * field directly.
	 */
	public void setCodemxList(List<SportProjectList> sportProjectList) {
		this.sportProjectList = sportProjectList;
	}

	public void setProsetCode(String prosetCode) {
		this.prosetCode = prosetCode;
	}

	public void setProsetName(String prosetName) {
		this.prosetName = prosetName;
	}

	public void setSortNum(String sortNum) {
		this.sortNum = sortNum;
	}
	
	
	
}
