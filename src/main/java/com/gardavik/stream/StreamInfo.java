/*
 * Mutable description of one live stream, filled by setters and updated from the chat server by
 * refresh. The hub stores these by id when a live notice arrives and removes them when the channel
 * stops.
 */
package com.gardavik.stream;

import com.gardavik.api.ConfigureHelper;
import com.gardavik.util.http.SharedHttpClient;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * One live stream: whose it is (id, userId), when, and where to play it (rtsp and HLS url); refresh
 * asks the chat server (VideoInfoActionForAndroid) for its current address and kinds.
 */
public class StreamInfo {
	private String id, userId, date, rtspUrl, url, basePath;
	/**
	 * These stay 0 until refresh reads them. contentType is only ever set.
	 */
	private int contentType, sourceType, targetType;

	/**
	 * False for both a null and an empty URL.
	 */
	public boolean hasStreamUrl() { return url != null && url.length() > 0; }
	public int getSourceType() { return sourceType; }
	public int getTargetType() { return targetType; }
	public String getBasePath() { return basePath; }

	/**
	 * Sends a blocking GET on the calling thread, with the stream id as the user parameter; a null
	 * id is sent as the text "null".
	 */
	public void refresh() {
		try {
			HttpResponse resp = SharedHttpClient.getInstance().execute(new HttpGet(ConfigureHelper.getObjectValue(
					ConfigureHelper.HTTPHOST) + "" + ConfigureHelper.getObjectValue(ConfigureHelper.VIDEOINFOACTIONFORANDROID)
					+ "?user=" + java.net.URLEncoder.encode(String.valueOf(id), "UTF-8")));
			// The status code is not checked. A body that is not JSON throws before any field
			// changes, so an update is applied in full or not at all.
			JSONObject info = new JSONObject(EntityUtils.toString(resp.getEntity(), "UTF-8"));
			// Each opt call falls back to the current value, so a key missing from the answer
			// leaves that field unchanged.
			url = info.optString("URL", url);
			rtspUrl = info.optString("rtspURL", rtspUrl);
			basePath = info.optString("basePath", basePath);
			sourceType = info.optInt("sourceType", sourceType);
			targetType = info.optInt("targetType", targetType);
		} catch (Exception e) {
			// the address known so far stays
		}
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public void setRtspUrl(String rtspUrl) { this.rtspUrl = rtspUrl; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public void setContentType(int contentType) { this.contentType = contentType; }
}
