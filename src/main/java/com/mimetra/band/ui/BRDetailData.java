/*
 * Holds one activity or sleep segment, with its start and length counted in 30-second slots, where
 * a day is 2880 slots. It can be built from raw fields, from absolute slot numbers that are split
 * into a day index and an in-day offset, or from a device sport record. For a device record, the
 * second-based timestamps are shifted by the default zone's raw offset before they are converted
 * to slots. getStart and getEnd rebuild the absolute slots, and getDayTime turns a slot back into
 * text.
 */
package com.mimetra.band.ui;

import com.mimetra.band.sleep.DLPSportData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class BRDetailData {
	public static final int STATE_IDLE = 0;
	public static final int STATE_WALKING = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_SLEEP_ACTIVE = 3;
	public static final int STATE_SLEEP_LIGHT = 4;
	public static final int STATE_SLEEP_DEEP = 5;
	public static final int STATE_REAL_IDLE = 6;

	/**
	 * The transient fields, including the two fractional parts, are skipped by default Java
	 * serialization, so they come back as 0 or false after deserialization.
	 */
	private transient int dayIndex;
	private transient boolean isSleep;
	private int state;
	private int begin;// 当天内的偏移，以30秒为单位
	private int duration;// 持续时长，以30秒为单位
	private int steps;// 步数
	private int distance;// 距离
	
	/**
	 * “步数”的“小数部分”
	 */
	private transient int stepsPart;
	/**
	 * “距离”的“小数部分”
	 */
	private transient int distancePart;

	public BRDetailData(int dayIndex, boolean isSleep, int state, int begin,
			int duration, int steps, int distance) {
		this.dayIndex = dayIndex;
		this.isSleep = isSleep;
		this.state = state;
		this.begin = begin;
		this.duration = duration;
		this.steps = steps;
		this.distance = distance;
	}
	// 构造方法 1
	public BRDetailData(int start, int end, int state, boolean isSleep,
			int steps, int distance) {
		// 2880 slots of 30 seconds make 24 hours; for example, start 3000 gives dayIndex 1 and
		// begin 120, which is 01:00 on that day.
		this.dayIndex = start / 2880;
		this.begin = start % 2880;
		this.duration = end - start;
		this.state = state;
		this.isSleep = isSleep;
		this.steps = steps;
		this.distance = distance;
	}
	// 构造方法 2
	public BRDetailData() {
	}

	/**
	 * 由手环SDK得到的运动数据构建
	 * @param s
	 */
	public BRDetailData(DLPSportData s) {
		// 标识是否是睡眠，true表示是，false表示运动
		boolean isSleep = true;
		int state = s.getState();
		// Only states 4 (light) and 5 (deep) keep isSleep true; every other state, including 3
		// (sleep active), is marked false, and the state value passes through unchanged.
		if (s.getState() == BRDetailData.STATE_SLEEP_LIGHT) {
			state = BRDetailData.STATE_SLEEP_LIGHT;
		} else if (s.getState() == BRDetailData.STATE_SLEEP_DEEP) {
			state = BRDetailData.STATE_SLEEP_DEEP;
		} else if (s.getState() == BRDetailData.STATE_SLEEP_ACTIVE) {
			state = BRDetailData.STATE_SLEEP_ACTIVE;
			isSleep = false;
		} else if (s.getState() == BRDetailData.STATE_REAL_IDLE) {// 静止状态
			state = BRDetailData.STATE_REAL_IDLE;
			isSleep = false;
		} else {
			isSleep = false;
		}
		// 运动数据的时间戳
		long durations = s.getBegin();
		// 时区处理：加上本地时区偏差（秒）
		int localZoneoffset = TimeZone.getDefault().getRawOffset();
		// getRawOffset is in milliseconds and excludes daylight saving, so local slots drift by an
		// hour while DST is in effect.
		durations += localZoneoffset / 1000;

		// 转换成30秒级
		int time = (int) (durations / 30);

		int endT = s.getEnd();
		durations = endT + localZoneoffset / 1000;
		int endTime = (int) (durations / 30);
		int camatu = time;

		// 步数
		int s1 = s.getSteps();
		// 距离
		int s2 = s.getDistance();

		this.dayIndex = camatu / 2880;
		this.begin = camatu % 2880;
		// The end is floored the same way, so duration is the slot difference rather than the
		// exact seconds divided by 30.
		this.duration = endTime - camatu;
		this.state = state;
		this.isSleep = isSleep;
		this.steps = s1;
		this.distance = s2;
	}

	public int getDistancePart() {
		return distancePart;
	}
	public void setDistancePart(int distancePart) {
		this.distancePart = distancePart;
	}
	public int getStepsPart() {
		return stepsPart;
	}
	public void setStepsPart(int stepsPart) {
		this.stepsPart = stepsPart;
	}

	@Override
	public String toString() {
		return "BRDetailData [begin=" + getDayTime( dayIndex,  begin)+", isSleep="
				+ isSleep + ", state=" + state + ", begin=" + begin
				+ ", duration=" + duration + ", steps=" + steps + ", distance="
				+ distance + ", dayindex=" + dayIndex + "]";
	}
	public int getDayIndex() {
		return dayIndex;
	}
	public void setDayIndex(int dayIndex) {
		this.dayIndex = dayIndex;
	}
	public boolean isSleep() {
		return isSleep;
	}
	public void setSleep(boolean isSleep) {
		this.isSleep = isSleep;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getBegin() {
		return begin;
	}
	public void setBegin(int begin) {
		this.begin = begin;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public int getSteps() {
		return steps;
	}
	public void setSteps(int steps) {
		this.steps = steps;
	}
	public int getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public int getStart()
	{
		// Inverse of the day split; for example, dayIndex 2 with begin 100 gives 5860.
		return dayIndex*2880+begin;
	}
	public int getEnd()
	{
		return dayIndex*2880+begin+duration;
	}
	// 获取某天的某时间
	public String getDayTime(int dayIndex, int begintime) {
		// For example, dayIndex 1 with begin 120 gives 90000 seconds, which is 1970-01-02 01:00:00
		// in GMT.
		Date date = new Date((dayIndex*2880*30+begintime*30) * 1000L);// 这个30要特别注意，不能随便更改。
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		// GMT is used so the zone offset already added in the constructor is not applied a second
		// time.
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		return simpleDateFormat.format(new Date(date.getTime()));
	}

}
