package com.obdeno.meetwalk.db;

/** One row of the step table, as the day, week and month queries return it. */
public class StepsBean {
	private String userid;
	private String currenttime;
	private int steps;
	private int year;
	private int month;
	private int week;
	private int hour;

	public void setUserid(String userid) { this.userid = userid; }
	public String getCurrenttime() { return currenttime; }
	public void setCurrenttime(String currenttime) { this.currenttime = currenttime; }
	public int getSteps() { return steps; }
	public void setSteps(int steps) { this.steps = steps; }
	public void setYear(int year) { this.year = year; }
	public void setMonth(int month) { this.month = month; }
	public void setWeek(int week) { this.week = week; }
	public void setHour(int hour) { this.hour = hour; }
}
