/*
 * Holds one joined group for the local database. DbManager.insertGroup stores it, getGroups and
 * getGroupOwner read it back, and updateGroup matches an incoming instance to its stored row by
 * groupId. Every field except id is text, memberCount and callerAdminFlag included.
 */
package com.gardavik.api;

import com.shizhefei.db.annotations.Id;

import java.io.Serializable;

public class ChatGroup implements Serializable {
	
	private static final long serialVersionUID = 2643615347545002236L;
	/**
	 * Local row key. The full constructor leaves it at 0, so DbManager.updateGroup copies the
	 * stored row's id into the instance before calling updateById.
	 */
	@Id
	private int id;
	private String groupId;
	private String groupName;
	private String headIcon;
	private String groupOwner;
	private String groupType;
	/**
	 * Kept as a String, so no numeric check or conversion happens on set or get.
	 */
	private String memberCount; 
	private String callerAdminFlag;
	

	public ChatGroup() {
	}

	public ChatGroup(String groupId, String groupName, String headIcon, String groupOwner, String groupType, String memberCount, String callerAdminFlag) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.headIcon = headIcon;
		this.groupOwner = groupOwner;
		this.groupType = groupType;
		this.memberCount = memberCount;
		this.callerAdminFlag = callerAdminFlag;
	}

	public String getCallerAdminFlag() {
		return callerAdminFlag;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupOwner() {
		return groupOwner;
	}

	public String getGroupType() {
		return groupType;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public int getId() {
		return id;
	}
	
	public String getMemberCount() {
		return memberCount;
	}
	
	public void setCallerAdminFlag(String callerAdminFlag) {
		this.callerAdminFlag = callerAdminFlag;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setGroupOwner(String groupOwner) {
		this.groupOwner = groupOwner;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	
	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public void setMemberCount(String memberCount) {
		this.memberCount = memberCount;
	}
}
