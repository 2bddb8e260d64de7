package com.gardavik.stream;

/** One live stream: whose it is (id, userId), when, and where to play it (rtsp and HLS url). */
public class StreamInfo {
	private String id, userId, date, rtspUrl, url;
	private int contentType;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public String getRtspUrl() { return rtspUrl; }
	public void setRtspUrl(String rtspUrl) { this.rtspUrl = rtspUrl; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public int getContentType() { return contentType; }
	public void setContentType(int contentType) { this.contentType = contentType; }
}
