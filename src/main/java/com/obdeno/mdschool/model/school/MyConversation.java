/*
 * Wraps a list of TopicContent entries in one public field set by its single setter.
 */
package com.obdeno.mdschool.model.school;

import java.util.List;

/**
 * 描述:我的话题实体类
 * 
 */
public class MyConversation {

	public List<TopicContent> myTalkList;

	public void setMyTalkList(List<TopicContent> myTalkList) {
		this.myTalkList = myTalkList;
	}
	
}
