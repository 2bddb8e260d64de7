/*
 * Formatting helpers for display: turning epoch-second timestamps and "yyyy-MM-dd HH:mm" strings
 * into date text, relative elapsed-time text or a start-end range, plus shared Universal Image
 * Loader display presets. The presets are static fields built at class load and registered under
 * string keys in a map by the static block, which imageOptions reads. fix dispatches on a type
 * string to the static time formatters. getInstance lazily creates one shared instance on first
 * call.
 */
package com.obdeno.mdschool.fix;

import android.annotation.SuppressLint;

import com.obdeno.mdschool.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MyValueFix {
	/**
	 * Set on the first getInstance call and reused afterwards.
	 */
	static MyValueFix myValueFix;
	/**
	 * Filled by the static block below; static initializers run in textual order, so the three
	 * presets already exist when they are put here.
	 */
	static Map<String, DisplayImageOptions> imageOptions = new HashMap<String, DisplayImageOptions>();
	/**
	 * Caches on disk only, showing empty_photo both while loading and for an empty URI.
	 */
	public static DisplayImageOptions optionsDefault = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.empty_photo)
			.showImageForEmptyUri(R.drawable.empty_photo)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();

	/**
	 * Shows ic_launcher before loading and caches in memory and on disk.
	 */
	public static DisplayImageOptions optionsRound = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showStubImage(R.drawable.ic_launcher)
			.cacheInMemory() // 内存缓存
			.cacheOnDisc() // sdcard缓存
			.build();

	/**
	 * Same caching as optionsRound, but shows default_head_img before the image loads.
	 */
	public static DisplayImageOptions waterfall = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.empty_photo)
			.showStubImage(R.drawable.default_head_img) // 加载前图片
			.cacheInMemory() // 内存缓存
			.cacheOnDisc() // sdcard缓存
			.build();
	static {
		imageOptions.put("default", optionsDefault);
		imageOptions.put("optionsRound", optionsRound);
		imageOptions.put("waterfall", waterfall);
	}

	public static MyValueFix getInstance() {
		if (myValueFix == null) {
			myValueFix = new MyValueFix();
		}
		return myValueFix;
	}
	
	/**
	 * A null value is returned as is, and unknown types return the value unchanged. For "time" the
	 * value is epoch seconds: 86400 becomes 86400000 ms and is formatted as yyyy-MM-dd in the
	 * device time zone. A non-numeric value for "time" or "neartime" throws NumberFormatException.
	 */
	public Object fix(Object value, String type) {
		if(value == null) value = null;
		else if("time".equals(type)) {
			value = getStandardTime(Long.parseLong(value.toString()) * 1000,"yyyy-MM-dd");
			
		}
		else if("neartime".equals(type)) {
			value = converTime(Long.parseLong(value.toString()));
			
		}else if("mmhh".equals(type)) {
			value = getStandardTime(value.toString(),"yyyy-MM-dd HH:mm");
		}
		return value;
	}

	/**
	 * The timestamp is in seconds while System.currentTimeMillis gives milliseconds, hence the
	 * *1000 and /1000. Example: 9000 s ago is over 3600, so 9000/3600 = 2 hours; exactly 86400 s
	 * is not above a day and yields 24 hours; future times give a negative gap and reach the last
	 * branch.
	 */
	public static String converTime(long timestamp){
		long currentSeconds = System.currentTimeMillis();
		
		long timeGap = (currentSeconds-timestamp*1000)/1000;//与现在时间相差秒数
		String timeStr = null;
		if(timeGap > 24*60*60){//1天以上
			timeStr = timeGap/(24*60*60)+"天前";
		}else if(timeGap > 60*60){//1小时-24小时
			timeStr = timeGap/(60*60)+"小时前";
		}else if(timeGap > 60){//1分钟-59分钟
			timeStr = timeGap/60+"分钟前";
		}else{//1秒钟-59秒钟
			timeStr = "刚刚";
		}
		return timeStr;
	}
	@SuppressLint("SimpleDateFormat")
	public static String getStandardTime(long timestamp,String format){
		SimpleDateFormat sdf = new SimpleDateFormat(format); 
	    Date date = new Date(timestamp); 
	    sdf.format(date); 
	    return sdf.format(date);
	}
	
	/**
	 * Parses with the given pattern and rebuilds the text as month, day, two spaces and
	 * zero-padded HH:mm, for example month 3, day 5 at 9:07 gives "3月5日  09:07". Calendar months
	 * start at 0, hence the +1; a parse failure returns the empty string.
	 */
	public static String getStandardTime(String time,String format){
		String sTime = "";
		SimpleDateFormat f = new SimpleDateFormat(format);
		try {
			Date d = f.parse(time);
			Calendar cal = Calendar.getInstance();
	        cal.setTime(d);
	        String m = null;
	        if(cal.get(Calendar.MINUTE) < 10){
	        	m = "0"+cal.get(Calendar.MINUTE);
	        }else{
	        	m = new StringBuilder(String.valueOf(cal.get(Calendar.MINUTE))).toString();
	        }
	        String h = null;
	        if(cal.get(Calendar.HOUR_OF_DAY) <10){
	        	h = "0"+cal.get(Calendar.HOUR_OF_DAY);
	        }else{
	        	h = new StringBuilder(String.valueOf(cal.get(Calendar.HOUR_OF_DAY))).toString();
	        }
			sTime = (cal.get(Calendar.MONTH)+1)+"月"+cal.get(Calendar.DAY_OF_MONTH)+"日"+"  "+h+":"+m;
		}catch (ParseException e) {
			e.printStackTrace();
		}
		return sTime;
	}
	
	/**
	 * Writes the full start followed by "-", then only the end fields from the coarsest field that
	 * differs: a same-day 09:00 to 11:30 range gives "3月5日  09:00-11:30". Identical times leave
	 * nothing after "-". If startTime fails to parse the result is empty, but if only endTime
	 * fails the start part is still returned.
	 */
	public static String getSportDetailTime(String startTime,String endTime){
		StringBuffer result = new StringBuffer();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date startdate = f.parse(startTime);
			Calendar cal = Calendar.getInstance();
	        cal.setTime(startdate);
	        String m = null;
	        if(cal.get(Calendar.MINUTE) < 10){
	        	m = "0"+cal.get(Calendar.MINUTE);
	        }else{
	        	m = new StringBuilder(String.valueOf(cal.get(Calendar.MINUTE))).toString();
	        }
	        int day = cal.get(Calendar.DAY_OF_MONTH);
        	int month = cal.get(Calendar.MONTH)+1;
			int hour = cal.get(Calendar.HOUR_OF_DAY) ;
			String h = null;
	        if(hour < 10){
	        	h = new StringBuilder("0").append(hour).toString();
	        }else h = new StringBuilder(String.valueOf(hour)).toString();
	        
	        String time = month + "月" + day + "日"+ "  " + h+":"+m;
	        result.append(new StringBuilder(String.valueOf(time)).append("-").toString());
	        
	        Date enddate = f.parse(endTime);
			Calendar endcal = Calendar.getInstance();
	        endcal.setTime(enddate);
	        int enddMonth = endcal.get(Calendar.MONTH)+1;
	        int endtDay = endcal.get(Calendar.DAY_OF_MONTH);
			int endHour = endcal.get(Calendar.HOUR_OF_DAY) ;
			String endH = null;
	        if(endHour < 10){
	        	endH = new StringBuilder("0").append(endHour).toString();
	        }else endH = new StringBuilder(String.valueOf(endHour)).toString();
	        
	        if(month != enddMonth){
	        	result.append(new StringBuilder(String.valueOf(enddMonth)).append("月").toString());
		        result.append(new StringBuilder(String.valueOf(endtDay)).append("日 ").toString());
		        result.append(endH);
		        if(endcal.get(Calendar.MINUTE) < 10){
		        	result.append(":0"+endcal.get(Calendar.MINUTE));
		        }else result.append(":"+endcal.get(Calendar.MINUTE));
	        }else if(day != endtDay){
	        	result.append(new StringBuilder(String.valueOf(endtDay)).append("日 ").toString());
		        result.append(endH);
		        if(endcal.get(Calendar.MINUTE) < 10){
		        	result.append(":0"+endcal.get(Calendar.MINUTE));
		        }else result.append(":"+endcal.get(Calendar.MINUTE));
	        }else if(hour != endHour){
	        	result.append(endH);
		        if(endcal.get(Calendar.MINUTE) < 10){
		        	result.append(":0"+endcal.get(Calendar.MINUTE));
		        }else result.append(":"+endcal.get(Calendar.MINUTE));
	        }else if(cal.get(Calendar.MINUTE) != endcal.get(Calendar.MINUTE)){
		        if(endcal.get(Calendar.MINUTE) < 10){
		        	result.append(":0"+endcal.get(Calendar.MINUTE));
		        }else result.append(":"+endcal.get(Calendar.MINUTE));
	        }
			
		}catch (ParseException e) {
			e.printStackTrace();
		}
		return result.toString();
	}
	
	/**
	 * A null key returns the default preset, "optionsRound" returns that preset, and any other
	 * key, "waterfall" included, returns null.
	 */
	public DisplayImageOptions imageOptions(String firstKey){
		if(firstKey == null) return imageOptions.get("default");
		else if(firstKey.equals("optionsRound")) return imageOptions.get("optionsRound");
		else return null;
	}
}
