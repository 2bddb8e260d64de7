/*
 * Wraps the login response: a LoginEntity with the user's profile, plus an organization code and
 * school name, an authentication status, a student login id, a password-set flag and a dynamic
 * login key. Only getLoginEntity does more than read a field: when no entity is set, it creates an
 * empty LoginEntity on the first call, so it never returns null.
 */
package com.obdeno.mdschool.model.login;

import com.obdeno.mdschool.model.base.BaseModel;

/**
 * @ClassName: LoginEntityList
 * @Description: 登录Entity
 */
public class LoginEntityList extends BaseModel {

	private static final long serialVersionUID = 1L;
	
	private LoginEntity loginEntity;
	private String orgCode;// 组织代码
	private String orgName;//学校名称
	private String authenStatus;//认证类型
	private String stuLoginId;//学号
	
	/**
	 * isSetPw is a String flag rather than a boolean, and nothing here checks its values.
	 */
	private String isSetPw ;//是否设置了密码
	
	
	private String dynamicKey;//动态登录key
	
	
	

	/**
	 * If the field is null, a fresh LoginEntity is stored and returned, so later calls return that
	 * same object and edits to it persist. After setLoginEntity(null), the next call creates a new
	 * empty one.
	 */
	public LoginEntity getLoginEntity() {
		if (loginEntity == null) {
			loginEntity = new LoginEntity();
		}
		return loginEntity;
	}

	public void setLoginEntity(LoginEntity loginEntity) {
		this.loginEntity = loginEntity;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getAuthenStatus() {
		return authenStatus;
	}

	public void setAuthenStatus(String authenStatus) {
		this.authenStatus = authenStatus;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * Static; returns the constant 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getIsSetPw() {
		return isSetPw;
	}

	public void setIsSetPw(String isSetPw) {
		this.isSetPw = isSetPw;
	}

	public String getStuLoginId() {
		return stuLoginId;
	}

	public void setStuLoginId(String stuLoginId) {
		this.stuLoginId = stuLoginId;
	}

	public String getDynamicKey() {
		return dynamicKey;
	}

	public void setDynamicKey(String dynamicKey) {
		this.dynamicKey = dynamicKey;
	}
	
	

}
