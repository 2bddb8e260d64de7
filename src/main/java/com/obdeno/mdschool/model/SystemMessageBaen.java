/*
 * Holds one system or request message: user id, name and avatar, fromUserId, a status flag, the
 * message text and two time strings. Fields are public, and every setter only assigns.
 */
package com.obdeno.mdschool.model;

import com.obdeno.mdschool.model.base.BaseModel;

/**
 * 系统消息数据
 */
public class SystemMessageBaen extends BaseModel{

	public static final long serialVersionUID = 1L;
	/**
	 * 用户ID
	 */
	public String userId;
	/**
	 * 用户昵称
	 */
	public String userName;
	/**
	 * 用户头像
	 */
	public String userHead;
	
	/**
	 * 请求消息 发过来的用户Id
	 */
	public String fromUserId;
	
	/**
	 * 状态
	 */
	public String flag;
	/**
	 * 请求申请消息内容
	 */
	public String message;
	/**
	 * 消息时间
	 */
	public String date;
	
	
	/**
	 * 消息是否已读，默认值为0
	 */
	public String isRead = "0";
	
	
	/**
	 * 显示用的时间
	 */
	public String showdate;

	
	public void setShowdate(String showdate) {
		this.showdate = showdate;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}


	public void setUserHead(String userHead) {
		this.userHead = userHead;
	}

	/**
	 * Read state is kept as a string that defaults to "0"; the setter accepts any string without
	 * checking it.
	 */
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
