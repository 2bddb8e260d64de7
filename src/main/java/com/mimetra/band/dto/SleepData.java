package com.mimetra.band.dto;

/** One day's sleep: light and deep sleep in hours, bed and get-up time in seconds of the day. */
public class SleepData {
	private String date;
	private double sleep;
	private double deepSleep;
	private int gotoBedTime;
	private int getupTime;

	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
	public double getSleep() { return sleep; }
	public void setSleep(double sleep) { this.sleep = sleep; }
	public double getDeepSleep() { return deepSleep; }
	public void setDeepSleep(double deepSleep) { this.deepSleep = deepSleep; }
	public int getGotoBedTime() { return gotoBedTime; }
	public void setGotoBedTime(int gotoBedTime) { this.gotoBedTime = gotoBedTime; }
	public int getGetupTime() { return getupTime; }
	public void setGetupTime(int getupTime) { this.getupTime = getupTime; }
}
