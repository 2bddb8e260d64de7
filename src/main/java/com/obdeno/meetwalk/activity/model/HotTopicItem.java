/*
 * Serializable data holder for one hot-topic entry, exposed through getters and setters. Several
 * fields are lists of the same type, so an entry can carry nested groups of further entries (a
 * general list, a news list, a focus list and topic content) that are walked the same way as the
 * top level. Counts are stored as text rather than numbers, and three fields are public with a
 * setter but no getter.
 */
package com.obdeno.meetwalk.activity.model;

import java.io.Serializable;
import java.util.List;

public class HotTopicItem implements Serializable {
	private String hotId;
	private String title;
	private String descr;
	private String imgBigUrl;
	private String imgSmallUrl;
	private String hotType;
	private String htmlUrl;
	/**
	 * Comment and praise counts are Strings, so callers must parse them before any arithmetic or
	 * comparison; a non-numeric value would fail at that parse, not here.
	 */
	private String commentCount;
	private String praiseCount;
	/**
	 * Element type is declared elsewhere; this list is separate from the nested entry lists below.
	 */
	private List<HotImage> imgList;
	/**
	 * These three lists reuse this class, so each child can itself hold further lists; any
	 * traversal must handle arbitrary depth and null lists.
	 */
	private List<HotTopicItem> list;
	private List<HotTopicItem> newsList;
	private List<HotTopicItem> focusList;
	/**
	 * Public with a setter but no getter, so readers access the field directly; the same holds for
	 * readTimes and showType.
	 */
	public List<HotTopicItem> topicContentList;
	public String readTimes;
	private String showTime;
	private String entityId;
	private String entityOrgCode;
	public String showType;

	public List<HotTopicItem> getFocusList() {
		return focusList;
	}

	public void setFocusList(List<HotTopicItem> focusList) {
		this.focusList = focusList;
	}

	public List<HotTopicItem> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<HotTopicItem> newsList) {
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

	public List<HotImage> getImgList() {
		return imgList;
	}

	public void setImgList(List<HotImage> imgList) {
		this.imgList = imgList;
	}

	public List<HotTopicItem> getList() {
		return list;
	}

	public void setList(List<HotTopicItem> list) {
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
	 * Setter for a public field; assigning the field directly has the same effect.
	 */
	public void setTopicContentList(List<HotTopicItem> topicContentList) {
		this.topicContentList = topicContentList;
	}

	public void setReadTimes(String readTimes) {
		this.readTimes = readTimes;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

}
