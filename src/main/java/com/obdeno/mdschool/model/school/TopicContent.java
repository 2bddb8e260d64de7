/*
 * Holds one posted topic as strings: circle id and name, title, author profile and avatar paths,
 * content, dates, counters, a praise flag and two thumbnail paths. Every field is public and each
 * setter stores its argument unchanged, so the object is a plain data carrier filled one field at
 * a time.
 */
package com.obdeno.mdschool.model.school;

/**
 * 描述:话题实体类
 * 
 */
public class TopicContent {

	// 圈子主键id
	public String id;
	// 圈子类别id
	public String topicCateGoryId;
	// 话题类别名称
	public String topicCateGoryName;
	// 标题
	public String title;
	// 帖子发布人id
	public String author;
	// 关注的人的昵称
	public String nickName;
	// 性别
	public String sex;
	// 年龄
	public String age;
	// 大图路径
	public String userBigPicPath;
	// 小图路径
	public String userSmallPath;
	// 话题内容
	public String msgContent;
	// 发布日期（上传时间）
	public String publishDate;
	/**
	 * Read, reply and praise counts are all strings, so comparing or incrementing any of them
	 * needs a parse to a number first.
	 */
	public String readTimes;// 阅读次数
	// 回复数量
	public String commNum;
	// 点赞数量
	public String chanNum;
	// 点赞的标识
	public String praFlag;
	// 显示日期描述
	public String showDate;
	//缩略图大图
	public String pBigPicPath;
	//缩略图小图
	public String pSmallPath;
	
	/**
	 * These setter names keep the lowercase p after set, so setpBigPicPath and setpSmallPath, not
	 * setPBigPicPath, are the names to call.
	 */
	public void setpBigPicPath(String pBigPicPath) {
		this.pBigPicPath = pBigPicPath;
	}

	public void setpSmallPath(String pSmallPath) {
		this.pSmallPath = pSmallPath;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public void setTopicCateGoryId(String topicCateGoryId) {
		this.topicCateGoryId = topicCateGoryId;
	}

	public void setTopicCateGoryName(String topicCateGoryName) {
		this.topicCateGoryName = topicCateGoryName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setUserBigPicPath(String userBigPicPath) {
		this.userBigPicPath = userBigPicPath;
	}

	public void setUserSmallPath(String userSmallPath) {
		this.userSmallPath = userSmallPath;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setReadTimes(String readTimes) {
		this.readTimes = readTimes;
	}

	public void setCommNum(String commNum) {
		this.commNum = commNum;
	}

	public void setChanNum(String chanNum) {
		this.chanNum = chanNum;
	}

	/**
	 * Any string is accepted; this class does not define which values mean praised.
	 */
	public void setPraFlag(String praFlag) {
		this.praFlag = praFlag;
	}

	public void setShowDate(String showDate) {
		this.showDate = showDate;
	}

}
