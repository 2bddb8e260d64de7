/*
 * Plain data row for one friend or group-join request: a key, a long date, direction, group id, an
 * int group flag, the peer and a status. Each field has a bare getter and setter, so nothing is
 * checked or derived and null strings are stored as given.
 */
package com.gardavik.api;

import com.shizhefei.db.annotations.Id;

/** A friend or group-join request, sent ("active") or received ("passive"), with its status. */
public class AddFriendRequest {
	/**
	 * The com.shizhefei.db Id annotation marks this as the row key; an object not yet stored keeps
	 * the int default 0.
	 */
	@Id
	private int id;
	private long date;
	private String dir;
	private String groupId;
	private int isGroup;
	private String peer;
	private String status;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public long getDate() { return date; }
	public void setDate(long date) { this.date = date; }
	public String getDir() { return dir; }
	public void setDir(String dir) { this.dir = dir; }
	public String getGroupId() { return groupId; }
	public void setGroupId(String groupId) { this.groupId = groupId; }
	public int getIsGroup() { return isGroup; }
	public void setIsGroup(int isGroup) { this.isGroup = isGroup; }
	public String getPeer() { return peer; }
	public void setPeer(String peer) { this.peer = peer; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
}
