/*
 * Serializable data row for one group member. The six-argument constructor fills everything except
 * the key, which stays 0 until setId. Only id and status have setters, so the other fields keep
 * their constructor values.
 */
package com.gardavik.api;

import com.shizhefei.db.annotations.Id;

import java.io.Serializable;

/** A member of a chat group, stored per group in the user's chat database. */
public class ChatGroupMember implements Serializable {
	/**
	 * A fixed serial version keeps members serialized earlier readable while the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	@Id
	private int id;
	private String groupId;
	private String memberId;
	private String nickName;
	private String headIcon;
	private String role;
	private String status;

	/**
	 * Leaves id at 0 and every string null, and most of those strings have no setter.
	 */
	public ChatGroupMember() {
	}

	public ChatGroupMember(String groupId, String memberId, String nickName, String headIcon, String role, String status) {
		this.groupId = groupId;
		this.memberId = memberId;
		this.nickName = nickName;
		this.headIcon = headIcon;
		this.role = role;
		this.status = status;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getGroupId() { return groupId; }
	public String getMemberId() { return memberId; }
	public String getNickName() { return nickName; }
	public String getHeadIcon() { return headIcon; }
	public String getRole() { return role; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
}
