/*
 * Holds one chat session's data together with the time it was pinned to the top, kept as a string
 * and read and written only through plain accessors.
 */
package com.obdeno.chat.bean;

import com.gardavik.api.ChatSessionData;

public class ChatSesion {
	private ChatSessionData csd;
	/**
	 * 置顶时间
	 */
	private String onTopTime;

	public ChatSessionData getCsd() {
		return csd;
	}
	public void setCsd(ChatSessionData csd) {
		this.csd = csd;
	}
	public String getOnTopTime() {
		return onTopTime;
	}
	public void setOnTopTime(String onTopTime) {
		this.onTopTime = onTopTime;
	}
}
