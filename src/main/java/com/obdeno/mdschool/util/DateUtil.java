/*
 * String helpers built on SimpleDateFormat. They format a Date or the current time with a pattern,
 * reshape "yyyy-MM-dd HH:mm" text into month-day form, and compare two timestamps or one against
 * now. Parsing uses the default locale and lenient SimpleDateFormat, and every comparison method
 * returns false when either string fails to parse.
 */
package com.obdeno.mdschool.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @Description: 日期处理类
 */
public class DateUtil {

	/**
	 * 格式化时间
	 * @param date
	 * @param pattern 时间格式eg：2013-10-01 20:12:12，yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String formatDate(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		// The default date instance is a SimpleDateFormat, which the cast relies on. Applying the
		// pattern replaces its locale style, so "yyyy" yields the four-digit year that currentYear
		// returns.
		DateFormat df = DateFormat.getDateInstance();
		((SimpleDateFormat) df).applyPattern(pattern);

		return df.format(date);

	}
	
	/**
	 * 重新格式化时间
	 * @param dateStr
	 * @param fromatStr
	 * @return
	 */
	public static String reformatDate(String dateStr, String fromatStr) {
		try {
			
			String str = dateStr;// 2012-1-1 0:0:0
			SimpleDateFormat sdf;
			String newstr;
			sdf = new SimpleDateFormat(fromatStr);
			// Parsing and printing with the same pattern normalises the text, so "2012-1-1" with
			// "yyyy-MM-dd" becomes "2012-01-01". Input that fails to parse comes back unchanged.
			java.util.Date d = sdf.parse(str);// 将字符串转为时间日期
			sdf = new SimpleDateFormat(fromatStr);// 这里纠正一下格式
			str = sdf.format(d);// 将时间日期转回字符串
			newstr = str;
			return newstr;
		} catch (ParseException e) {
			return dateStr;
		}
	}

	/**
	 * 格式化 当前时间
	 * 
	 * @param tSymbol
	 *            时间 以字符串格式显示
	 * @return
	 */
	public static String formatNow(String tSymbol) {
		Calendar c = Calendar.getInstance();
		return formatDate(c.getTime(), tSymbol);
	}

	/**
	 * 获得当前年份
	 * 
	 * @return
	 */
	public static String currentYear() {
		return formatNow("yyyy");
	}
	


	//格式化时间
	public static String formatMonthDayTime(String date){
		String result = "";
		if(!StringUtil.isEmpty(date)){
			try {
				// Example: "2014-06-10 14:30" becomes "06月10日 14:30". Input that
				// StringUtil.isEmpty treats as empty, or that fails to parse, yields an empty
				// string.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			 	Date time = sdf.parse(date);  
				sdf = new SimpleDateFormat("MM月dd日 HH:mm");
			 	result =  sdf.format(time);  
			} catch (ParseException e) {
				e.printStackTrace();
			}  
		}
    	return result;
	}

	/**
	 * 计算nowDate是否晚于exeDate，精确到分钟
	 * @param exeDate
	 * @param nowDate
	 * @return true.覆盖过了，false.没有覆盖过
	 */
	public static boolean isAfterMinute(String exeDate,String nowDate){
		boolean result = false;
		DateFormat fmt =new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
			// DateFormat.parse stops at the end of the pattern, so any seconds in either string
			// are ignored. Equal minutes give false.
			Date date = fmt.parse(exeDate);
			Date now = fmt.parse(nowDate);
			long nL = now.getTime();
			if(nL>date.getTime()){
				result = true;
			}
		} catch (Exception e) {
		}  
		
		return result;
	}
	/**
	 * 计算nowDate是否晚于exeDate，只比较月和天
	 * @param exeDate
	 * @param nowDate
	 * @return true.覆盖过了，false.没有覆盖过
	 */
	public static boolean isAfterMonthDay(String exeDate,String nowDate){
		boolean result = false;
		// Without a year both dates parse into 1970, so only month and day are compared: "06月10"
		// is after "05月31".
		DateFormat fmt =new SimpleDateFormat("MM月dd");
        try {
			Date date = fmt.parse(exeDate);
			Date now = fmt.parse(nowDate);
			if(now.getTime()>date.getTime()){
				result = true;
			}
		} catch (Exception e) {
		}  
		
		return result;
	}
	
	/**
     * 是否为未来
     * @param str 日期字符串 2014-06-10 14:30
     * @return
     */
    public static boolean isFuture(String str){
        boolean result = false;
        DateFormat fmt =new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        try {
            date = fmt.parse(str);
            Date now = new Date();
            if(date.getTime() > now.getTime()){
                result = true;
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        return result;
    }
    /**
     * beforeDate是否晚于afterDate 只比较 月 天  格式：MM月dd日
     * @param beforeDate
     * @param afterDate
     * @return
     */
    public static boolean isAfterDay(String beforeDate, String afterDate) {  
    	boolean result = false;
        // True only when beforeDate falls strictly later in the year than afterDate. The parse has
        // no year, so both dates land in 1970.
        DateFormat df = new SimpleDateFormat("MM月dd日");
        Date before;
        Date after;
		try {
			before = df.parse(beforeDate);
			after = df.parse(afterDate);
			if(before.getTime()> after.getTime()){
            	result = true;
            }
		} catch (Exception e) {
			Log.e("Exception", e.getMessage());
		}
		
        return result;
    }

}
