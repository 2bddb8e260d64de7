/*
 * Reads external audio entries from the media store, ordered by title key, and turns the rows
 * flagged as music into Mp3Info objects. getMusicMaps then flattens those objects into string maps
 * keyed by field name. The two steps are meant to be chained: the list returned by the first is
 * the input of the second.
 */
package com.obdeno.meetwalk.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.obdeno.meetwalk.model.Mp3Info;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MediaUtil { 
	
	public static List<Mp3Info> getMp3Infos(Context context) { 
		//从数据库获取信息 
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
				MediaStore.Audio.Media.TITLE_KEY);  
		
		List<Mp3Info> mp3Infos = new ArrayList<Mp3Info>();
		
		// Each pass moves the cursor one row forward, so the loop visits every row once in
		// title-key order.
		for (int i = 0; i < cursor.getCount(); i++) { 
			cursor.moveToNext();  
			Mp3Info mp3Info = new Mp3Info();
			long id = cursor.getLong(cursor 
					.getColumnIndex(MediaStore.Audio.Media._ID));  //音乐id 
			String mp3Name = cursor.getString((cursor  
					.getColumnIndex(MediaStore.Audio.Media.TITLE)));  //音乐标题 
			String musicAlbumName = cursor.getString((cursor    
					.getColumnIndex(MediaStore.Audio.Media.ALBUM)));  //音乐专辑
			String singerName = cursor.getString((cursor 
					.getColumnIndex(MediaStore.Audio.Media.ARTIST))); //音乐艺术家
			// The album id is read as an int and then widened to long.
			long albumId = cursor.getInt(cursor 
					.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)); //专辑id
			long duration = cursor.getLong(cursor  
					.getColumnIndex(MediaStore.Audio.Media.DURATION)); //时长 
			long mp3Size = cursor.getLong(cursor  
					.getColumnIndex(MediaStore.Audio.Media.SIZE));  //大小 
			String musicUrl = cursor.getString(cursor
					.getColumnIndex(MediaStore.Audio.Media.DATA));  //音乐地址
			int isMusic = cursor.getInt(cursor  
					.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));  //是否为音乐 
			// Rows whose IS_MUSIC value is zero are skipped, so the result can hold fewer items
			// than the cursor has rows.
			if (isMusic != 0) {     //只把音乐添加到集合当中
				mp3Info.setId(id);
				mp3Info.setMp3Name(mp3Name);
				mp3Info.setSingerName(singerName);
				mp3Info.setMusicAlbumName(musicAlbumName);
				mp3Info.setAlbumId(albumId);
				mp3Info.setDuration(duration);
				mp3Info.setMp3Size(mp3Size);
				mp3Info.setMusicUrl(musicUrl);
				mp3Infos.add(mp3Info); 
			} 
		} 
		// The cursor is closed only after every row has been read, and the list returned is built
		// fresh on each call.
		cursor.close();
		return mp3Infos; 
	} 
	
	public static List<HashMap<String, String>> getMusicMaps(List<Mp3Info> mp3Infos) { 
		List<HashMap<String, String>> mp3list = new ArrayList<HashMap<String, String>>(); 
		// Numbers become strings through String.valueOf or concatenation, so a duration in
		// milliseconds of 215000 is stored as 215000; null titles or names stay null in the map.
		for (Iterator<Mp3Info> iterator = mp3Infos.iterator(); iterator.hasNext();) { 
			Mp3Info mp3Info = iterator.next(); 
			HashMap<String, String> map = new HashMap<String, String>(); 
			map.put("mp3Name", mp3Info.getMp3Name()); 
			map.put("singerName", mp3Info.getSingerName()); 
			map.put("musicAlbumName", mp3Info.getMusicAlbumName()); 
			map.put("albumId", String.valueOf(mp3Info.getAlbumId())); 
			map.put("duration", mp3Info.getDuration() + ""); 
			map.put("mp3Size", String.valueOf(mp3Info.getMp3Size())); 
			map.put("musicUrl", mp3Info.getMusicUrl()); 
			mp3list.add(map); 
		} 
		return mp3list; 
	} 
}
