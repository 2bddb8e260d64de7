/*
 * Holds one contact row for the local database. DbManager.saveFriendsToDb replaces the whole table
 * with a list of these, while getFriend and isMyFriend look one up by friendId. The fixed
 * serialVersionUID keeps previously serialized instances readable as long as the fields stay
 * compatible.
 */
package com.gardavik.api;

import com.shizhefei.db.annotations.Id;

import java.io.Serializable;

public class ChatFriend implements Serializable {
	
	private static final long serialVersionUID = -3033187961159393952L;
	@Id
	private int id;
	private String friendId;  // user id@domain
	private String remark;
	private String nickName;
	private String status;
	private String headIcon;
	private String zone;
	private String mobile;
	private String pinyin;
	

	public ChatFriend() {
	}
	
	/**
	 * Leaves id at 0 and remark, zone, mobile and pinyin null.
	 */
	public ChatFriend(String friendId, String nickName, String headIcon, String status) {
		this.friendId = friendId;
		this.nickName = nickName;
		this.headIcon = headIcon;
		this.status = status;
	}

	public String getFriendId() {
		return friendId;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public int getId() {
		return id;
	}
	
	public String getMobile() {
		return mobile;
	}

	public String getNickName() {
		return nickName;
	}
	
	public String getPinyin() {
		return pinyin;
	}

	public String getRemark() {
		return remark;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Computed on every call from friendId through XMPPsession.jid2userid rather than stored, so
	 * it always follows the latest setFriendId.
	 */
	public String getUserId() {
		return XMPPsession.jid2userid(friendId);
	}

	public String getZone() {
		return zone;
	}
	
	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}
}
