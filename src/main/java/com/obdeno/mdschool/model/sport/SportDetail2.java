/*
 * Bundles one activity's detail view: the activity itself as a Sport, its creator as a
 * SportCreateUser, a list of AlbumEntity and a list of SportMember. Getters return the held
 * objects and lists themselves rather than copies, so changes made through them show up here. Any
 * part left unset stays null.
 */
package com.obdeno.mdschool.model.sport;

import com.obdeno.mdschool.model.comm.AlbumEntity;

import java.util.List;

public class SportDetail2{
	/**
     * 活动基本信息
     */
	private Sport activityInfo;
	/**
     * 活动创建人信息    
     */
	private SportCreateUser activityExtInfo;
	/**
	 * 相册列表
	 */
	private List<AlbumEntity> albumList;
	/**
	 * 活动参赛名单
	 */
	private List<SportMember> activityMemberList;

	
	public Sport getActivityInfo() {
		return activityInfo;
	}
	public void setActivityInfo(Sport activityInfo) {
		this.activityInfo = activityInfo;
	}

	public SportCreateUser getActivityExtInfo() {
		return activityExtInfo;
	}
	public void setActivityExtInfo(SportCreateUser activityExtInfo) {
		this.activityExtInfo = activityExtInfo;
	}
	public List<AlbumEntity> getAlbumList() {
		return albumList;
	}
	public void setAlbumList(List<AlbumEntity> albumList) {
		this.albumList = albumList;
	}
	public List<SportMember> getActivityMemberList() {
		return activityMemberList;
	}
	public void setActivityMemberList(List<SportMember> activityMemberList) {
		this.activityMemberList = activityMemberList;
	}
	
}
