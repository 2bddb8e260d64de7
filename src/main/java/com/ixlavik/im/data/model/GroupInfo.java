/*
 * Plain holder for one group as the group service lists it, with bare getters and setters and no
 * checks.
 */
package com.ixlavik.im.data.model;

/** A group as the group service lists it. */
public class GroupInfo {
	/**
	 * The creation time and member count stay strings exactly as received; nothing here parses
	 * them.
	 */
	private String groupJid, nick, headIcon, groupType, owner, createTime, memberCount;

	public String getGroupJid() { return groupJid; }
	public void setGroupJid(String v) { groupJid = v; }
	public String getNick() { return nick; }
	public void setNick(String v) { nick = v; }
	public String getHeadIcon() { return headIcon; }
	public void setHeadIcon(String v) { headIcon = v; }
	public String getGroupType() { return groupType; }
	public void setGroupType(String v) { groupType = v; }
	public String getOwner() { return owner; }
	public void setOwner(String v) { owner = v; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String v) { createTime = v; }
	public String getMemberCount() { return memberCount; }
	public void setMemberCount(String v) { memberCount = v; }
}
