/*
 * Describes an app update record: creation time, upgrade picture path, current version number,
 * device type, download path, id, remark, upgrade flag, version name and version string. Some
 * fields are declared after the first accessors, which Java allows because field order does not
 * affect methods. Each accessor stores or returns its field unchanged, with no checks.
 */
package com.obdeno.mdschool.model.login;

import com.obdeno.mdschool.model.base.BaseModel;

/**
* @ClassName: UpdateApp
* @Description: 更新Entity
*/
public class UpdateApp extends BaseModel {

	private String createTime;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpPicPath() {
		return upPicPath;
	}

	public void setUpPicPath(String upPicPath) {
		this.upPicPath = upPicPath;
	}

	private String upPicPath;
	/**
	 * curVersion is the only double here. As a double, 1.10 and 1.1 are the same value, and both
	 * are below 1.9.
	 */
	private double curVersion;// 当前版本号
	private String deviceType;// 设备型号 终端类型(1:ios,2:android)
	private String downloadpath;// 下载路径:
	private String id;// ID
	private String remark;// 备注:
	/**
	 * upgradeFlag is a String, so a check against it compares text such as "1" rather than a
	 * number, and other values are not rejected here.
	 */
	private String upgradeFlag;// 更新标志 （1：有版本升级，0：无版本升级）
	private String versionName;// 当前(最新)版本名称
	private String versionPlug;// 版本号

	/**
	 * Returns 0.0 when never set, because a double field defaults to zero rather than null.
	 */
	public double getCurVersion() {
		return curVersion;
	}

	public void setCurVersion(double curVersion) {
		this.curVersion = curVersion;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDownloadpath() {
		return downloadpath;
	}

	public void setDownloadpath(String downloadpath) {
		this.downloadpath = downloadpath;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getUpgradeFlag() {
		return upgradeFlag;
	}

	public void setUpgradeFlag(String upgradeFlag) {
		this.upgradeFlag = upgradeFlag;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	/**
	 * versionPlug is kept as text, separate from the numeric curVersion; nothing here keeps the
	 * two consistent.
	 */
	public String getVersionPlug() {
		return versionPlug;
	}

	public void setVersionPlug(String versionPlug) {
		this.versionPlug = versionPlug;
	}

}
