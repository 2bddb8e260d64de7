/*
 * Row of a search result list: display strings plus obj, an untyped payload;
 * ChatDBManger.searchContacts fills headIocn, from, content and obj with a ChatFriend, so readers
 * must cast obj back themselves.
 */
package com.obdeno.chat.bean;

public class SearchBean {
	private String content;
	private Object obj;
	/**
	 * headIocn and headIcon are separate fields with separate accessors, so a value set through
	 * one is not seen through the other.
	 */
	private String headIocn;
	private String searchName;
	private String from;
	private String headIcon, time, sex;

	public String getHeadIcon() { return headIcon; }
	public void setHeadIcon(String v) { headIcon = v; }
	public String getTime() { return time; }
	public void setTime(String v) { time = v; }
	public String getSex() { return sex; }
	public void setSex(String v) { sex = v; }

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public String getHeadIocn() {
		return headIocn;
	}

	public void setHeadIocn(String headIocn) {
		this.headIocn = headIocn;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}
}
