/*
 * Bundles one topic's detail with its attached photos and the users who praised it, each filled
 * through its own setter and read through public fields.
 */
package com.obdeno.mdschool.model.school;

import com.obdeno.mdschool.model.mood.MoodPraiseList;
import com.obdeno.mdschool.model.sport.AlbumPhotoEntity;

import java.util.List;

/**
 * 描述:校园内-话题-话题圈子实体类-话题，话题关联的图片，点赞列表
 * 
 */
public class ConversationDetail {

	// 话题详情
	public TopicContent TopicContentEntity;
	// 话题关联的图片列表
	public List<AlbumPhotoEntity> albumPhotoList;
	// 点赞人列表
	public List<MoodPraiseList> praiseList;

	/**
	 * Assigns the capitalized field without a this qualifier, which works because the parameter
	 * name differs from it in case.
	 */
	public void setTopicContentEntity(TopicContent topicContentEntity) {
		TopicContentEntity = topicContentEntity;
	}

	public void setAlbumPhotoList(List<AlbumPhotoEntity> albumPhotoList) {
		this.albumPhotoList = albumPhotoList;
	}

	public void setPraiseList(List<MoodPraiseList> praiseList) {
		this.praiseList = praiseList;
	}

}
