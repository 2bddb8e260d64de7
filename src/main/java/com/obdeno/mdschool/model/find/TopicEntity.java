/*
 * Holds one topic post: ids for the post and its category, title, author, message content, two
 * picture paths, publish date, read count and comment count. Every field is a String, the counts
 * and date included, so arithmetic or date comparison needs parsing first. QueryHomeFocusList
 * lists these as hotContentList.
 */
package com.obdeno.mdschool.model.find;

import com.obdeno.mdschool.model.base.BaseModel;

/**
 * @ClassName: TopicEntity
 * @Description: 话题TopicEntity
 */
public class TopicEntity extends BaseModel {

	private static final long serialVersionUID = 1L;

	private String id;
	private String topicCateGoryId;
	private String title;
	private String author;
	private String msgContent;
	private String pBigPicPath;
	private String pSmallPath;
	/**
	 * publishDate is kept as text; ordering by it as a String only matches date order if every
	 * value uses the same fixed-width format.
	 */
	private String publishDate;
	/**
	 * readTimes and commNum are strings, so a value like "12" must be parsed before adding to it,
	 * and a non-numeric value fails at that parse.
	 */
	private String readTimes;
	private String commNum;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTopicCateGoryId() {
		return topicCateGoryId;
	}

	public void setTopicCateGoryId(String topicCateGoryId) {
		this.topicCateGoryId = topicCateGoryId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getReadTimes() {
		return readTimes;
	}

	public void setReadTimes(String readTimes) {
		this.readTimes = readTimes;
	}

	public String getCommNum() {
		return commNum;
	}

	public void setCommNum(String commNum) {
		this.commNum = commNum;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * The accessor names keep the field's lowercase p, so they read getpBigPicPath and
	 * setpBigPicPath rather than getPBigPicPath.
	 */
	public String getpBigPicPath() {
		return pBigPicPath;
	}

	public void setpBigPicPath(String pBigPicPath) {
		this.pBigPicPath = pBigPicPath;
	}

	public String getpSmallPath() {
		return pSmallPath;
	}

	public void setpSmallPath(String pSmallPath) {
		this.pSmallPath = pSmallPath;
	}

}
