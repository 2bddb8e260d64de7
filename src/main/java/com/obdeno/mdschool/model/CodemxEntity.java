/*
 * One node of a category tree: a name, a value, a picture path and a sort key, plus a list of
 * child nodes of the same type that can nest to any depth.
 */
package com.obdeno.mdschool.model;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/**
 * 分类项，可包含子分类
 */
public class CodemxEntity extends BaseModel{

	private static final long serialVersionUID = 1L;

	private String codeMx;//分类名称
	
	private String codemxValue;//分类值
	 
	private String codemxpicPath;//分类小图片
	
	/**
	 * Kept as a String, so any ordering by this value is left to the caller.
	 */
	private String codemxSort; //排序值
	
	/**
	 * Starts false and changes only through setVisible.
	 */
	private boolean isVisible = false;//子类是否可用
	
	
	/**
	 * Child categories; this stays null until setCodemxList is called, so readers must handle a
	 * null list.
	 */
	private List<CodemxEntity> codemxList;
	
	
	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<CodemxEntity> getCodemxList() {
		return codemxList;
	}
	public void setCodemxList(List<CodemxEntity> codemxList) {
		this.codemxList = codemxList;
	}

	

	public String getCodeMx() {
		return codeMx;
	}

	public void setCodeMx(String codeMx) {
		this.codeMx = codeMx;
	}
	
	public String getCodemxValue() {
		return codemxValue;
	}

	public void setCodemxValue(String codemxValue) {
		this.codemxValue = codemxValue;
	}

	public String getCodemxpicPath() {
		return codemxpicPath;
	}

	public void setCodemxpicPath(String codemxpicPath) {
		this.codemxpicPath = codemxpicPath;
	}

	public String getCodemxSort() {
		return codemxSort;
	}


	public void setCodemxSort(String codemxSort) {
		this.codemxSort = codemxSort;
	}
	
	
	
}
