/*
 * A serializable bean for one music entry, with a plain getter and setter per field and no checks
 * or conversions between them.
 */
package com.obdeno.meetwalk.model;

/** One music file of the device's media store. */
public class Mp3Info implements java.io.Serializable {
	/**
	 * id, albumId, duration and mp3Size are longs, while the track name, singer, album name and
	 * musicUrl are strings; this class fixes no unit for duration or size.
	 */
	private long id; private String mp3Name; private String singerName; private String musicAlbumName; private long albumId; private long duration; private long mp3Size; private String musicUrl;
	public long getId() { return id; }
	public void setId(long v) { id = v; }
	public String getMp3Name() { return mp3Name; }
	public void setMp3Name(String v) { mp3Name = v; }
	public String getSingerName() { return singerName; }
	public void setSingerName(String v) { singerName = v; }
	public String getMusicAlbumName() { return musicAlbumName; }
	public void setMusicAlbumName(String v) { musicAlbumName = v; }
	public long getAlbumId() { return albumId; }
	public void setAlbumId(long v) { albumId = v; }
	public long getDuration() { return duration; }
	public void setDuration(long v) { duration = v; }
	public long getMp3Size() { return mp3Size; }
	public void setMp3Size(long v) { mp3Size = v; }
	public String getMusicUrl() { return musicUrl; }
	public void setMusicUrl(String v) { musicUrl = v; }
}
