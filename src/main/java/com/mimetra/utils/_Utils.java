/*
 * Static helpers for a sport-tracking app: they convert date strings and epoch milliseconds
 * between the JVM default zone, GMT and a given minute offset, split a date range into per-day
 * query windows, and derive calories, age and a daily step goal. Each conversion builds a new
 * SimpleDateFormat on every call, so no formatter state is shared between calls. The step goal
 * passes through getAgeByBirthdate, then getCalorieScaleFromAge, then a switch.
 */
package com.mimetra.utils;

import com.mimetra.band.dto.SportRecord;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class _Utils {
    public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";
    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";

    // 根据已有的数据比对当前这条数据是否已经存在 true:已经存在
    public static boolean timeElementsExists(List<SportRecord> srsList, String time) {
        // Scans from the end of the list and stops at the first exact string match on start_time;
        // a null list or null time yields false, and null entries are skipped.
        if (srsList != null && time != null) {
            for (int i = srsList.size() - 1; i >= 0; i--) {
                SportRecord record = srsList.get(i);
                if (record != null && time.equals(record.getStart_time())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 将给定的时间格式化后转换成utc0的时间字符串
     *
     * @param format format 要转换的时间格式
     * @param time   time 时间毫秒数
     * @return
     */
    public static String getUTC0FromLocalTime(String format, final long time) {
        //这里需要将要转换的时间格式化成标准的格式
        SimpleDateFormat formater = new SimpleDateFormat(format);
        //将时区设置为UTC0时区
        formater.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The milliseconds are an absolute instant, so only the formatter's GMT zone decides the
        // text; e.g. 0 with yyyy-MM-dd HH:mm:ss gives 1970-01-01 00:00:00 on any machine.
        Date date = new Date(time);
        //转换给定时间成utc0的时间
        return formater.format(date);
    }


    /**
     * 根据给定的时间格式将UTC0时间字符串解析为毫秒数
     *
     * @param format
     * @param time
     * @return
     * @throws ParseException
     */
    public static long getUTC0FromUTCTime(final String format, final String time) throws ParseException {
        //使用标准的时间格式
        SimpleDateFormat formater = new SimpleDateFormat(format);
        //将时区设置为UTC0时区
        formater.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Unlike the string-to-string converters, a parse failure is thrown to the caller rather
        // than caught.
        Date date = formater.parse(time);
        //返回给定时间相对utc0的时间毫秒数
        return date.getTime();
    }

    /**
     * 获取当前时间对应的utc0时间字符串
     *
     * @param format format 要转换的时间格式
     * @return
     */
    public static String getUTC0FromLocalTime(String format) {
        //这里需要将要转换的时间格式化成标准的格式
        SimpleDateFormat formater = new SimpleDateFormat(format);
        //将时区设置为UTC0时区
        formater.setTimeZone(TimeZone.getTimeZone("GMT"));
        //获取当前时间
        Date date = new Date();
        //转换给定时间成utc0的时间
        return formater.format(date);
    }

    /**
     * 将本地时区下的时间转换成utc0时区下的时间
     *
     * @param pattern
     * @param utcDate
     * @return
     */
    public static String getUTC0FromLocalTime(String pattern, String utcDate) {
        try {

            // df1 reads the text as default-zone wall time and df2 writes the same instant in GMT;
            // e.g. 2015-11-05 08:00:00 on a UTC+8 machine becomes 2015-11-05 00:00:00. Any
            // exception, including a bad pattern, prints its message and returns the input
            // unchanged.
            SimpleDateFormat df1 = new SimpleDateFormat(pattern);
            // 设置源时间的时区为当前时区
            df1.setTimeZone(TimeZone.getDefault());
            SimpleDateFormat df2 = new SimpleDateFormat(pattern);
            //目标时区设置为UTC零时区
            df2.setTimeZone(TimeZone.getTimeZone("GMT"));
            //rerturn date string
            return df2.format(df1.parse(utcDate));
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }

        //转换失败时返回原字符串
        return utcDate;
    }

    /**
     * 将utc0时区下的时间转换成本地时区下的时间
     *
     * @param pattern
     * @param utcDate
     * @return
     */
    public static String getLocalTimeFromUTC0(String pattern, String utcDate) {
        try {

            // The same steps with the zones swapped; e.g. 2015-11-05 00:00:00 on a UTC+8 machine
            // becomes 2015-11-05 08:00:00, and on failure the input comes back unchanged.
            SimpleDateFormat df1 = new SimpleDateFormat(pattern);
            // 设置源时间的时区为utc0
            df1.setTimeZone(TimeZone.getTimeZone("GMT"));
            SimpleDateFormat df2 = new SimpleDateFormat(pattern);
            //目标时区设置为当前系统时区
            df2.setTimeZone(TimeZone.getDefault());
            //rerturn date string
            return df2.format(df1.parse(utcDate));
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }

        //转换失败时返回原字符串
        return utcDate;
    }


    /**
     * 给定时间秒数，返回对应有多少小时
     */
    public static int getHourBySeconds(int second) {
        return second / 3600;
    }

    /**
     * 给定时间秒数，返回求余整小时后剩下的分钟
     */
    public static int getMinuteBySeconds(int second) {
        int hours = second / 3600;
        // Whole hours are removed first so only the leftover minutes remain; e.g. 3725 seconds
        // gives 1 hour, then 125 / 60 = 2 minutes, and the leftover seconds are dropped.
        int minute = (second - hours * 3600) / 60;
        return minute;
    }

    /**
     * 计算运动时，用户的卡路里耗费情况
     *
     * @param speed          速度（m/s）
     * @param seconds        运动总时长（ss）
     * @param user_weight_kg 用户体重（kg）
     * @return
     */
    public static int calculateCalories(double speed, int seconds, int user_weight_kg) {
        // Speed arrives in m/s and is turned into km/h, then split at 9.654 km/h. At or below that
        // value the result is hours × km/h × kg × 1.099; e.g. 2 m/s = 7.2 km/h for 3600 s at 60 kg
        // gives 474.768, truncated to 474.
        int calory = 0;
        // 将速度换算成km/h
        double speed_kph = speed * 60 * 60 / 1000;
        //当速度在6英里每时(9.654km/h)及以下时，运动的计算方法
        if (speed_kph <= 9.654) {
            //运动小时数乘以每小时公里数再乘以体重及系数
            calory = (int) (seconds / 3600.0 * speed_kph * user_weight_kg * 1.099);
        }
        //当速度在9.654km/h以上时
        else {
            // The factor comes from the first band the speed exceeds, and the bands are tested
            // from the fastest down.
            double mzq = 0;
            if (speed_kph > 19.308) {         //当速度在12英里每时以上时
                mzq = 0.13;
            } else if (speed_kph > 17.699) {
                mzq = 0.113;
            } else if (speed_kph > 16.09) {
                mzq = 0.1;
            } else if (speed_kph > 14.481) {
                mzq = 0.094;
            } else if (speed_kph > 12.872) {
                mzq = 0.089;
            } else if (speed_kph > 11.263) {
                mzq = 0.085;
            } else if (speed_kph > 9.654) {
                mzq = 0.079;
            }

            // getCalory expects minutes. E.g. 3 m/s = 10.8 km/h picks 0.079, and 1800 s at 70 kg
            // gives 30 × 70 / 0.453 × 0.079 ≈ 366.2, cast down to 366.
            double minute = (double) seconds / 60;
            calory = (int) getCalory(minute, user_weight_kg, mzq);
        }

        return calory;
    }

    /**
     * 当速度在6-12mph时，运动的计算方法
     *
     * @param minute
     * @param user_weight_kg
     * @param mzq
     * @return
     */
    private static double getCalory(double minute, int user_weight_kg,
                                    double mzq) {
        // Dividing kilograms by 0.453 gives the weight in pounds before the per-minute factor is
        // applied.
        return minute * user_weight_kg / 0.453 * mzq;
    }

    /**
     * 根据年龄获取卡路里消耗等级
     */
    private static int getCalorieScaleFromAge(int age) {
        // Ages 20–40 get the peak scale of 2. Negative ages and ages 60 or over fall to the final
        // else and get 0, the same as children.
        if (age >= 0 && age <= 12) {
            return 0;
        } else if (age >= 13 && age <= 19) {
            return 1;
        } else if (age >= 20 && age <= 40) {
            return 2;
        } else if (age >= 41 && age <= 59) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 根据生日获取用户年龄
     *
     * @param strBirth
     * @param dateFormat
     * @return
     */
    public static String getAgeByBirthdate(String strBirth, String dateFormat) {
        // 实例一个月日历对象
        Calendar cal = Calendar.getInstance();
        DateFormat format = new SimpleDateFormat(dateFormat);
        Date birth = null;
        try {
            birth = format.parse(strBirth);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 获取当前年
        int year_cur = cal.get(Calendar.YEAR);

        // 设置当前时间为用户生日
        cal.setTime(birth);
        // 获取用户出生年
        int year_birth = cal.get(Calendar.YEAR);
        // 获取当前年减去用户生日到现在的年数
        int age = year_cur - year_birth;
        // The age is only the difference of calendar years, so a birthday not yet reached this
        // year still counts; e.g. someone born on 2000-12-31 is reported as 20 throughout 2020.
        return age + "";
    }

    /**
     * 根据年龄获取生日：简单处理，就设成1月1日出生
     *
     * @param age
     * @return
     */
    public static String getBirthdateByAge(int age) {
        // 实例一个月日历对象
        Calendar cal = Calendar.getInstance();

        // Follows the same year-only rule and always dates the birthday on 1 January; e.g. age 30
        // in year Y gives (Y − 30)-01-01.
        return (cal.get(Calendar.YEAR) - age) + "-01-01";
    }

    /**
     * 根据年龄，
     * 计算用户每日目标步数：
     * 成年初阶，12000 步；
     * 青年进阶，10000 步；
     * 小孩进阶，8000 步。
     *
     * @param birthdate
     * @return
     */
    public static int getDefultGoalByBirthdate(String birthdate) {
        // 根据年龄计算目标
        int age = Integer.parseInt(getAgeByBirthdate(birthdate, DATE_FORMAT_YYYY_MM_DD));
        int goal;
        // The birthdate must be in yyyy-MM-dd. Ages 13–19 and 41–59 both get 10000, and the scale
        // is only ever 0, 1 or 2, so the default branch is not reached.
        int scale = getCalorieScaleFromAge(age);
        switch (scale) {
            case 0: // 小于12岁的小孩为8000
                goal = 8000;
                break;
            case 1:	// 青年为10000
                goal = 10000;
                break;
            case 2: // 40岁以下的成年人为12000
                goal = 12000;
                break;
            default:
                goal = 0;
                break;
        }

        return goal;
    }

    /**
     * 根据 UTC0 时间字符串以及 时区偏移量，返回当前时区偏移量的时间字符串
     *
     * @param timeStr
     * @param locationTimeZoneOffsetMinute
     * @param inputFormat
     * @return
     */
    public static String getLocalTimeByUTCAndOffset(String timeStr, int locationTimeZoneOffsetMinute, String inputFormat) {
        // The input is parsed as UTC and the result is always written as yyyy-MM-dd HH:mm:ss,
        // whatever inputFormat is; an unparseable string returns null.
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            return null;
        }
        // The minute offset is turned into milliseconds (480 gives 28800000), and the first zone
        // ID with that raw offset is used.
        String currentTimeZoneId = TimeZone.getAvailableIDs(locationTimeZoneOffsetMinute * 60 * 1000)[0];
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        outputFormat.setTimeZone(TimeZone.getTimeZone(currentTimeZoneId));
        return outputFormat.format(date.getTime());
    }

    /**
     * 给定日期，获取给定参数的date date : 给定date days : 时间差为天数 例如 afterDate(date, 1)表示 date加1天
     * return 新的日期
     */
    public static Date afterDate(Date date, int days) {
        // Calendar.add rolls over month and year ends and accepts negative days; e.g. 2015-11-30
        // plus 1 gives 2015-12-01, and the time of day is kept.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    /**
     * 给定日期范围(yyyy-mm-dd)，按天拆分成查询区间
     * 每一天的区间为 [当天前一天, 当天后一天]，例如
     * startDate    2015-11-05
     * endDate      2015-11-07
     * 返回
     * [
     * ["2015-11-04", "2015-11-06"],
     * ["2015-11-05", "2015-11-07"]
     * ]
     *
     * @param startDate String 给定起始日期
     * @param endDate   String 给定结束日期
     * @return 每天的起止日期数组，天数不大于0或日期解析失败时返回null
     */
    public static String[][] spliteDateRangeToEveryDayForQuerySleep(final String startDate, final String endDate) {
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");

        try {
            //startDate2 = 2015-11-05 0：0
            Date startDate2 = sim.parse(startDate);
            //endDate2 = 2015-11-07 0：0
            Date endDate2 = sim.parse(endDate);
            //用于产生提前一天的时间 beforeStartDate2 = 2015-11-04 0：0
            GregorianCalendar beforeStartDateCalendar = new GregorianCalendar();
            beforeStartDateCalendar.setTime(startDate2);
            beforeStartDateCalendar.add(Calendar.DAY_OF_MONTH, -1);

            //用于产生推后一天的时间 currentDateCalendar = 2015-11-06 0：0
            GregorianCalendar currentDateCalendar = new GregorianCalendar();
            currentDateCalendar.setTime(startDate2);
            currentDateCalendar.add(Calendar.DAY_OF_MONTH, 1);

            String[][] splitDateRanges;

            //当前日期范围的天数
            int diffDays = (int) Math.round((endDate2.getTime() - startDate2.getTime()) / 1000D / 60 / 60 / 24);
            // The millisecond gap is rounded, not truncated, so days of 23 or 25 hours across a
            // daylight-saving change still count as whole days. An end on or before the start
            // returns null.
            if (diffDays <= 0) {
                splitDateRanges = null;
            } else {
                splitDateRanges = new String[diffDays][2];
                // Both calendars advance one day per row, so row i spans start+i−1 to start+i+1
                // and the end date itself gets no row; e.g. 2015-11-05 to 2015-11-07 yields two
                // rows.
                for (int i = 0; i < diffDays; i++) {
                    //beforeStartDateCalendar.getTime() 距离当天提前一天的日期
                    String start = sim.format(beforeStartDateCalendar.getTime());
                    //currentDateCalendar.getTime() 距离当天后一天的日期
                    String end = sim.format(currentDateCalendar.getTime());

                    splitDateRanges[i][0] = start;
                    splitDateRanges[i][1] = end;

                    //让提前时间加一天
                    beforeStartDateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                    //让推后时间加一天
                    currentDateCalendar.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            return splitDateRanges;
        } catch (ParseException e) {
            // 日期解析失败时返回null
        }
        return null;
    }

    /**
     * 将给定时间毫秒数减去本地时区偏移量后按给定格式格式化
     * @param timeStamp
     * @param patten
     * @return
     */
    public static String convertTimeWithPartten(long timeStamp,String patten){
        // The raw offset is subtracted and the result is formatted in the default zone, so the
        // text shows UTC wall time when daylight saving is not in effect; e.g. on a UTC+8 machine
        // 28800000 ms formats as 1970-01-01 08:00:00.
        long l = TimeZone.getDefault().getRawOffset();//本地时区相对UTC的原始偏移毫秒数
        Date date = new Date(timeStamp - l);
        //格式化日期对象
        SimpleDateFormat sdf = new SimpleDateFormat(patten);
        String format1 = sdf.format(date); //转成string类型
        return format1;
    }
}
