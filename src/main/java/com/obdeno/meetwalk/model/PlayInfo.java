/*
 * Serializable playback state for one audio track. It covers position, total and elapsed time,
 * play and file status, sbMax, the track, singer and album names, and the current and earlier play
 * positions. Every value is a plain field with a getter and setter. Nothing here checks that
 * positions stay within totaltime or that the status codes agree with each other.
 */
package com.obdeno.meetwalk.model;

import java.io.Serializable;

public class PlayInfo  implements Serializable{
	
	/**
	 * Fixed version id, so changing it makes previously serialized PlayInfo objects unreadable.
	 */
	private static final long serialVersionUID = 7884787168234795628L;
	/**
	 * position is separate from playposition and oldPlayposition; setPosition updates only this
	 * field. Like every int field here, it starts at 0.
	 */
	private int position;
	//总时间
	private int totaltime;
	//已跑的
	private int alreadyrun;
	//播放的状态
	private int intplaystatue;
	//文件的播放状态   歌曲切换的时候，时间要蒙回  0 未播放  1播放中
	private int filestatue;
	
	
	
	
	/**
	 * sbMax is stored separately from totaltime, so setting one does not change the other, and a
	 * caller that wants them equal must set both.
	 */
	private int sbMax;
	
	/**
	 * The three name strings stay null until set, so display code must allow for null.
	 */
	private String mp3Name;
	// mp3 Singer
	private String singerName;
	// mp3 musicAlbum
	private String musicAlbumName;
	
	
	public String getMp3Name() {
		return mp3Name;
	}
	public void setMp3Name(String mp3Name) {
		this.mp3Name = mp3Name;
	}
	public String getSingerName() {
		return singerName;
	}
	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}
	public String getMusicAlbumName() {
		return musicAlbumName;
	}
	public void setMusicAlbumName(String musicAlbumName) {
		this.musicAlbumName = musicAlbumName;
	}
	public int getSbMax() {
		return sbMax;
	}
	
	
	//只播放了多少秒
	private int playposition;
	//原先播放了多少秒
	private int oldPlayposition;
	
	
	public void setSbMax(int sbMax) {
		this.sbMax = sbMax;
	}
	public int getTotaltime() {
		return totaltime;
	}
	public void setTotaltime(int totaltime) {
		this.totaltime = totaltime;
	}
	
	public int getPosition() {
		return position;
	}
	
	public int getAlreadyrun() {
		return alreadyrun;
	}
	public void setAlreadyrun(int alreadyrun) {
		this.alreadyrun = alreadyrun;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	public int getIntplaystatue() {
		return intplaystatue;
	}
	public void setIntplaystatue(int intplaystatue) {
		this.intplaystatue = intplaystatue;
	}
	public int getFilestatue() {
		return filestatue;
	}
	public void setFilestatue(int filestatue) {
		this.filestatue = filestatue;
	}
	public int getPlayposition() {
		return playposition;
	}
	public void setPlayposition(int playposition) {
		this.playposition = playposition;
	}
	public int getOldPlayposition() {
		return oldPlayposition;
	}
	public void setOldPlayposition(int oldPlayposition) {
		this.oldPlayposition = oldPlayposition;
	}
}
