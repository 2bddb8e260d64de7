/*
 * Carries one shared mood or show post: ids, topic, location and distance, anonymity, author
 * profile, album photo paths and size, counts, praise data, a time difference, a hot id and a
 * label. It extends BaseActivity but adds only package-private string fields with public getters
 * and setters, none of which check or convert their values.
 */
package com.obdeno.mdschool.model.show;

import com.obdeno.mdschool.activity.base.BaseActivity;

public class ShowEntityList extends BaseActivity {

	/**
	 * Fields have default package access, so classes in this package can read them directly as
	 * well as through the getters.
	 */
	String showId;// 心情或秀分享表tid

	String topic;// topic

	/**
	 * Longitude and latitude are strings; a reader must parse both before any distance math, and a
	 * null or blank value from the setter is kept as is.
	 */
	String longiTude;// 经度

	String latiTude;// 纬度

	String distance;// 分享距离

	String anonyStatus;// 匿名状态

	String anonyId;// 匿名对应ID

	String createDate;// 发布时间

	String relUserId;// 用户id

	String nickName;// 用户昵称

	String sex;// 性别

	String age;// 年龄

	String usersmallPath;// 头像小图路径

	String albumId;// 相册表id

	/**
	 * chanNum and commNum are counts kept as strings, so adding one to a count needs a parse and a
	 * format back.
	 */
	String chanNum;// 點贊數量

	String commNum;// 评论数量

	String albumPhoId;// 相册图片表id

	String bigpicPath;// 大图路径

	String smallpicPath;// 小图路径

	/**
	 * Width and height are strings, so an aspect ratio needs parsing first; for example, 640 and
	 * 480 give 640 divided by 480, about 1.33.
	 */
	String width;// 图片宽度

	String height;// 图片高度

	String praFlag;// 点赞的标识

	String showDate;//时间差

	/**
	 * hotId and label have no format rule here; the class stores whatever string is passed.
	 */
	String hotId;

	String label;

	/**
	 * praiseUserList is one string, not a list type, so any split into users is up to the reader.
	 */
	String praiseUserList;

	public String getHotId() {
		return hotId;
	}

	public void setHotId(String hotId) {
		this.hotId = hotId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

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

	public String getLongiTude() {
		return longiTude;
	}

	public void setLongiTude(String longiTude) {
		this.longiTude = longiTude;
	}

	public String getLatiTude() {
		return latiTude;
	}

	public void setLatiTude(String latiTude) {
		this.latiTude = latiTude;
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

	public String getAnonyId() {
		return anonyId;
	}

	public void setAnonyId(String anonyId) {
		this.anonyId = anonyId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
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

	public String getAlbumPhoId() {
		return albumPhoId;
	}

	public void setAlbumPhoId(String albumPhoId) {
		this.albumPhoId = albumPhoId;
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

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public String getPraiseUserList() {
		return praiseUserList;
	}

	public void setPraiseUserList(String praiseUserList) {
		this.praiseUserList = praiseUserList;
	}
}
