/*
 * Groups a heading string and a tag with a list of SearchBean results; the fields are public, and
 * the setters only assign them.
 */
package com.obdeno.mdschool.model;

import com.obdeno.chat.bean.SearchBean;

import java.util.List;

public class SearchTitle {
	public String title;
	public String tag;
	public List<SearchBean> sbs;
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSbs(List<SearchBean> sbs) {
		this.sbs = sbs;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
}
