/*
 * Describes one album picture entry. It records who posted it, the picture's big and small paths
 * with its width and height, two dates, several counts and a flag, plus a local boolean check.
 * Every field except check is a private String. All fields are reached through getters and
 * setters, except age, which has only a getter.
 */
package com.obdeno.mdschool.model.comm;

public class AlbumEntity extends com.obdeno.mdschool.model.base.BaseModel {

	private String albumId;
	private String albuType;
	private String fkId;
	private String albumFkId;
	private String albumFkName;
	private String pushType;
	private String description;
	private String createUser;
	private String nickName;
	private String sex;
	private String usersmallPath;
	private String bigpicPath;
	private String smallpicPath;
	/**
	 * Width and height are text. To get an aspect ratio a caller must parse them; for example
	 * "640" and "480" give 4:3, and a null or non-numeric value makes Integer.parseInt throw.
	 */
	private String width;
	private String height;
	/**
	 * Both dates are kept as plain strings, with no format enforced.
	 */
	private String pcreateDate;
	private String showDate;
	/**
	 * These counts are strings too, so comparing them as text orders "10" before "9".
	 */
	private String chanNum;
	private String commNum;
	private String praFlag;
	private String albumNum;
	/**
	 * The only boolean. It is false until setCheck is called, and no other field depends on it.
	 */
	private boolean check;
	/**
	 * There is no setter, so outside this class age can only be filled reflectively, for example
	 * by a JSON mapper writing fields directly.
	 */
	private String age;

	public String getAge() {
		return age;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getAlbuType() {
		return albuType;
	}

	public void setAlbuType(String albuType) {
		this.albuType = albuType;
	}

	public String getFkId() {
		return fkId;
	}

	public void setFkId(String fkId) {
		this.fkId = fkId;
	}

	public String getAlbumFkId() {
		return albumFkId;
	}

	public void setAlbumFkId(String albumFkId) {
		this.albumFkId = albumFkId;
	}

	public String getAlbumFkName() {
		return albumFkName;
	}

	public void setAlbumFkName(String albumFkName) {
		this.albumFkName = albumFkName;
	}

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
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

	public String getUsersmallPath() {
		return usersmallPath;
	}

	public void setUsersmallPath(String usersmallPath) {
		this.usersmallPath = usersmallPath;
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

	public String getPcreateDate() {
		return pcreateDate;
	}

	public void setPcreateDate(String pcreateDate) {
		this.pcreateDate = pcreateDate;
	}

	public String getShowDate() {
		return showDate;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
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

	public String getPraFlag() {
		return praFlag;
	}

	public void setPraFlag(String praFlag) {
		this.praFlag = praFlag;
	}

	public String getAlbumNum() {
		return albumNum;
	}

	public void setAlbumNum(String albumNum) {
		this.albumNum = albumNum;
	}

	/**
	 * Returns the local flag set through setCheck, false by default.
	 */
	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
