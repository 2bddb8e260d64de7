/*
 * Holds the profile returned by login. It covers identity and student fields, coded profile
 * choices with their display names, a signature, a hobby, picture and QR picture paths, and
 * account data such as mobile, password, height, weight, age and sex. Almost every accessor stores
 * or returns one field unchanged. isEmpty is the one method with logic: it reports whether the
 * password is null or zero-length. The class can also hold another LoginEntity in its own
 * loginEntity field, and LoginEntityList wraps an instance of it.
 */
package com.obdeno.mdschool.model.login;

import android.text.TextUtils;

import com.obdeno.mdschool.model.base.BaseModel;

/**
 * @ClassName: LoginEntity
 * @Description: 登录结果实体信息
 */
public class LoginEntity extends BaseModel {

	private static final long serialVersionUID = 1L;
	/**
	 * Refers to its own type, so one entity can nest a second LoginEntity. The getter returns null
	 * until setLoginEntity runs, unlike LoginEntityList's getter, which creates one on demand.
	 */
	private LoginEntity loginEntity;
	private String loginId;
	private String stuName;
	private String stuNo;
	private String campus;
	private String collegeNo;
	private String authType;
	/**
	 * conStell, sexUality and the three hobby fields each pair with a matching ...Name field
	 * below. The class does not link a code to its name, so setting one leaves the other as it
	 * was.
	 */
	private String conStell;
	private String sexUality;
	private String movieHobby;
	private String musicHobby;
	private String storyHobby;
	/**
	 * The name fields are set on their own; for example, changing conStell does not update
	 * conStellName.
	 */
	private String conStellName;
	private String sexUalityName;
	private String movieHobbyName;
	private String musicHobbyName;
	private String storyHobbyName;
	/**
	 * 现用户信息字段
	 * 
	 */
	private String signature;
	private String hobby;

	/**
	 * bigpicPath and smallpicPath hold one pair of picture paths and the qr fields below hold
	 * another pair; each of the four is set independently.
	 */
	private String bigpicPath;
	private String smallpicPath;
	private String qrbigpicPath;
	private String qrsmallpicPath;
	/**
	 * 用户信息字段
	 */
	private String userId;// 用户号
	private String userType;// 用户类型
	private String nickname;// 用户昵称
	private String mobile;// 手机号
	/**
	 * Stored and returned as given, with no transformation in this class.
	 */
	private String password;// 密码
	/**
	 * height, age and sex are strings like the weight field, so any numeric check on them needs
	 * parsing first.
	 */
	private String height;
	private String weight;// 体重
	private String age;
	private String sex;
	private String hdnumber;// 嗨动号

	public LoginEntity getLoginEntity() {
		return loginEntity;
	}

	public void setLoginEntity(LoginEntity loginEntity) {
		this.loginEntity = loginEntity;
	}

	public String getConStellName() {
		return conStellName;
	}

	public void setConStellName(String conStellName) {
		this.conStellName = conStellName;
	}

	public String getSexUalityName() {
		return sexUalityName;
	}

	public void setSexUalityName(String sexUalityName) {
		this.sexUalityName = sexUalityName;
	}

	public String getMovieHobbyName() {
		return movieHobbyName;
	}

	public void setMovieHobbyName(String movieHobbyName) {
		this.movieHobbyName = movieHobbyName;
	}

	public String getMusicHobbyName() {
		return musicHobbyName;
	}

	public void setMusicHobbyName(String musicHobbyName) {
		this.musicHobbyName = musicHobbyName;
	}

	public String getStoryHobbyName() {
		return storyHobbyName;
	}

	public void setStoryHobbyName(String storyHobbyName) {
		this.storyHobbyName = storyHobbyName;
	}

	public String getConStell() {
		return conStell;
	}

	public void setConStell(String conStell) {
		this.conStell = conStell;
	}

	public String getSexUality() {
		return sexUality;
	}

	public void setSexUality(String sexUality) {
		this.sexUality = sexUality;
	}

	public String getMovieHobby() {
		return movieHobby;
	}

	public void setMovieHobby(String movieHobby) {
		this.movieHobby = movieHobby;
	}

	public String getMusicHobby() {
		return musicHobby;
	}

	public void setMusicHobby(String musicHobby) {
		this.musicHobby = musicHobby;
	}

	public String getStoryHobby() {
		return storyHobby;
	}

	public void setStoryHobby(String storyHobby) {
		this.storyHobby = storyHobby;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * Uses Android's TextUtils.isEmpty, which is true for a null or zero-length password: "" gives
	 * true and "abc" gives false. A whitespace-only password such as " " counts as non-empty. Only
	 * the password is checked, so a profile with every other field set still reports empty if the
	 * password is missing.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(password);
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getQrbigpicPath() {
		return qrbigpicPath;
	}

	public void setQrbigpicPath(String qrbigpicPath) {
		this.qrbigpicPath = qrbigpicPath;
	}

	public String getQrsmallpicPath() {
		return qrsmallpicPath;
	}

	public void setQrsmallpicPath(String qrsmallpicPath) {
		this.qrsmallpicPath = qrsmallpicPath;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getBigpicPath() {
		return bigpicPath;
	}

	public void setBigpicPath(String bigpicPath) {
		this.bigpicPath = bigpicPath;
	}

	public String getSmallpicPath() {
		return smallpicPath;
	}

	public void setSmallpicPath(String smallpicPath) {
		this.smallpicPath = smallpicPath;
	}

	public String getHdnumber() {
		return hdnumber;
	}

	public void setHdnumber(String hdnumber) {
		this.hdnumber = hdnumber;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * Static; returns the constant 1 regardless of instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public String getCampus() {
		return campus;
	}

	public void setCampus(String campus) {
		this.campus = campus;
	}

	public String getCollegeNo() {
		return collegeNo;
	}

	public void setCollegeNo(String collegeNo) {
		this.collegeNo = collegeNo;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public String getStuNo() {
		return stuNo;
	}

	public void setStuNo(String stuNo) {
		this.stuNo = stuNo;
	}

}
