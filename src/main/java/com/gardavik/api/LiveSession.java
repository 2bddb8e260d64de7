/*
 * Holds one stream record whose videoValue is a JSON string. The title, the description and a
 * playable StreamInfo are parsed from that string again each time they are asked for. author
 * carries the database library's @Id annotation. Parse failures are printed and turn the result
 * into null.
 */
package com.gardavik.api;

import com.shizhefei.db.annotations.Id;
import com.gardavik.stream.StreamInfo;

import org.json.JSONObject;

/***
 * 直播流对象
 * 
 * 
 */
public class LiveSession {
	@Id
	private String author;
	private String userId;
	private String date;
	private String callType;
	private String videoValue;
	private String status;
	private int isGroup;
	private String groupId;

	public String getAuthor() {
		return author;
	}

	public String getCallType() {
		return callType;
	}

	public String getDate() {
		return date;
	}

	public String getDescription() {
		// A malformed videoValue or a missing "description" key is printed and gives null.
		try {
			JSONObject json = new JSONObject(this.videoValue);
			return json.getString("description");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getGroupId() {
		return groupId;
	}

	public int getIsGroup() {
		return isGroup;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * id, user and date come from the fields. rtspURL, the int content and URL must all parse from
	 * videoValue; if any fails, the whole result becomes null rather than a partly filled
	 * StreamInfo.
	 */
	public StreamInfo getStream() {
		StreamInfo si = new StreamInfo();
		si.setId(this.author);
		si.setUserId(this.userId);
		si.setDate(this.date);
		try {
			JSONObject json = new JSONObject(this.videoValue);
			String rtspURL = json.getString("rtspURL");
			int content = json.getInt("content");
			String url = json.getString("URL");
			si.setRtspUrl(rtspURL);
			si.setUrl(url);
			si.setContentType(content);
		} catch (Exception e) {
			e.printStackTrace();
			si = null;
		}
		return si;
	}

	public String getTitle() {
		// Same handling as getDescription: any parse or key failure gives null.
		try {
			JSONObject json = new JSONObject(this.videoValue);
			return json.getString("title");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getUserId() {
		return userId;
	}

	public String getVideoValue() {
		return videoValue;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCallType(String callType) {
		this.callType = callType;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setIsGroup(int isGroup) {
		this.isGroup = isGroup;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVideoValue(String videoValue) {
		this.videoValue = videoValue;
	}
}
