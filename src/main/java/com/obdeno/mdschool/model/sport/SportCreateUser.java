/*
 * Holds details about the person who created an activity, as text: nickname, sex, age, mobile,
 * follow count, profile images, title icon, creator ID, creation time, activity count, tags and
 * sport project, plus whether the viewer follows or has joined. Every field is private, and all
 * values, including age and counts, are Strings. The accessors only assign or return a value, with
 * no checks.
 */
package com.obdeno.mdschool.model.sport;

import java.io.Serializable;

public class SportCreateUser implements Serializable{
private static final long serialVersionUID = 1L;

    /**
     * 创建者昵称
     */
    private String nickName;
    /**
     * 性别
     */
    private String sex;
    /**
     * 年龄
     */
    private String age;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 关注数
     */
    private String attentionNum;
    /**
     *    个人大图路径
     */
    private String userBigPicPath;
    
    /**
     *个人小图路径
     */
    private String userSmallPicPath;
    
    /**
     * isAttention and isJoin carry no doc; they are plain text here, and this class defines no
     * codes for them.
     */
    private String isAttention;
    
    private String isJoin;
    
    public String getSex() {
        return sex;
    }
    public void setSex(String sex) {
        this.sex = sex;
    }
    
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getAge() {
        return age;
    }
    public void setAge(String age) {
        this.age = age;
    }
    public String getMobile() {
        return mobile;
    }
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    
    public String getAttentionNum() {
        return attentionNum;
    }
    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }
    public String getUserBigPicPath() {
        return userBigPicPath;
    }
    public void setUserBigPicPath(String userBigPicPath) {
        this.userBigPicPath = userBigPicPath;
    }
    public String getUserSmallPicPath() {
        return userSmallPicPath;
    }
    public void setUserSmallPicPath(String userSmallPicPath) {
        this.userSmallPicPath = userSmallPicPath;
    }
    public String getIsAttention() {
        return isAttention;
    }
    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
    public String getIsJoin() {
        return isJoin;
    }
    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }
    /**
	 * 头衔图标
	 */
	private String	levelIcon;
	/**
	 * From levelIcon on, fields are declared between groups of accessors rather than at the top;
	 * declaration order has no effect in Java.
	 */
	public String getLevelIcon() {
		return levelIcon;
	}
	public void setLevelIcon(String levelIcon) {
		this.levelIcon = levelIcon;
	}
	/**
	 * 创建者用户ID
	 */
	private String	createUser;
	/**
	 * 创建时间
	 */
	private String	createDate;
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	/**
	 * 活动数目
	 */
	private String	activityNum;
	/**
	 * 标签
	 */
	private String hobbyProname;
	/**
	 * This activityNum is a field of its own, separate from Sport.activityNum; a value set on one
	 * is never copied to the other.
	 */
	public String getActivityNum() {
		return activityNum;
	}
	public void setActivityNum(String activityNum) {
		this.activityNum = activityNum;
	}
	public String getHobbyProname() {
		return hobbyProname;
	}
	public void setHobbyProname(String hobbyProname) {
		this.hobbyProname = hobbyProname;
	}
	
	/**
	 * sportproject has no doc and, like hobbyProname, is kept as a single string with no splitting
	 * or parsing.
	 */
	private String sportproject;
	public String getSportproject() {
		return sportproject;
	}
	public void setSportproject(String sportproject) {
		this.sportproject = sportproject;
	}
    
}
