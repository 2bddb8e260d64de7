/*
 * Serializable result of a ranking request that bundles several views at once. It carries the city
 * and club lists (CityAvg, CityPer, ClubAvg, ClubPer, ClubNum), a self entry, a first entry and a
 * full StepRankBean list, plus menus, a user id, counts and the ranking and time type strings.
 * Each field is independent, and nothing here ties the lists to rankingType or time_type, so which
 * lists hold data depends only on what was set.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子-排名请求返回模型
 */
public class StepRankingModel implements Serializable {
	private static final long serialVersionUID = -301400362270290010L;
	
	private String cityName;
	
	/**
	 * Counts are kept as Strings here and in user_num, so they need parsing before any arithmetic.
	 */
	private String clubCount;
	
	private String user_num;
	
	private List<CityAvg> city_avg;

	private List<CityPer> city_per;

	private List<ClubAvg> club_avg;

	private List<ClubPer> club_per;

	private List<ClubNum> club_num;

	/**
	 * Free text with no allowed values checked here; the same holds for time_type.
	 */
	private String rankingType;

	private String time_type;

	/**
	 * self and first are references separate from list; this class does not check whether they
	 * also appear in it.
	 */
	private StepRankBean self;

	private StepRankBean first;

	private List<StepRankBean> list;
	
	private List<MenuModel> menus;
	
	private String userId;

	public List<MenuModel> getMenus() {
		return menus;
	}

	public void setMenus(List<MenuModel> menus) {
		this.menus = menus;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getClubCount() {
		return clubCount;
	}

	public void setClubCount(String clubCount) {
		this.clubCount = clubCount;
	}

	public String getUser_num() {
		return user_num;
	}

	public void setUser_num(String user_num) {
		this.user_num = user_num;
	}

	public String getTime_type() {
		return time_type;
	}

	public void setTime_type(String time_type) {
		this.time_type = time_type;
	}

	public String getRankingType() {
		return rankingType;
	}

	public void setRankingType(String rankingType) {
		this.rankingType = rankingType;
	}

	public StepRankBean getSelf() {
		return self;
	}

	public void setSelf(StepRankBean self) {
		this.self = self;
	}

	public StepRankBean getFirst() {
		return first;
	}

	public void setFirst(StepRankBean first) {
		this.first = first;
	}

	public List<StepRankBean> getList() {
		return list;
	}

	public void setList(List<StepRankBean> list) {
		this.list = list;
	}

	public List<CityAvg> getCity_avg() {
		return city_avg;
	}

	public void setCity_avg(List<CityAvg> city_avg) {
		this.city_avg = city_avg;
	}

	public List<CityPer> getCity_per() {
		return city_per;
	}

	public void setCity_per(List<CityPer> city_per) {
		this.city_per = city_per;
	}

	public List<ClubAvg> getClub_avg() {
		return club_avg;
	}

	public void setClub_avg(List<ClubAvg> club_avg) {
		this.club_avg = club_avg;
	}

	public List<ClubPer> getClub_per() {
		return club_per;
	}

	public void setClub_per(List<ClubPer> club_per) {
		this.club_per = club_per;
	}

	public List<ClubNum> getClub_num() {
		return club_num;
	}

	public void setClub_num(List<ClubNum> club_num) {
		this.club_num = club_num;
	}
}
