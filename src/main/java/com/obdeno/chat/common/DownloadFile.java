/*
 * Groups the directory paths for cached thumbnails, videos, voice clips, pictures, map snapshots
 * and saved media; interface fields are implicitly public static final, so they serve as shared
 * constants.
 */
package com.obdeno.chat.common;

public interface DownloadFile {
	/**
	 * 缩略图缓存目录
	 */
	static final String CHAT_THUMBNAIL_FILE = "/sport/temp/thumbnail";
	/**
	 * 视频缓存目录
	 */
	static final String VIDEO_SAVE_PATH = "/sport/temp/video";
	/**
	 * 语音缓存目录
	 */
	static final String CHAT_VOICE_FILE = "/sport/temp/voice";
	/**
	 * chat临时缓存目录
	 */
	static final String HEAD_ICON_DOWNLOAD_FILE = "/sport/temp/pic";
	/**
	 * 地图截图缓存目录
	 */
	static final String MAP_SCREEN_SHOT = "/sport/temp/location";
	/**
	 * 保存图片路径
	 */
	static final String PIC_AND_VIDEO_SAVE_PATH = "/sport/temp/save";
}
