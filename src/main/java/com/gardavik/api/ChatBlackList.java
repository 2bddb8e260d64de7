/*
 * Holds one blocked user or group for the local database; DbManager adds, checks and removes
 * entries by peer together with the isGroup flag.
 */
package com.gardavik.api;

import com.shizhefei.db.annotations.Id;

public class ChatBlackList {
	@Id
	private String peer;  //userid or group id
	private int isGroup;   //1: group, 0: single

	public ChatBlackList(String peer, int isGroup) { 
		this.peer = peer;
		this.isGroup = isGroup;
	 }
	
	public int getIsGroup() {
		return isGroup;
	}

	public String getPeer() {
		return peer;
	}

	public void setIsGroup(int isGroup) {
		this.isGroup = isGroup;
	}

	public void setPeer(String peer) {
		this.peer = peer;
	}

}
