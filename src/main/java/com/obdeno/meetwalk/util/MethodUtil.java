/*
 * Static helpers: a text null check, number and time formatting, bitmap framing, great-circle
 * distance between coordinates, image-cache clearing, and tests of whether a location lies within
 * an offset box around configured start or end points. Several helpers parse strings and therefore
 * throw on malformed input, unless they catch the error as getReturn does.
 */
package com.obdeno.meetwalk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.amap.api.services.core.LatLonPoint;
import com.obdeno.meetwalk.model.SchoolStartEndPosition;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MethodUtil {


	/**
	 * 判断是否为空
	 * */
	public static boolean stringIsNotNull(String str) {
		// The literal text null is treated as empty, while whitespace-only text counts as present.
		if (str == null || str.length() <= 0 || "null".equals(str)) {
			return false;
		}
		return true;
	}



	
	/**
	 * 数字转换
	 * @param speed
	 * @return
	 */
	  public static String returnOnePoint(float speed){    
		  // DecimalFormat rounds half-even, so 3.25f gives 3.2; separators follow the default
		  // locale.
		  DecimalFormat df = new DecimalFormat("0.0");  
		  return df.format(speed);    
	  }   
	
	/**
	 * 数字转换
	 * @param speed
	 * @return
	 */
	  public static String returnTwoPoint(float speed){    
		  DecimalFormat df = new DecimalFormat("0.00");  
		  return df.format(speed);    
	  }   
	  
		/**
		 * 数字转换
		 * @param speed
		 * @return
		 */
		  public static String returnTwoPointTwo(float speed){    
			  // Uses the same pattern as returnTwoPoint, so both give identical output.
			  DecimalFormat df = new DecimalFormat("0.00");  
			  return df.format(speed);    
		  }      
	
	/**
	 * 获取系统当前时间
	 * @return
	 */
	public static String getCurrentTime(){  
		// Formats with the device's default locale and time zone.
		SimpleDateFormat formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd HH:mm:ss");       
		Date   curDate   =   new   Date(System.currentTimeMillis());//获取当前时间        
		String   str   =   formatter.format(curDate); 
		return str;
	} 
	
	/**
	 * 获取系统当前时间
	 * @return
	 */
	public static String getCurrentTimeTwo(){
		// The pattern yields year and month, a slash, the day and a trailing slash, so the result
		// can be used directly as nested path segments.
		SimpleDateFormat   formatter   =   new   SimpleDateFormat   ("yyyyMM/dd/");     
		Date   curDate   =   new   Date(System.currentTimeMillis());//获取当前时间        
		String   str   =   formatter.format(curDate); 
		return str;
	} 	


	/***
	 * 获取所需图片的bitmap,带背景的
	 * 
	 * @param c
	 *            context
	 * @param bm
	 *            原始图
	 * @param background
	 *            背景图片ID
	 * @return Bitmap
	 */
	public static Bitmap getBitmapBianKuang(Context c, Bitmap bm, int background) {
		// The background layer fills the whole bounds and bm is inset by 5 on every side; with
		// layer sizes of 100×100 and 80×80 the result is 100×100, with bm stretched into the
		// central 90×90.
		Bitmap backGroundBit = decodeBitmap(c, background); // 获取背景图片
		Drawable[] array = new Drawable[2];
		array[0] = new BitmapDrawable(backGroundBit);// 背景图片bitmap转化为Drawable
		array[1] = new BitmapDrawable(bm);// 单元格色块bitmap转化为Drawable
		LayerDrawable la = new LayerDrawable(array);// 用Drawable类的数组构建LayerDrawable对象
		// 分别设置图片的四个边
		la.setLayerInset(0, 0, 0, 0, 0);
		la.setLayerInset(1, 5, 5, 5, 5);
		return drawableToBitmap(la);// 把layerDrawable转换为bitmap返回
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {

		// Alpha is kept with ARGB_8888 unless the drawable reports itself opaque; createBitmap
		// throws if either intrinsic size is not positive, so the drawable must have one.
		Bitmap bitmap = Bitmap.createBitmap(

		drawable.getIntrinsicWidth(),

		drawable.getIntrinsicHeight(),

		drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888

				: Bitmap.Config.RGB_565);

		Canvas canvas = new Canvas(bitmap);

		// Bounds must be set before drawing, because a drawable with empty bounds draws nothing.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable

		.getIntrinsicHeight());

		drawable.draw(canvas);

		return bitmap;

	}

	public static Bitmap decodeBitmap(Context c, int backGroud) {
		// decodeResource returns null when the resource cannot be decoded as a bitmap.
		Bitmap bit = BitmapFactory.decodeResource(c.getResources(), backGroud);
		return bit;
	}


	/**
	 * 返回相隔多少公里
	 * 
	 * @param LonA
	 * @param LatA
	 * @param LonB
	 * @param LatB
	 * @return
	 */
	public static String getReturn(double LonA, double LatA, String LonB,
			String LatB) {
		// Longitudes come first in the parameters; the result is 0 when either string is empty or
		// unparseable, and #.# drops a trailing zero, so 2.0 becomes 2 and 2.34 becomes 2.3.
		double getLong = 0;
		double getLat = 0;
		String result = "0";
		try {
			if (stringIsNotNull(LonB) && stringIsNotNull(LatB)) {
				getLong = Double.parseDouble(LonB);
				getLat = Double.parseDouble(LatB);
				double r = getDistance(LonA, LatA, getLong, getLat);
				DecimalFormat df = new DecimalFormat("#.#");
				result = df.format(r);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result + "";
	}

	public static double getDistance(double LonA, double LatA, double LonB,
			double LatB) {

		double MLonA = LonA;
		double MLonB = LonB;
		double R = 6371.004;// km
		// 地球半径 6371.004
		double C = Math.sin(rad(LatA)) * Math.sin(rad(LatB)) + Math.cos(rad(LatA))
				* Math.cos(rad(LatB)) * Math.cos(rad((MLonA - MLonB)));
		// Clamping keeps acos from returning NaN when rounding pushes C just past 1, as it can for
		// identical points, which then give 0.
		return R * Math.acos(Math.max(-1.0, Math.min(1.0, C)));
	}

	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}
	
	/**
	 * 清除图片缓存
	 */
	public static void clearCache() {
		// Clears both the disk cache and the memory cache of the Universal Image Loader singleton.
		ImageLoader.getInstance().clearDiscCache();
		ImageLoader.getInstance().clearMemoryCache();
	}
	
	/**
	 * 计算通用时间
	 * */
	public static String chageTime(String time) {
		// Treats the input as whole minutes, so 125 gives 02:05:00 and 600 gives 10:00:00; seconds
		// are always 00, and non-numeric text throws NumberFormatException.
		String newTime = "";
		if (stringIsNotNull(time)) {
			int min = Integer.parseInt(time);
			int hour = min / 60;
			int newMin = min % 60;

			if (hour >= 10) {
				if (newMin >= 10) {
					newTime = hour + ":" + newMin + ":00";
				} else {
					newTime = hour + ":0" + newMin + ":00";
				}
			} else {
				if (newMin >= 10) {
					newTime = "0" + hour + ":" + newMin + ":00";
				} else {
					newTime = "0" + hour + ":0" + newMin + ":00";
				}
			}
		} else {
			newTime = "00:00:00";
		}
		return newTime;
	}
	
	public static int lastHour(String dateTime){
		// Reads the two characters before the first colon, so 08:30 gives 8 and 18:30 gives 18; a
		// colon before index 2, or no colon at all, makes substring throw.
		int myLocation = dateTime.indexOf(":");
		String hourTextOne = dateTime.substring(myLocation-2, myLocation-1);
		String hourTextTwo = dateTime.substring(myLocation-1, myLocation);
		String hourText = dateTime.substring(myLocation-2, myLocation);
		int hour;
		if(!"0".equals(hourTextOne)){
			hour = Integer.parseInt(hourText);
		}else{
			hour = Integer.parseInt(hourTextTwo);
		}
		return hour;
	}
	
	public static boolean lastMinute(String dateTime){
		boolean isLast = false;
		int myLocation = dateTime.indexOf(":");
		// Takes the two characters after the first colon, so 12:55:00 gives true and 12:52 gives
		// false; at least two characters must follow the colon.
		String minteText = dateTime.substring(myLocation+1, myLocation+3);
		if("50".equals(minteText)||"55".equals(minteText)){
			isLast = true;
		}
		return isLast;
	}
	
	public static String formatMaxValue(int value){//转换最大值
		DecimalFormat df = new DecimalFormat("0.0");
		String str = new String();
		// Integer division means only values of 10000 or more switch to 万 units, so 25000 gives
		// 2.5万 and 9999 stays 9999; negative values are always printed plainly.
		if(value/10000>0){
			double v = Double.parseDouble(value+"")/10000.0;
			str = df.format(v)+"万";
		}else{
			str = value+"";
		}
		return str;
	}
	public static String formatColumMaxValue(Float maxv){//转换最大值
		DecimalFormat df = new DecimalFormat("0.0");
		String str = new String();
		// The comparison is strict, so 10000 prints as 10000.0 while 12345 prints as 1.2万.
		if(maxv>10000){
			double v = Double.parseDouble(maxv+"")/10000.0;
			str = df.format(v)+"万";
		}else{
			str = df.format(maxv)+"";
		}
		return str;
	}
	
	
	/**
	 * 开始位置
	 * @param arrayPoint
	 * @param currentLatLonPoint
	 * @return
	 */
	public static boolean returnPointFirst(List<SchoolStartEndPosition> arrayPoint,LatLonPoint currentLatLonPoint){
		// Checks a square box in degrees, not a circle, using each entry's own offset for both
		// latitude and longitude; the first match returns true, and a null or empty list gives
		// false.
		if(arrayPoint != null && arrayPoint.size() >0){
			for(SchoolStartEndPosition mLatLonPoint : arrayPoint){
					// Coordinates and offset are parsed from strings on every call, so malformed
					// values throw NumberFormatException.
					LatLonPoint STARTPOSITION1 = new LatLonPoint(Double.parseDouble(mLatLonPoint.getStartLatitude()),Double.parseDouble(mLatLonPoint.getStartLongitude()));
					double offset = Double.parseDouble(mLatLonPoint.getOffSet());
					// 开始点
					if((Math.abs(STARTPOSITION1.getLatitude()-currentLatLonPoint.getLatitude()) < offset) && (Math.abs(STARTPOSITION1.getLongitude()-currentLatLonPoint.getLongitude()) < offset)){
						return true;
					}
				}
		}
		return false;
	}
	
	/**
	 * 结束位置
	 * @param arrayPoint
	 * @param currentLatLonPoint
	 * @return
	 */
	public static boolean returnPointSecond(List<SchoolStartEndPosition> arrayPoint,LatLonPoint currentLatLonPoint){
		 // Same box test as returnPointFirst, but against each entry's end coordinates.
		 if(arrayPoint != null && arrayPoint.size() >0){
				for(SchoolStartEndPosition mLatLonPoint : arrayPoint){
				LatLonPoint STARTPOSITION2 = new LatLonPoint(Double.parseDouble(mLatLonPoint.getEndLatitude()),Double.parseDouble(mLatLonPoint.getEndLongitude()));
				double offset = Double.parseDouble(mLatLonPoint.getOffSet());
				// 结束点
				if((Math.abs(STARTPOSITION2.getLatitude()-currentLatLonPoint.getLatitude()) < offset) && (Math.abs(STARTPOSITION2.getLongitude()-currentLatLonPoint.getLongitude()) < offset)){
					return true;
				}
			}
		 }
		return false;
	}
}
