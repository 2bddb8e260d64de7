/*
 * A serializable data holder for one hot-spot entry: a title, a description, image and page URLs,
 * counts and display hints. It can also nest further entries of its own type in four lists, so one
 * object can act as a page of news, focus and topic items. Every value is kept as text, including
 * counts and times. All fields are private with a getter and setter, except readTimes, showType
 * and topicContentList, which are public fields with only a setter.
 */
package com.obdeno.meetwalk.activity.base;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets a whole instance travel in a Bundle or Intent extra, but
 * serialization succeeds only if the nested list implementations and MyHotSpotImg are serializable
 * too.
 */
public class MyHotSpotList implements Serializable {
	
	private String hotId;
	private String title;
	private String descr;
	private String imgBigUrl;
	private String imgSmallUrl;
	private String hotType;
	private String htmlUrl;
	/**
	 * Counts are held as strings, so any arithmetic on them needs parsing first, and a null or
	 * non-numeric value must be handled by the caller.
	 */
	private String commentCount;
	private List<MyHotSpotImg> imgList;
	/**
	 * Child entries of this same type, so entries can nest to any depth; this field stays null
	 * until set.
	 */
	private List<MyHotSpotList> list;
	private String praiseCount;
	private String showTime;
	private String entityId;
	private String entityOrgCode;
	public String readTimes;
	public String showType;//是面板显示，还是时间轴样式
	
	/**
	 * The news and focus lists reuse this class for their items, so one response object can hold
	 * several sections.
	 */
	private List<MyHotSpotList> newsList;
	private List<MyHotSpotList> focusList;
	/**
	 * There is no getter, so readers access this public field directly after setTopicContentList
	 * fills it.
	 */
	public List<MyHotSpotList> topicContentList;
	
	
	public List<MyHotSpotList> getFocusList() {
		return focusList;
	}
	public void setFocusList(List<MyHotSpotList> focusList) {
		this.focusList = focusList;
	}
	public List<MyHotSpotList> getNewsList() {
		return newsList;
	}
	public void setNewsList(List<MyHotSpotList> newsList) {
		this.newsList = newsList;
	}
	public String getHotId() {
		return hotId;
	}
	public void setHotId(String hotId) {
		this.hotId = hotId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public String getImgBigUrl() {
		return imgBigUrl;
	}
	public void setImgBigUrl(String imgBigUrl) {
		this.imgBigUrl = imgBigUrl;
	}
	public String getImgSmallUrl() {
		return imgSmallUrl;
	}
	public void setImgSmallUrl(String imgSmallUrl) {
		this.imgSmallUrl = imgSmallUrl;
	}
	public String getHotType() {
		return hotType;
	}
	public void setHotType(String hotType) {
		this.hotType = hotType;
	}
	public String getHtmlUrl() {
		return htmlUrl;
	}
	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}
	public String getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}
	public List<MyHotSpotImg> getImgList() {
		return imgList;
	}
	public void setImgList(List<MyHotSpotImg> imgList) {
		this.imgList = imgList;
	}
	public List<MyHotSpotList> getList() {
		return list;
	}
	public void setList(List<MyHotSpotList> list) {
		this.list = list;
	}
	public String getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}
	public String getShowTime() {
		return showTime;
	}
	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
	public String getEntityId() {
		return entityId;
	}
	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}
	public String getEntityOrgCode() {
		return entityOrgCode;
	}
	public void setEntityOrgCode(String entityOrgCode) {
		this.entityOrgCode = entityOrgCode;
	}
	/**
	 * The parameter named list is stored in topicContentList, not in the list field.
	 */
	public void setTopicContentList(List<MyHotSpotList> list) {
		topicContentList = list;
	}
	public void setReadTimes(String readTimes) {
		this.readTimes = readTimes;
	}
	public void setShowType(String showType) {
		this.showType = showType;
	}
	
}
