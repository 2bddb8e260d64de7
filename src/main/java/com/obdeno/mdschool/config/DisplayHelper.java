/*
 * Holds shared display options for the Universal Image Loader and turns raw timestamp or date
 * values into display strings. The three option sets are built once at class load and registered
 * by key in a static map, which getDisplayOptions reads from. formatValue routes a value by its
 * type key to one of the three static formatters.
 */
package com.obdeno.mdschool.config;

import android.annotation.SuppressLint;

import com.obdeno.mdschool.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/****
 * 
 * 图片加载相关类
 *
 */
public class DisplayHelper {
	
	/**
	 * Set lazily by getInstance, with no synchronization.
	 */
	static DisplayHelper instance;
	static  Map<String,DisplayImageOptions> optionsMap = new HashMap<String,DisplayImageOptions>();
	
	public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.empty_photo)
	.showImageForEmptyUri(R.drawable.empty_photo)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.build();
	public  static DisplayImageOptions optionsRound = new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.empty_photo)
	.showStubImage(R.drawable.ic_launcher)
	.cacheInMemory()
	.cacheOnDisc()
	.build();
	/**
	 * Waterfall
	 */
	public static DisplayImageOptions waterfallOptions = new DisplayImageOptions.Builder()
	.showImageForEmptyUri(R.drawable.empty_photo)
	.showStubImage(R.drawable.default_head_img)
	.cacheInMemory()
	.cacheOnDisc()
	.build();
	
	static{
		// Registered keys are "default", "optionsRound" and "waterfall"; getDisplayOptions looks
		// up only the first two.
		optionsMap.put("default", defaultOptions);
		optionsMap.put("optionsRound", optionsRound);
		optionsMap.put("waterfall", waterfallOptions);
	}
	
	
	
	/** 
	 * 获取实例
	 */
	public static DisplayHelper getInstance(){
		if(instance == null){
			instance = new DisplayHelper();
		}
		return instance;
	}


	/**
	 * object 值
	 * type 格式化类型
	 */
	public Object formatValue(Object obj,String type){
		if(null == obj){
			return null;
		}else if("time".equals(type)){
			// "time" expects seconds, scaled to milliseconds before formatting as year-month-day;
			// a value that is not a whole number throws NumberFormatException.
			obj = formatTimestamp(Long.parseLong(obj.toString())*1000L,"yyyy-MM-dd");
		}else if("neartime".equals(type)){
			// "neartime" passes seconds unchanged because formatRelativeTime does its own scaling;
			// any other type returns obj as given.
			obj = formatRelativeTime(Long.parseLong(obj.toString()));
		}else if("mmhh".equals(type)){
			obj = formatDateTime(obj.toString(),"yyyy-MM-dd HH:mm");
		}
		return obj;
	}
	
	
	 /**
	   * 将时间戳转化为文本
	   */
	 public static String formatRelativeTime(long timestamp) {
		long current = System.currentTimeMillis();
		// Elapsed whole seconds: the timestamp is in seconds, scaled to ms to match the clock,
		// then divided back. Example: 7200 s ago exceeds 3600, giving 2小时前; exactly 3600 is not
		// greater, so it falls to minutes and gives 60分钟前. A future timestamp gives a negative
		// difference and 刚刚.
		long difference = (current - timestamp*1000L)/1000;
		
		{
			if(difference > (24*60*60)){
				return (difference/(24*60*60))+"天前";
			}else if(difference > (60*60)){
				return (difference/(60*60))+"小时前";
			}else if(difference > (60)){
				return (difference/(60))+"分钟前";
			}else{
				return "刚刚";
			}
		}
	}
	 
	//格式化日期
	@SuppressLint("SimpleDateFormat")
	public static String  formatTimestamp(long dateTime,String format) {
		String returnVal ="";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date currentTime_1 = new Date(dateTime);
		returnVal = sdf.format(currentTime_1);
		return returnVal ;
	}
	
	//格式化活动新鲜事日期
		public static String  formatDateTime(String dateTime,String format) {
				String dateString = "";
				SimpleDateFormat df=new SimpleDateFormat(format);
				
				Date date = null;
		
				try {
					date = df.parse(dateTime);
					Calendar cal=Calendar.getInstance();
					cal.setTime(date);
					String minute = "";    //时间戳分钟
					String second = "";  //时间戳小时
					
					int minute_int = cal.get(Calendar.MINUTE);
					if(minute_int < 10){
						minute = "0"+cal.get(Calendar.MINUTE);
					}else{
						minute = ""+cal.get(Calendar.MINUTE);
					}
					
					int second_int = cal.get(Calendar.HOUR_OF_DAY);
					
					if(second_int < 10){
						second = "0"+cal.get(Calendar.HOUR_OF_DAY);
					}else{
						second = ""+cal.get(Calendar.HOUR_OF_DAY);
					}
					
					// Calendar months start at 0, hence the +1; the "second" variable actually
					// holds the zero-padded hour. If parsing fails the empty string is returned.
					dateString =  (cal.get(Calendar.MONTH)+1)+ "月" + cal.get(Calendar.DAY_OF_MONTH)  +"日" +"  "+ second + ":" + minute;
		                   
		         } catch (ParseException e) {
		                   e.printStackTrace();
		         }
		        return dateString ; 
		
			}
	
	 /**
	  * 获取ImageOptions对象
	  * @param type
	  */
	 public DisplayImageOptions getDisplayOptions(String type){
		 // A null type gives the default options and "optionsRound" the round ones; any other
		 // type, including "waterfall", returns null.
		 if(null == type){
			 return optionsMap.get("default");
		 }else if(type.equals("optionsRound")){
			 return optionsMap.get("optionsRound");
		 }
		 return null;
	 } 
}
