/*
 * Holds one recent-conversation entry per peer and isGroup pair, as DbManager maintains it. The
 * updateSessionFor methods create or update it when a message is saved, storing that message's row
 * id in lastMsgId and counting unread incoming messages. clearUnreadForSessionWith resets the
 * count, and getRecentSessions joins lastMsgId back to its ChatMessage.
 */
package com.gardavik.api;

import com.shizhefei.db.annotations.Id;

public class ChatSession {

	@Id
	private int id;
	private String withId;
	private String nick;
	private String headIcon;
	private int isGroup;
	private int lastMsgId;
	private int unreadCount;
	
	public String getHeadIcon() {
		return headIcon;
	}

	public int getIsGroup() {
		return isGroup;
	}

	public int getId() {
		return id;
	}
	
	public int getLastMsgId() {
		return lastMsgId;
	}
	
	public String getNick() {
		return nick;
	}
	
	public int getUnreadCount() {
		return unreadCount;
	}
	
	public String getWithId() {
		return withId;
	}
	
	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setIsGroup(int isGroup) {
		this.isGroup = isGroup;
	}
	public void setLastMsgId(int lastMsgId) {
		this.lastMsgId = lastMsgId;
	}
	
	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
	
	public void setWithId(String fromId) {
		this.withId = fromId;
	}

}
