/*
 * Serializable pair of a chat message and an int position whose meaning callers decide; Java
 * serialization also needs the held message to be serializable, or null.
 */
package com.obdeno.chat.bean;

import java.io.Serializable;

public class HistoryBean implements Serializable {
	private static final long serialVersionUID = -2731074604120309187L;
	private com.gardavik.api.ChatMessage cm;

	private int position;

	public com.gardavik.api.ChatMessage getCm() {
		return cm;
	}

	public void setCm(com.gardavik.api.ChatMessage cm) {
		this.cm = cm;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
