/*
 * Holds one appointment record from search results as strings: ids, subject, anonymity flag and
 * id, status, dates, sex and two avatar paths. Fields are private behind getters and setters that
 * pass values through without checks, so the formats noted beside the fields are not enforced
 * here.
 */
package com.obdeno.mdschool.model.search;

public class SportEntity {

    private String appointId;//联动ID
    private String subject;//约会主题
    /**
     * Since the flag is a string, a check must compare text such as 1, and values other than 0 or
     * 1 are stored as given.
     */
    private String isAnony;//是否匿名(0：否 1：是)
    private String anonyId;//匿名对应ID
    /**
     * The setter accepts any string; nothing here limits the value to the four listed states.
     */
    private String appointStatus;//约会状态(1,2,3,4)
    private String appointUserId;//预约人id
    /**
     * Both date fields are strings with no format set here, so any ordering or parsing must be
     * done by the reader.
     */
    private String appointDate;//约定时间
    private String createDate;//创建时间
    private String sex;
    private String userbigPath;
    private String usersmallPath;

    public String getAppointId() {
        return appointId;
    }

    public void setAppointId(String appointId) {
        this.appointId = appointId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getIsAnony() {
        return isAnony;
    }

    public void setIsAnony(String isAnony) {
        this.isAnony = isAnony;
    }

    public String getAnonyId() {
        return anonyId;
    }

    public void setAnonyId(String anonyId) {
        this.anonyId = anonyId;
    }

    public String getAppointStatus() {
        return appointStatus;
    }

    public void setAppointStatus(String appointStatus) {
        this.appointStatus = appointStatus;
    }

    public String getAppointUserId() {
        return appointUserId;
    }

    public void setAppointUserId(String appointUserId) {
        this.appointUserId = appointUserId;
    }

    public String getAppointDate() {
        return appointDate;
    }

    public void setAppointDate(String appointDate) {
        this.appointDate = appointDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserbigPath() {
        return userbigPath;
    }

    public void setUserbigPath(String userbigPath) {
        this.userbigPath = userbigPath;
    }

    public String getUsersmallPath() {
        return usersmallPath;
    }

    public void setUsersmallPath(String usersmallPath) {
        this.usersmallPath = usersmallPath;
    }
}
