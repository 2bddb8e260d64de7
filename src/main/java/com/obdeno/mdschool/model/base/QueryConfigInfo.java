/*
 * Mutable bean built on BaseModel that carries a configuration query: an organization code, a
 * config version, a task id, two sign-way strings, several other string values and a list of
 * string maps. Each value is set and read through plain accessors with no checks or conversion, so
 * null and empty strings pass through unchanged. Because every value is text, callers must parse
 * any number or coordinate themselves.
 */
package com.obdeno.mdschool.model.base;

import java.util.List;
import java.util.Map;

public class QueryConfigInfo extends BaseModel{
	private String orgCode;//组织编码
	private String confVersion; //配置版本信息
	private String blueMac;
	private String effectRange;
	private String latItude;
	private String longItude;
	private String taskId;
	private String rsignWay;
	private String signWay;
	/**
	 * Stored and returned by reference, so later changes to the list or its maps show up in this
	 * object; a null list stays null, so readers must check before iterating.
	 */
	private List<Map<String,String>> configList;
	
	
	
	public String getSignWay() {
		return signWay;
	}
	
	
	public void setSignWay(String signWay) {
		this.signWay = signWay;
	}


	public String getRsignWay() {
		return rsignWay;
	}

	public void setRsignWay(String rsignWay) {
		this.rsignWay = rsignWay;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getLongItude() {
		return longItude;
	}

	public void setLongItude(String longItude) {
		this.longItude = longItude;
	}

	public String getLatItude() {
		return latItude;
	}

	public void setLatItude(String latItude) {
		this.latItude = latItude;
	}

	public String getBlueMac() {
		return blueMac;
	}

	public void setBlueMac(String blueMac) {
		this.blueMac = blueMac;
	}

	public String getEffectRange() {
		return effectRange;
	}

	public void setEffectRange(String effectRange) {
		this.effectRange = effectRange;
	}

	public String getConfVersion() {
		return confVersion;
	}

	public void setConfVersion(String confVersion) {
		this.confVersion = confVersion;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public List<Map<String, String>> getConfigList() {
		return configList;
	}

	public void setConfigList(List<Map<String, String>> configList) {
		this.configList = configList;
	}
	
	
}
