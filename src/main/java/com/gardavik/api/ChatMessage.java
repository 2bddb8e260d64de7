/*
 * Holds one chat message row; DbManager.saveMessage inserts it and returns its id, which
 * ChatSession records as the last message. Media and location messages pack several values into
 * body separated by semicolons, and the body-based getters split it again on each call rather than
 * caching the parts.
 */
package com.gardavik.api;

import com.shizhefei.db.annotations.Id;

import java.io.Serializable;

public class ChatMessage implements Serializable {

	private static final long serialVersionUID = -2826319156866690152L;
	@Id
	private int id;
	
	private int type;
	private int status;
	private int isGroup;  // 0: single,  1: group
	private String  fromId;
	private String  toId;
	private long timestamp;
	private String msgId;
	private String body;  // url;previewURL;localPath;lng;lat;address
	
	private String nick;
	private String headIcon;
	
	/**
	 * Kept apart from the coordinates packed in body: getLng and getLat return these fields, while
	 * getLocationLng and getLocationLat parse body.
	 */
	private double lng;
	private double lat;
	
	public ChatMessage() {
	}

	public ChatMessage(int type, int status, int isGroup, String from, String to, long timestamp, String msgId, String body, 
										String nick, String headIcon, double lng, double lat) {
		
		this.type = type;
		this.status = status;
		this.isGroup = isGroup;
		this.fromId = from;
		this.toId = to;
		this.timestamp = timestamp;
		this.msgId = msgId;
		this.body = body;
		
		this.nick = nick;
		this.headIcon = headIcon;
		this.lng = lng;
		this.lat = lat;
	}
	
	/**
	 * Returns part i of s split on delimiter, which is a regular expression, so ";" matches
	 * literally; returns null when there are too few parts. String.split drops trailing empty
	 * parts: "a;b;;" gives [a, b], so i=2 yields null, not an empty string. s must not be null.
	 */
	private String getStringPart(String s, String delimiter, int i) {
		String[] strings = s.split(delimiter);
		if (i >= strings.length) {
			return null;
		}
		return strings[i];
	}
	
	public String getBody() {
		return body;
	}

	public String getFromId() {
		return fromId;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public int getId() {
		return id;
	}
	
	public int getIsGroup() {
		return isGroup;
	}
	
	public double getLat() {
		return lat;
	}
	
	public double getLng() {
		return lng;
	}
	
	public String getLocalPath() {
		return getStringPart(body, ";", 2);
	}

	public String getLocationAddress() {
		return getStringPart(body, ";", 5);
	}
	
	/**
	 * Parses part 4 of body. A missing part gives null, and Double.valueOf then throws
	 * NullPointerException; non-numeric text throws NumberFormatException.
	 */
	public double getLocationLat() {
		return Double.valueOf(getStringPart(body, ";", 4));
	}
	
	public double getLocationLng() {
		return Double.valueOf(getStringPart(body, ";", 3));
	}

	public String getMsgId() {
		return msgId;
	}

	public String getNick() {
		return nick;
	}

	public String getPreviewURL() {
		return getStringPart(body, ";", 1);
	}
	
	public int getStatus() {
		return status;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public String getToId() {
		return toId;
	}
	
	public int getType() {
		return type;
	}

	public String getURL() {
		return getStringPart(body, ";", 0);
	}
	
	/**
	 * True only when body has at least two parts and the last one is exactly "fwd": "u;p;fwd"
	 * gives true, while a body of just "fwd" gives false.
	 */
	public boolean isForwarded() {
		String[] strings = body.split(";");
		if (strings.length > 1) {
			return strings[strings.length-1].equals("fwd");
		}
		return false;
	}
	
	public void setBody(String body) {
		this.body = body;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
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
	
	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setToId(String toId) {
		this.toId = toId;
	}
	
	public void setType(int type) {
		this.type = type;
	}

}
