/*
 * Opens ViewDetailActivity for one feed entry and carries the fields that FriendsDynamicAdapter
 * captured at bind time as intent extras. Most of these are copied strings. The entity itself is
 * also kept, so that type "1" entries can add their linked picture, name and description when
 * clicked.
 */
package com.obdeno.mdschool.adapter;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.ViewDetailActivity;
import com.obdeno.mdschool.model.personal.PersonalDynamicEntity;

class OpenDynamicDetailListener implements View.OnClickListener{
	final FriendsDynamicAdapter owner;
	final String userId,fkId,albumId,albumType,chanNum,nickName,date,description,headIconPicPath;
	final PersonalDynamicEntity entity;
	OpenDynamicDetailListener(FriendsDynamicAdapter owner,String userId,String fkId,String albumId,String albumType,String chanNum,
			String nickName,String date,String description,String headIconPicPath,PersonalDynamicEntity entity){
		this.owner = owner;
		this.userId = userId;
		this.fkId = fkId;
		this.albumId = albumId;
		this.albumType = albumType;
		this.chanNum = chanNum;
		this.nickName = nickName;
		this.date = date;
		this.description = description;
		this.headIconPicPath = headIconPicPath;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity,ViewDetailActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("fkId", fkId);
		intent.putExtra("albumId", albumId);
		intent.putExtra("albumType", albumType);
		intent.putExtra("chanNum", chanNum);
		intent.putExtra("nickName", nickName);
		intent.putExtra("date", date);
		// For type "5", an empty description is replaced by fixed text, as getView does for the
		// row text. description must be non-null for equals.
		if(albumType.equals("5")){
			if(description.equals("")){
				intent.putExtra("des", "分享了照片");
			}else{
				intent.putExtra("des", description);
			}
		}else{
			intent.putExtra("des", description);
		}
		intent.putExtra("headIconPicPath", headIconPicPath);
		// The type is sent twice, under albumType and under dynamicType.
		intent.putExtra("dynamicType", albumType);
		intent.putExtra("commType", "5");//评论类型:相册
		intent.putExtra("praiseType","2");//点赞类型：相册
		
		// Only type "1" adds the linked entry's picture, name and description, read from the
		// entity at click time.
		if(albumType.equals("1")){
			intent.putExtra("othersmallpicPath", entity.getOthersmallpicPath());
			intent.putExtra("showName", entity.getShowName());
			intent.putExtra("showDescription", entity.getShowDescription());
		}
		owner.activity.startActivity(intent);
	}
}
