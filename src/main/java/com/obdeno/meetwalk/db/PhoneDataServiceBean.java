/*
 * Serializable holder for one set of activity figures and ranking values. Every field, numbers
 * included, is kept as a String and passed through its accessors without checks or conversion.
 */
package com.obdeno.meetwalk.db;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field then makes older serialized copies unreadable.
 */
public class PhoneDataServiceBean implements Serializable{
	private String user_num;
	private String steps;
	private String mileage;
	private String kcal;
	private String start_place;
	private String comp_distance;
	private String defeat;
	private String comp_energy;
	private String service_time;
	private String rank_no;
	public String getRank_no() {
		return rank_no;
	}
	public void setRank_no(String rank_no) {
		this.rank_no = rank_no;
	}
	public String getUser_num() {
		return user_num;
	}
	public void setUser_num(String user_num) {
		this.user_num = user_num;
	}
	public String getDefeat() {
		return defeat;
	}
	public void setDefeat(String defeat) {
		this.defeat = defeat;
	}
	public String getSteps() {
		return steps;
	}
	public void setSteps(String steps) {
		this.steps = steps;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getKcal() {
		return kcal;
	}
	public void setKcal(String kcal) {
		this.kcal = kcal;
	}
	public String getStart_place() {
		return start_place;
	}
	public void setStart_place(String start_place) {
		this.start_place = start_place;
	}
	public String getComp_distance() {
		return comp_distance;
	}
	public void setComp_distance(String comp_distance) {
		this.comp_distance = comp_distance;
	}
	public String getComp_energy() {
		return comp_energy;
	}
	public void setComp_energy(String comp_energy) {
		this.comp_energy = comp_energy;
	}
	public String getService_time() {
		return service_time;
	}
	public void setService_time(String service_time) {
		this.service_time = service_time;
	}
}
