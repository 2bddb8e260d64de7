/*
 * Holds one user's daily sleep, walking and running figures as plain strings, read and written
 * only through paired getters and setters. No setter checks, converts or rejects its argument, so
 * null, empty or non-numeric text is stored as given. Any parsing into counts or durations falls
 * to the code that reads the values. Instances share no state and need no call order.
 */
package com.mimetra.band.ui;

public class HealthDataDay {
/**
 * Like every field here, this reads back as null until its setter runs, because the class never
 * fills it itself.
 */
private String user_id;
private String gotobed_time;// 入睡时间
private String wakeup_time; // 醒来时间
private String deep_sleep_time; // 深睡眠
private String light_sleep_time; // 浅睡眠
private String sleep_count; // 睡眠 分段时间
/**
 * Counts are kept as text, so a caller doing arithmetic must parse them and handle a failed parse.
 */
private String walk_step; // 走步 步数
private String walk_time; // 走步 时长
private String walk_max_time; // 走步 最长 使用时间
private String walk_avg_time; // 走步 平均 时间
private String run_step;    // 跑步 步数
private String run_time;     // 跑步 时长
private String run_count;   // 跑步 次数
public String getUser_id() {
	return user_id;
}
public void setUser_id(String user_id) {
	this.user_id = user_id;
}
public String getGotobed_time() {
	return gotobed_time;
}
public void setGotobed_time(String gotobed_time) {
	this.gotobed_time = gotobed_time;
}
public String getWakeup_time() {
	return wakeup_time;
}
public void setWakeup_time(String wakeup_time) {
	this.wakeup_time = wakeup_time;
}
public String getDeep_sleep_time() {
	return deep_sleep_time;
}
public void setDeep_sleep_time(String deep_sleep_time) {
	this.deep_sleep_time = deep_sleep_time;
}
public String getLight_sleep_time() {
	return light_sleep_time;
}
public void setLight_sleep_time(String light_sleep_time) {
	this.light_sleep_time = light_sleep_time;
}
public String getSleep_count() {
	return sleep_count;
}
public void setSleep_count(String sleep_count) {
	this.sleep_count = sleep_count;
}
public String getWalk_step() {
	return walk_step;
}
public void setWalk_step(String walk_step) {
	this.walk_step = walk_step;
}
public String getWalk_time() {
	return walk_time;
}
public void setWalk_time(String walk_time) {
	this.walk_time = walk_time;
}
public String getWalk_max_time() {
	return walk_max_time;
}
public void setWalk_max_time(String walk_max_time) {
	this.walk_max_time = walk_max_time;
}
public String getWalk_avg_time() {
	return walk_avg_time;
}
public void setWalk_avg_time(String walk_avg_time) {
	this.walk_avg_time = walk_avg_time;
}
public String getRun_step() {
	return run_step;
}
public void setRun_step(String run_step) {
	this.run_step = run_step;
}
public String getRun_time() {
	return run_time;
}
public void setRun_time(String run_time) {
	this.run_time = run_time;
}
public String getRun_count() {
	return run_count;
}
public void setRun_count(String run_count) {
	this.run_count = run_count;
}
/**
 * This reads a field declared near the end of the class, which Java allows because methods may use
 * fields declared later in the body.
 */
public String getWalk_count() {
	return walk_count;
}
public void setWalk_count(String walk_count) {
	this.walk_count = walk_count;
}
public String getRun_max_time() {
	return run_max_time;
}
public void setRun_max_time(String run_max_time) {
	this.run_max_time = run_max_time;
}
public String getRun_avg_time() {
	return run_avg_time;
}
public void setRun_avg_time(String run_avg_time) {
	this.run_avg_time = run_avg_time;
}
public String getCreate_time() {
	return create_time;
}
public void setCreate_time(String create_time) {
	this.create_time = create_time;
}
public String getLocal_data_day() {
	return local_data_day;
}
public void setLocal_data_day(String local_data_day) {
	this.local_data_day = local_data_day;
}
/**
 * These five fields belong with those at the top and are reached only through the accessors above.
 */
private String walk_count; // 走步 次数
private String run_max_time; // 跑步最长时长 
private String run_avg_time; // 跑步平均时长
/**
 * The class stores whatever string it is given here, with no format check.
 */
private String create_time;
private String local_data_day;
}
