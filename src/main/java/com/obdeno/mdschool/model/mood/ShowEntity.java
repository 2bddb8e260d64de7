/*
 * Holds one show record as String fields, each with a getter and a setter, plus a showEntity field
 * of its own type so one record can wrap another. Every value stays unparsed text, including
 * counts, sizes, flags, distance and dates. No field is tied to another, so a setter changes only
 * its own field. Fields that a reply leaves out stay null.
 */
package com.obdeno.mdschool.model.mood;

public class ShowEntity extends com.obdeno.mdschool.model.base.BaseModel {

	private String showId;
	private String topic;
	private String label;
	private String hotId;
	/**
	 * distance is text with no unit attached here; a caller comparing distances must parse it and
	 * handle an empty or null value.
	 */
	private String distance;
	private String anonyStatus;
	/**
	 * createDate and showDate are separate strings; neither is derived from the other.
	 */
	private String createDate;
	private String showDate;
	private String relUserId;
	private String nickName;
	private String sex;
	private String age;
	private String usersmallPath;
	private String albumId;
	/**
	 * chanNum and commNum hold numbers as text, so incrementing one means parse, add and set back:
	 * a commNum of "4" becomes "5" only through setCommNum("5").
	 */
	private String chanNum;
	private String commNum;
	private String bigpicPath;
	private String smallpicPath;
	/**
	 * width and height are Strings. To use them as a ratio, a caller must parse both, so "640" and
	 * "480" give 1.333, and must guard against a zero or empty height first.
	 */
	private String width;
	private String height;
	/**
	 * setPraFlag leaves praiseUserList and the counts as they were; each field changes only
	 * through its own setter.
	 */
	private String praFlag;
	/**
	 * praiseUserList is a single String, not a List, so any splitting into users happens outside
	 * this class.
	 */
	private String praiseUserList;
	private String shareUrl;
	/**
	 * getShowEntity returns null unless setShowEntity ran, so check it before reading through the
	 * nested record.
	 */
	private ShowEntity showEntity;

	public String getShowId() {
		return showId;
	}

	public void setShowId(String showId) {
		this.showId = showId;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getHotId() {
		return hotId;
	}

	public void setHotId(String hotId) {
		this.hotId = hotId;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getAnonyStatus() {
		return anonyStatus;
	}

	public void setAnonyStatus(String anonyStatus) {
		this.anonyStatus = anonyStatus;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getRelUserId() {
		return relUserId;
	}

	public void setRelUserId(String relUserId) {
		this.relUserId = relUserId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getUsersmallPath() {
		return usersmallPath;
	}

	public void setUsersmallPath(String usersmallPath) {
		this.usersmallPath = usersmallPath;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getChanNum() {
		return chanNum;
	}

	public void setChanNum(String chanNum) {
		this.chanNum = chanNum;
	}

	public String getCommNum() {
		return commNum;
	}

	public void setCommNum(String commNum) {
		this.commNum = commNum;
	}

	public String getBigpicPath() {
		return bigpicPath;
	}

	public void setBigpicPath(String bigpicPath) {
		this.bigpicPath = bigpicPath;
	}

	public String getSmallpicPath() {
		return smallpicPath;
	}

	public void setSmallpicPath(String smallpicPath) {
		this.smallpicPath = smallpicPath;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getPraFlag() {
		return praFlag;
	}

	public void setPraFlag(String praFlag) {
		this.praFlag = praFlag;
	}

	public String getPraiseUserList() {
		return praiseUserList;
	}

	public void setPraiseUserList(String praiseUserList) {
		this.praiseUserList = praiseUserList;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public ShowEntity getShowEntity() {
		return showEntity;
	}

	public void setShowEntity(ShowEntity showEntity) {
		this.showEntity = showEntity;
	}
}
