/*
 * Plain holder for one group member as the group service lists it, with bare getters and setters.
 */
package com.ixlavik.im.data.model;

/** A group member as the group service lists it. */
public class GroupMemberInfo {
	/**
	 * Values are stored unchecked, so any of them may be null.
	 */
	private String username, jid, nick, headIcon, role;

	public String getUsername() { return username; }
	public void setUsername(String v) { username = v; }
	public String getJid() { return jid; }
	public void setJid(String v) { jid = v; }
	public String getNick() { return nick; }
	public void setNick(String v) { nick = v; }
	public String getHeadIcon() { return headIcon; }
	public void setHeadIcon(String v) { headIcon = v; }
	public String getRole() { return role; }
	public void setRole(String v) { role = v; }
}
