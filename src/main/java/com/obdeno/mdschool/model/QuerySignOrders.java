/*
 * One class models every record in the order query result. The same type serves as an activity,
 * venue, coach or payment line, and also as the container that holds lists of those records.
 * Fields that do not apply to a given record stay null. The lists are read through
 * getActivityEntityList, getVenueEntityList, getCoachEntityList and getPayOrderMxlist, and each
 * element is again a QuerySignOrders. The isSelect field holds a per-record selection flag.
 */
package com.obdeno.mdschool.model;

import com.obdeno.mdschool.model.base.BaseModel;

import java.util.List;

/**
 * 查询报名订单数据
 */
public class QuerySignOrders extends BaseModel{

	private static final long serialVersionUID = 1L;

	/**
	 * Activity fields are all plain strings, including updateDate, so no date parsing or
	 * validation happens in this class.
	 */
	private String actId;//活动Id
	private String actSmallPicPath;//活动图片小路径
	private String actName;//活动名
	private String sportType;//活动类型
	private String updateDate;//活动报名或修改的日期
	
	/**
	 * Venue fields are filled when a record describes a venue; otherwise they stay null.
	 */
	private String venueId;
	private String venueSmallPicPath;
	private String veName;
	
	private String sportTypeList;//体育项目类型
	
	/**
	 * Coach fields, stored as plain strings like the others.
	 */
	private String coachId;
	private String coachSmallPicPath;
	private String coachName;
	private String sex;//男 或女
	private String orderVenId;//订单Id
	private String goodName;//商品名称
	
	/**
	 * bigpicPath and smallpicPath, with a lowercase p, are separate fields from venueBigPicPath
	 * and smallPicPath declared further down, so each name has its own field and accessor.
	 */
	private String bigpicPath;//图片大路径
	private String smallpicPath;//图片小路径
	
	private String orgCode;//体育场馆Id
	
	/**
	 * All four lists hold this same type, which lets one object carry nested records of any kind;
	 * each list stays null until its setter runs.
	 */
	private List<QuerySignOrders> activityEntityList;//活动List,发起的活动
	private List<QuerySignOrders> venueEntityList;
	private List<QuerySignOrders> coachEntityList;
	private List<QuerySignOrders> payOrderMxlist;
	
	/**
	 * A single nested record of this same type; it is null until setLoginInfoEntity is called.
	 */
	private QuerySignOrders loginInfoEntity;
	
	/**
	 * Starts false and changes only through setSelect.
	 */
	private boolean isSelect = false;//是否选择
	
	private String userId;
	private String nickname;
	
	private String bookId;//预订Id
	private String itoll;
	
	private String venueBigPicPath;
	
	private String subBookId;//时间段Id
	/**
	 * Distinct from smallpicPath above despite the near-identical name: getSmallPicPath and
	 * getSmallpicPath read different fields, so the accessor must match the key that was filled.
	 */
	private String smallPicPath;
	
	
		
	public String getUserId() {
		return userId;
	}
	
	public String getSubBookId() {
		return subBookId;
	}

	public void setSubBookId(String subBookId) {
		this.subBookId = subBookId;
	}

	public String getSmallPicPath() {
		return smallPicPath;
	}

	public void setSmallPicPath(String smallPicPath) {
		this.smallPicPath = smallPicPath;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * object; the same holds for the other list getters.
	 */
	public List<QuerySignOrders> getPayOrderMxlist() {
		return payOrderMxlist;
	}
	public void setPayOrderMxlist(List<QuerySignOrders> payOrderMxlist) {
		this.payOrderMxlist = payOrderMxlist;
	}
	public String getItoll() {
		return itoll;
	}
	public void setItoll(String itoll) {
		this.itoll = itoll;
	}
	public String getBookId() {
		return bookId;
	}
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
	public String getVenueBigPicPath() {
		return venueBigPicPath;
	}
	public void setVenueBigPicPath(String venueBigPicPath) {
		this.venueBigPicPath = venueBigPicPath;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public String getOrderVenId() {
		return orderVenId;
	}
	public void setOrderVenId(String orderVenId) {
		this.orderVenId = orderVenId;
	}

	public String getGoodName() {
		return goodName;
	}
	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public QuerySignOrders getLoginInfoEntity() {
		return loginInfoEntity;
	}
	public void setLoginInfoEntity(QuerySignOrders loginInfoEntity) {
		this.loginInfoEntity = loginInfoEntity;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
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
	
	/**
	 * Returns null when no activity list was set, so callers must check before iterating.
	 */
	public List<QuerySignOrders> getActivityEntityList() {
		return activityEntityList;
	}
	public void setActivityEntityList(List<QuerySignOrders> activityEntityList) {
		this.activityEntityList = activityEntityList;
	}
	public List<QuerySignOrders> getVenueEntityList() {
		return venueEntityList;
	}
	public void setVenueEntityList(List<QuerySignOrders> venueEntityList) {
		this.venueEntityList = venueEntityList;
	}
	
	public List<QuerySignOrders> getCoachEntityList() {
		return coachEntityList;
	}
	public void setCoachEntityList(List<QuerySignOrders> coachEntityList) {
		this.coachEntityList = coachEntityList;
	}
	public String getActId() {
		return actId;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	public String getActSmallPicPath() {
		return actSmallPicPath;
	}
	public void setActSmallPicPath(String actSmallPicPath) {
		this.actSmallPicPath = actSmallPicPath;
	}
	public String getActName() {
		return actName;
	}
	public void setActName(String actName) {
		this.actName = actName;
	}
	public String getSportType() {
		return sportType;
	}
	public void setSportType(String sportType) {
		this.sportType = sportType;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getVenueId() {
		return venueId;
	}
	public void setVenueId(String venueId) {
		this.venueId = venueId;
	}
	public String getVenueSmallPicPath() {
		return venueSmallPicPath;
	}
	public void setVenueSmallPicPath(String venueSmallPicPath) {
		this.venueSmallPicPath = venueSmallPicPath;
	}
	public String getVeName() {
		return veName;
	}
	public void setVeName(String veName) {
		this.veName = veName;
	}
	public String getSportTypeList() {
		return sportTypeList;
	}
	public void setSportTypeList(String sportTypeList) {
		this.sportTypeList = sportTypeList;
	}
	public String getCoachId() {
		return coachId;
	}
	public void setCoachId(String coachId) {
		this.coachId = coachId;
	}
	public String getCoachSmallPicPath() {
		return coachSmallPicPath;
	}
	public void setCoachSmallPicPath(String coachSmallPicPath) {
		this.coachSmallPicPath = coachSmallPicPath;
	}
	public String getCoachName() {
		return coachName;
	}
	public void setCoachName(String coachName) {
		this.coachName = coachName;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	/**
	 * Static accessor for the serial version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
