package com.ixlavik.im.data.model;

/** A request to join a group, or its answer (status approved or rejected). */
public class GroupJoinRequest {
	private String groupId, username, status, timestamp;

	public String getGroupId() { return groupId; }
	public void setGroupId(String v) { groupId = v; }
	public String getUsername() { return username; }
	public void setUsername(String v) { username = v; }
	public String getStatus() { return status; }
	public void setStatus(String v) { status = v; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String v) { timestamp = v; }
}
