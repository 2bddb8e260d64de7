/*
 * Holds one day's summary for a user: run and work duration, steps and distance, sleep minutes,
 * time zone and power, each kept as a String with no parsing or checks. Getters and setters only
 * store and return the fields. toString joins most of them into one bracketed key=value line, and
 * clone builds an independent DaySynopic by copying fields through the setters.
 */
package com.mimetra.band.dto;

/**
 * 日统计摘要信息(日报要显示的运动数据在本数据中提取)。
 * 
 */
public class DaySynopic
{
	/** 记录ID */
	private String record_id;
	/** 所属用户 */
	private String user_id;
	
	/**
	 * 本条记录归属的运动开始日期。
	 */
	private String data_date;
	/**
	 * 本条记录归属的运动开始日期（字符串形式）。
	 */
	private String data_date2;

	/** 跑数据-时长 */
	private String run_duration;
	/** 跑数据-步数 */
	private String run_step;
	/** 跑数据-距离 */
	private String run_distance;
	
	/**
	 * Creation time of the record, stored as given. clone copies it, so a copied summary keeps the
	 * original's creation time.
	 */
	private String create_time;
	
	/** 工作铭细-时长 */
	private String work_duration;
	/** 工作铭细-步数 */
	private String work_step;
	/** 工作铭细-距离 */
	private String work_distance;

	public String getRecord_id()
	{
		return record_id;
	}
	
	public String getData_date()
	{
		return data_date;
	}

	public void setData_date(String data_date)
	{
		this.data_date = data_date;
	}

	public String getData_date2()
	{
		return data_date2;
	}

	public void setData_date2(String data_date2)
	{
		this.data_date2 = data_date2;
	}

	public void setRecord_id(String record_id)
	{
		this.record_id = record_id;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}

	public String getRun_duration()
	{
		return run_duration;
	}
	public void setRun_duration(String run_duration)
	{
		this.run_duration = run_duration;
	}
	public String getRun_step()
	{
		return run_step;
	}
	public void setRun_step(String run_step)
	{
		this.run_step = run_step;
	}
	public String getRun_distance()
	{
		return run_distance;
	}
	public void setRun_distance(String run_distance)
	{
		this.run_distance = run_distance;
	}
	public String getCreate_time()
	{
		return create_time;
	}
	public void setCreate_time(String create_time)
	{
		this.create_time = create_time;
	}
	public String getWork_duration()
	{
		return work_duration;
	}
	public void setWork_duration(String work_duration)
	{
		this.work_duration = work_duration;
	}
	public String getWork_step()
	{
		return work_step;
	}
	public void setWork_step(String work_step)
	{
		this.work_step = work_step;
	}
	public String getWork_distance()
	{
		return work_distance;
	}
	public void setWork_distance(String work_distance)
	{
		this.work_distance = work_distance;
	}

	
	//***************************************睡眠start********************************************
	private String sleepMinute;
	/**
	 * Stored apart from sleepMinute. Renaming this field also means renaming its getter and
	 * setter, which carry the same spelling.
	 */
	private String deepSleepMiute;
	
	public String getSleepMinute()
	{
		return sleepMinute;
	}

	public void setSleepMinute(String sleepMinute)
	{
		this.sleepMinute = sleepMinute;
	}

	public String getDeepSleepMiute()
	{
		return deepSleepMiute;
	}

	public void setDeepSleepMiute(String deepSleepMiute)
	{
		this.deepSleepMiute = deepSleepMiute;
	}
	//***************************************睡眠end********************************************

	private String time_zone;
	
	public String getTime_zone()
	{
		return time_zone;
	}

	public void setTime_zone(String time_zone)
	{
		this.time_zone = time_zone;
	}
	
	/**
	 * Stored as a plain String, with no unit or range check.
	 */
	private String power;
	
	public String getPower()
	{
		return power;
	}

	public void setPower(String power)
	{
		this.power = power;
	}
	
	
	
	/**
	 * Built by string concatenation, so null fields print as the text null; a fresh object gives
	 * [data_date=null,data_date2=null,...].
	 */
	@Override
	public String toString()
	{
		return "[data_date=" + data_date + ",data_date2=" + data_date2 + ",record_id=" + record_id + ",user_id=" + user_id
				+ ",run_duration=" + run_duration + ",run_step=" + run_step + ",run_distance=" + run_distance
				+ ",create_time=" + create_time + ",work_duration=" + work_duration + ",work_step=" + work_step
				+ ",work_distance=" + work_distance + ",sleepMinute=" + sleepMinute+ ",deepSleepMiute=" + deepSleepMiute + "]";
	}




	/**
	 * Creates the copy with new instead of super.clone, so the class needs no Cloneable and the
	 * method throws no CloneNotSupportedException. The copy shares the same String references,
	 * which is enough because String is immutable. A field added to the class reaches the copy
	 * only if a setter call for it is added here.
	 */
	@Override
	public DaySynopic clone()
	{
		DaySynopic d = new DaySynopic();
		d.setRecord_id(this.record_id);
		d.setUser_id(this.user_id);
		d.setRun_duration(this.run_duration);
		d.setRun_step(this.run_step);
		d.setRun_distance(this.run_distance);
		d.setCreate_time(this.create_time);
		d.setWork_duration(this.work_duration);
		d.setWork_step(this.work_step);
		d.setWork_distance(this.work_distance);
		
		d.setData_date(this.data_date);
		d.setData_date2(this.data_date2);
		
		d.setSleepMinute(this.sleepMinute);
		d.setDeepSleepMiute(this.deepSleepMiute);
		
		return d;
	}
	
}
