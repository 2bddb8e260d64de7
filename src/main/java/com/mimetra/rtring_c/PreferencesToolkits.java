/*
 * Keeps the app's small persistent state, such as cached feed lists, the local user, run tasks,
 * date and step markers, login history and chart counts, in one private SharedPreferences file.
 * Each value has a getter and setter pair bound to a key constant. Lists and objects go in as JSON
 * text written with Gson; login history is read back with JSON.parseArray and the chart counts are
 * stored as a map of nested JSON strings. The class holds no state of its own. Failures are sent
 * to the crash manager and logged, and getters then return a fallback value instead of throwing.
 */
package com.mimetra.rtring_c;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.epc.core.dto.LoginInfo2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdeno.mdschool.model.QueryMornRunTaskBean;
import com.obdeno.mdschool.model.find.DiscussEntity;
import com.obdeno.mdschool.model.find.FeatureInfo;
import com.obdeno.mdschool.model.find.TopicEntity;
import com.mimetra.band.ui.DetailChartCountData;
import com.pgyersdk.crash.PgyCrashManager;
import com.rtring.buiness.logic.dto.UserEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 偏好设置工具类
 */
public class PreferencesToolkits
{
    public static final String KEY_USER_SETTING_INFO = "__usersetting__"; //个人设置信息
    public static final String KEY_DEVICE_INFO = "__deviceinfo__"; // 蓝牙设备地址
    public static final String KEY_LOGIN_USER_INFO = "__userinfo__"; // 用户信息
    public static final String QUERY_MORN_RUN_TASK_BEAN = "__querymornruntaskbean__"; // 用户跑步任务
    public static final String KEY_SUB_DAY_SPORT_DATA_DATE = "KEY_SUB_DAY_SPORT_DATA_DATE"; // 保存修改后日期
    public static final String KEY_SUB_DAY_SLEEP_DATA_DATE = "KEY_SUB_DAY_SLEEP_DATA_DATE"; // 保存修改后日期
    public static final String HOT_CONTENT_LIST = "__hotcontentlist__"; // 最新hot content数据
    public static final String HOT_CATEGORY_LIST = "__hotcategorylist__"; // 最新hot category数据
    public static final String FEATURE_LIST = "__featurelist__"; // 最新Feature数据

    public static final String SHOW_FOCUS_LIST = "__showfocuslist__"; //是否显示关注列表
    /**
     * Key for the login history, which is stored as one JSON array of LoginInfo2 objects and
     * rewritten whole on every change.
     */
    public static final String KEY_LOGIN_LOGIN_INFO2 = "__logininfo5__"; // 登录历史纪录2
    public static final String LOCAL_DAY_SLEEP_DATA_DATE = "LOCAL_DAY_SLEEP_DATA_DATE"; // 保存每天修改后日期
    public static final String LOCAL_DAY_SLEEP_SUB_DATE = "LOCAL_DAY_SLEEP_SUB_DATE"; // 当天手机睡眠的日期
    public static final String DAY_STEPS = "DAY_STEPS"; // 当天总步数
    public static final String SPORT_HOLD_ON_DAYS = "SPORT_HOLD_ON_DAYS"; // 运动省电模式的天数
    public static final String NEED_RECONNECTED_WRISTBAND = "NEED_RECONNECTED_WRISTBAND"; // 是否需要重连普通手环
    public static final String DAY_STEPS_DATE = "DAY_STEPS_DATE"; // 当天的日期
    public static final String KEY_NEED_SHOW_FRAGMENT_TIP = "__need_show_fragment_tip__"; // 是否需要显示fragment提示
    public static final String GET_RANKING_DATE = "GET_RANKING_DATE";// 排行榜时间
    public static final String KEY_LOGIN_USER_INFO1 = "__userinfo1__";
    /**
     * Name of the single preferences file that every method in this class reads and writes.
     */
    public static final String SHARED_PREFERENCES_SHAREDPREFERENCES = "__sharedpreferences__";
    public static final String SHARED_PREFERENCES_KEY_LOGIN$NAME = "name";
    /**
     * Log tag for the catch blocks; the blocks that call getSimpleName() directly log under the
     * same text.
     */
    private final static String TAG = PreferencesToolkits.class.getSimpleName();

    public static SharedPreferences getAppDefaultSharedPreferences(Context context, boolean forWriteData) throws Exception
    {
        // Throwing here lets each caller's catch block turn a null context into that caller's own
        // fallback value, such as an empty list, "" or null.
        if (context == null)
        {
            throw new Exception("context 为空");
        }
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(SHARED_PREFERENCES_SHAREDPREFERENCES, Context.MODE_PRIVATE);
    }

    // 获取最新的hot content列表
    public static List<TopicEntity> getHotContentList(Context context)
    {
        List<TopicEntity> list = null;
        try
        {
            // If the context is null, the exception thrown here lands in the catch below, and the
            // method returns an empty list.
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);
            String listObject = sharedPre.getString(HOT_CONTENT_LIST, "");

            // An empty string means the key was never written. A new empty list is returned so
            // callers can iterate without a null check.
            if (CommonUtils.isStringEmpty(listObject))
            {
                return new ArrayList<TopicEntity>();
            }
            else
            {
                // The anonymous TypeToken subclass keeps the generic element type at runtime. With
                // a plain List.class, Gson would build LinkedTreeMap elements instead of
                // TopicEntity.
                Type type = new TypeToken<List<TopicEntity>>()
                {
                }.getType();
                Gson gson = new Gson();
                list = gson.fromJson(listObject, type);
                // Gson returns null for the JSON text "null", which is exactly what
                // setHotContentList(context, null) stores. A saved null list therefore reads back
                // as empty.
                if (list == null)
                    list = new ArrayList<TopicEntity>();
                return list;
            }
        }
        catch (Exception e)
        {
            // A malformed stored string ends up here as a Gson parse exception, and the caller
            // gets an empty list rather than an error.
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(PreferencesToolkits.class.getSimpleName(), e.getMessage());
            return new ArrayList<TopicEntity>();
        }
    }

    // 设置最新的hot content列表
    public static void setHotContentList(Context context, List<TopicEntity> list)
    {
        // Serialization runs before the try block, so an exception from Gson reaches the caller
        // instead of being reported here.
        Gson gson = new Gson();
        String listStr = gson.toJson(list);
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            editor.putString(HOT_CONTENT_LIST, listStr);
            // commit() writes synchronously before it returns, so a getHotContentList call made
            // right afterwards sees the new list.
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    // 获取最新的hot category列表
    public static List<DiscussEntity> getHotCategoryList(Context context)
    {
        List<DiscussEntity> list = null;
        try
        {
            // The read path matches getHotContentList: empty or never-written text gives an empty
            // list, stored "null" gives an empty list, and a parse failure gives an empty list.
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);
            String listObject = sharedPre.getString(HOT_CATEGORY_LIST, "");

            if (CommonUtils.isStringEmpty(listObject))
            {
                return new ArrayList<DiscussEntity>();
            }
            else
            {
                // The TypeToken is needed so the elements come back as DiscussEntity rather than
                // generic maps.
                Type type = new TypeToken<List<DiscussEntity>>()
                {
                }.getType();
                Gson gson = new Gson();
                list = gson.fromJson(listObject, type);
                if (list == null)
                    list = new ArrayList<DiscussEntity>();
                return list;
            }
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(PreferencesToolkits.class.getSimpleName(), e.getMessage());
            return new ArrayList<DiscussEntity>();
        }
    }

    // 设置最新的hot category列表
    public static void setHotCategoryList(Context context, List<DiscussEntity> list)
    {
        // Serializes outside the try block, like the other list setters, and overwrites the whole
        // cached category list in one commit.
        Gson gson = new Gson();
        String listStr = gson.toJson(list);
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            editor.putString(HOT_CATEGORY_LIST, listStr);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    // 获取最新的feature列表
    public static List<FeatureInfo> getFeatureList(Context context)
    {
        List<FeatureInfo> list = null;
        try
        {
            // Same empty, "null" and failure fallbacks as the other list getters. The one
            // difference is that this catch block reports the exception but does not log it.
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);
            String listObject = sharedPre.getString(FEATURE_LIST, "");

            if (CommonUtils.isStringEmpty(listObject))
            {
                return new ArrayList<FeatureInfo>();
            }
            else
            {
                Type type = new TypeToken<List<FeatureInfo>>()
                {
                }.getType();
                Gson gson = new Gson();
                list = gson.fromJson(listObject, type);
                if (list == null)
                    list = new ArrayList<FeatureInfo>();
                return list;
            }
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            return new ArrayList<FeatureInfo>();
        }
    }

    // 设置最新的feature列表
    public static void setFeatureList(Context context, List<FeatureInfo> list)
    {
        Gson gson = new Gson();
        String listStr = gson.toJson(list);
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            // Replaces the stored feature list completely; items are not merged with what was
            // there before.
            editor.putString(FEATURE_LIST, listStr);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 本地用户属性：用于显示
     *
     *
     */
    public static UserEntity getLocalUserInfo(Context context)
    {
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);
            String userInfo = sharedPre.getString(KEY_LOGIN_USER_INFO, "");
            // When nothing is stored this returns an empty UserEntity, not null, so display code
            // can read its fields. If "null" was stored by setLocalUserInfo(context, null), Gson
            // returns null here.
            if (CommonUtils.isStringEmpty(userInfo))
            {
                return new UserEntity();
            }
            else
            {
                Gson gson = new Gson();
                return gson.fromJson(userInfo, UserEntity.class);
            }
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
            // A parse failure also yields an empty UserEntity, so callers cannot tell corrupt data
            // apart from no saved user.
            return new UserEntity();
        }
    }

    /**
     * 获取跑步任务
     *
     * @param context
     * @return
     */
    public static QueryMornRunTaskBean getQueryMornRunTaskBean(Context context)
    {
        QueryMornRunTaskBean list = null;
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);
            String listObject = sharedPre.getString(QUERY_MORN_RUN_TASK_BEAN, "");

            // Unlike the list getters, this returns null when nothing is stored, so callers must
            // check for null before using the task.
            if (CommonUtils.isStringEmpty(listObject))
            {
                return null;
            }
            else
            {
                // The TypeToken here has no generic parameter, so it is equivalent to passing
                // QueryMornRunTaskBean.class.
                Type type = new TypeToken<QueryMornRunTaskBean>()
                {
                }.getType();
                Gson gson = new Gson();
                list = gson.fromJson(listObject, type);
                // null is returned in three cases: nothing stored, stored "null" from saving a
                // null bean, and the parse failure handled by the catch below.
                if (list == null)
                    return null;
                return list;
            }
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
        }
        return null;
    }

    /**
     * 保存跑步任务
     *
     * @param context
     * @param bean
     */
    public static void setQueryMornRunTaskBean(Context context, QueryMornRunTaskBean bean)
    {
        Gson gson = new Gson();
        // A null bean is stored as the text "null", which getQueryMornRunTaskBean turns back into
        // null.
        String listStr = gson.toJson(bean);
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            editor.putString(QUERY_MORN_RUN_TASK_BEAN, listStr);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 本地用户属性：用于显示
     *
     *
     */
    public static UserEntity getLocalUserInfoForLaunch(Context context)
    {
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);
            // Reads the same key as getLocalUserInfo but returns null when nothing is stored. This
            // lets a launch check tell "no user saved yet" apart from a saved user.
            String userInfo = sharedPre.getString(KEY_LOGIN_USER_INFO, "");
            if (CommonUtils.isStringEmpty(userInfo))
            {
                return null;
            }
            else
            {
                Gson gson = new Gson();
                return gson.fromJson(userInfo, UserEntity.class);
            }
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Writes the key that both getLocalUserInfo and getLocalUserInfoForLaunch read. Gson
     * serializes the user's fields as they are at the moment of the call.
     */
    public static void setLocalUserInfo(Context context, UserEntity user)
    {
        Gson gson = new Gson();
        String userInfo = gson.toJson(user);
        try
        {

            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            editor.putString(KEY_LOGIN_USER_INFO, userInfo);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Stores the date string as given, with no format check; readers compare or parse it
     * themselves.
     */
    public static void setSubDaySportDataDate(Context context, String date)
    {
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            editor.putString(KEY_SUB_DAY_SPORT_DATA_DATE, date);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    public static String getSubDaySportDataDate(Context context)
    {
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);
            // Returns "" both when the date was never set and when the read fails.
            return sharedPre.getString(KEY_SUB_DAY_SPORT_DATA_DATE, "");

        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 设置是否需要重连
     *
     * @param context
     * @param date
     */
    public static void setNeed_RECONNECTED_WRISTBAND(Context context, String date)
    {
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            editor.putString(NEED_RECONNECTED_WRISTBAND, date);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    public static String getNEED_RECONNECTED_WRISTBAND(Context context)
    {
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);

            // An empty result means either "never set" or a failed read; callers must treat "" as
            // its own case.
            return sharedPre.getString(NEED_RECONNECTED_WRISTBAND, "");

        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 蓝牙运动省电模式的天数
     *
     * @param context
     * @param date
     */
    public static void setHoldOnDays(Context context, String date)
    {
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            // The day count is stored as a string, so callers convert it themselves.
            editor.putString(SPORT_HOLD_ON_DAYS, date);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取运动省电模式的天数
     *
     * @param context
     * @return
     */
    public static String getHoldOnDays(Context context)
    {
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);

            // Yields "" when unset, so a numeric parse by the caller must handle the empty string.
            return sharedPre.getString(SPORT_HOLD_ON_DAYS, "");

        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
            return "";
        }
    }
    /**
     * 当天总步数
     *
     * @param context
     * @param date
     */
    public static void setDaySteps(Context context, String date)
    {
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            // Only the step count is written here; the date it belongs to is saved separately by
            // setSaveDayStepsDate. The two are separate commits and can get out of step if only
            // one is called.
            editor.putString(DAY_STEPS, date);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取当天总步数
     *
     * @param context
     * @return
     */
    public static String getDaySteps(Context context)
    {
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);

            // The default is "0" when the key was never written, but the catch returns "".
            // Example: a fresh install gives "0", while a null context gives "". A caller that
            // parses the result as a number must handle both.
            return sharedPre.getString(DAY_STEPS, "0");

        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 当天总步数对应的日期
     *
     * @param context
     * @param date
     */
    public static void setSaveDayStepsDate(Context context, String date)
    {
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            // Pairs with DAY_STEPS, recording which day the stored step total belongs to.
            editor.putString(DAY_STEPS_DATE, date);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取当天总步数对应的日期
     *
     * @param context
     * @return
     */
    public static String getSaveDayStepsDate(Context context)
    {
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);

            return sharedPre.getString(DAY_STEPS_DATE, "");

        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    public static void setSubDaySleepDataDate(Context context, String date)
    {
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            // Writes KEY_SUB_DAY_SLEEP_DATA_DATE, a different key from the two LOCAL_DAY_SLEEP_*
            // keys used below.
            editor.putString(KEY_SUB_DAY_SLEEP_DATA_DATE, date);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    public static String getSubDaySleepDataDate(Context context)
    {
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);
            return sharedPre.getString(KEY_SUB_DAY_SLEEP_DATA_DATE, "");

        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    public static void setSubLlocalDaySleepDataDate(Context context, String date)
    {
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            // This setter writes LOCAL_DAY_SLEEP_SUB_DATE, while setLocalSubDaySleepDataDate
            // writes LOCAL_DAY_SLEEP_DATA_DATE. The names are similar, so match each getter to its
            // setter by key, not by name.
            editor.putString(LOCAL_DAY_SLEEP_SUB_DATE, date);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取排行榜最新请求时间
     *
     * @param context
     * @return
     */
    public static String getRankingData(Context context)
    {
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);
            // Returns the stored ranking time string, or "" when none was saved or the read fails.
            return sharedPre.getString(GET_RANKING_DATE, "");

        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * 设置排行榜最新请求时间
     *
     * @param context
     * @param date
     */
    public static void setRankingData(Context context, String date)
    {
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            // Overwrites the previous ranking request time.
            editor.putString(GET_RANKING_DATE, date);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    public static String getSubLlocalDaySleepDataDate(Context context)
    {
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);

            // Reads the key written by setSubLlocalDaySleepDataDate.
            return sharedPre.getString(LOCAL_DAY_SLEEP_SUB_DATE, "");

        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    public static void setLocalSubDaySleepDataDate(Context context, String date)
    {
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            // Writes LOCAL_DAY_SLEEP_DATA_DATE, the key read back by getLocalSubDaySleepDataDate.
            editor.putString(LOCAL_DAY_SLEEP_DATA_DATE, date);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
    }

    public static String getLocalSubDaySleepDataDate(Context context)
    {
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);
            return sharedPre.getString(LOCAL_DAY_SLEEP_DATA_DATE, "");

        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
            return "";
        }
    }

    public static List<LoginInfo2> getLoginInfo(Context context)
    {
        List<LoginInfo2> list = null;
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, false);
            // The default here is null, not "", so a missing key gives null from this getString
            // call.
            String userInfo = sharedPre.getString(KEY_LOGIN_LOGIN_INFO2, null);
            if (!CommonUtils.isStringEmpty(userInfo))
            {
                // The history is parsed with JSON.parseArray but written with Gson, so the stored
                // text must stay a plain JSON array of objects that both libraries handle. The
                // list stays null when nothing is stored or parsing fails.
                list = JSON.parseArray(userInfo, LoginInfo2.class);
            }

        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context, e);
            Log.e(TAG, e.getMessage());
        }
        return list;
    }

    public static String[] getLoginNames(Context context)
    {

        // Reads the stored history once. The result is null when there is no history, which
        // callers must handle.
        List<LoginInfo2> logins = getLoginInfo(context);

        String[] str = null;
        if (logins != null)
        {
            // The names come out in stored order. Example: entries "amy" and "bob" give the array
            // ["amy", "bob"].
            String[] loginNames = new String[logins.size()];

            for (int i = 0; i < logins.size(); i++)
            {
                loginNames[i] = logins.get(i).getLoginName();
            }
            return loginNames;
        }
        return str;
    }

    public static String getLoginPswByLoginName(Context context, String loginName)
    {
        List<LoginInfo2> logins = getLoginInfo(context);

        if (logins != null)
        {
            for (LoginInfo2 lo : logins)
            {
                // Names are matched case-insensitively, so "Tom" and "tom" count as the same
                // login, and only the first match is used.
                if (lo.getLoginName().equalsIgnoreCase(loginName))
                {
                    return lo.getLoginPsw();
                }
            }
        }
        // The same "" is returned for an unknown name and for a known name whose stored password
        // is empty.
        return "";
    }

    public static void addLoginInfo(Context context, String loginName, String loginPsw)
    {
        // The history is read twice here, once directly and once inside getLoginPswByLoginName;
        // both reads come from the same stored text.
        List<LoginInfo2> logins = getLoginInfo(context);

        LoginInfo2 login = new LoginInfo2();
        login.setLoginName(loginName);
        login.setLoginPsw(loginPsw);

        // A name is added only if it has no stored password. Example: with "Tom"/"p1" stored,
        // calling addLoginInfo("tom", "p2") writes nothing. An entry with an empty password counts
        // as absent, so its name can be appended a second time.
        if (CommonUtils.isStringEmpty(getLoginPswByLoginName(context, loginName)))
        {
            if (logins == null)
            {
                logins = new ArrayList<LoginInfo2>();
            }
            // New entries go at the end, so getLoginNames lists logins in the order they were
            // added.
            logins.add(login);

            try
            {
                // 添加到首选项
                SharedPreferences sharedPre = getAppDefaultSharedPreferences(context,
                        true);
                Editor editor = sharedPre.edit();

                Gson gson = new Gson();
                // The whole list is written back as one JSON array, replacing the previous
                // history.
                String logingsStr = gson.toJson(logins);

                editor.putString(KEY_LOGIN_LOGIN_INFO2, logingsStr);

                editor.commit();
            }
            catch (Exception e)
            {
                PgyCrashManager.reportCaughtException(context, e);
                Log.e(TAG, e.getMessage());
            }
        }

    }

    public static void updateLoginInfo(Context context, String loginName, String loginPsw)
    {
        // The order matters. Removing first lets addLoginInfo's existence check find no password
        // and append the new pair; with the order reversed, the add would be skipped. The updated
        // entry ends up at the end of the list.
        removeLoginInfo(context, loginName);
        addLoginInfo(context, loginName, loginPsw);
    }

    public static void updateLoginInfo(Context context, LoginInfo2 loginInfo)
    {
        // Only the name and password are carried over, because the add below builds a new
        // LoginInfo2 from those two values. Any other fields of loginInfo are not stored.
        removeLoginInfo(context, loginInfo.getLoginName());
        addLoginInfo(context, loginInfo.getLoginName(), loginInfo.getLoginPsw());
    }

    public static void removeLoginInfo(Context context, String loginName)
    {
        List<LoginInfo2> logins = getLoginInfo(context);
        if (logins != null)
        {
            for (LoginInfo2 lo : logins)
            {
                // The match is case-insensitive, and only the first match is removed.
                if (lo.getLoginName().equalsIgnoreCase(loginName))
                {
                    logins.remove(lo);
                    // The break must follow the removal. Going on with the for-each after changing
                    // the list would make the iterator throw ConcurrentModificationException.
                    break;
                }
            }
            try
            {
                // 添加到首选项
                SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
                Editor editor = sharedPre.edit();

                Gson gson = new Gson();
                // The list is rewritten even when no name matched. When no history exists at all
                // (logins is null), nothing is written.
                String logingsStr = gson.toJson(logins);

                editor.putString(KEY_LOGIN_LOGIN_INFO2, logingsStr);

                editor.commit();
            }
            catch (Exception e)
            {
                PgyCrashManager.reportCaughtException(context, e);
                Log.e(TAG, e.getMessage());
            }
        }
    }

    public static void addLoginInfo(Context context, LoginInfo2 login)
    {
        List<LoginInfo2> logins = getLoginInfo(context);
        // This overload stores the whole LoginInfo2 object, so Gson writes every field it
        // serializes, not only the name and password.
        if (CommonUtils.isStringEmpty(getLoginPswByLoginName(context, login.getLoginName())))
        {
            if (logins == null)
            {
                logins = new ArrayList<LoginInfo2>();
            }
            // As in the other overload, the entry is appended at the end of the list.
            logins.add(login);
            try
            {
                // 添加到首选项
                SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
                Editor editor = sharedPre.edit();
                Gson gson = new Gson();
                String logingsStr = gson.toJson(logins);
                editor.putString(KEY_LOGIN_LOGIN_INFO2, logingsStr);

                editor.commit();
            }
            catch (Exception e)
            {
                PgyCrashManager.reportCaughtException(context, e);
                Log.e(TAG, e.getMessage());
            }
        }
        else
        {
            // 若密码发生了变且需要更新，也可放在这：PreferencesToolkits.updateLoginInfo
            if (!getLoginPswByLoginName(context, login.getLoginName()).equals(
                    login.getLoginPsw()))
            {
                updateLoginInfo(context, login);
            }
        }
    }

    public static boolean isNeedShowFragmentTip(Context context)
    {
        return false;

    }

    public static void setNeedShowFragmentTip(Context context, boolean need)
    {
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            // This is the only boolean value in the file. Reading this key with getString would
            // throw ClassCastException.
            editor.putBoolean(KEY_NEED_SHOW_FRAGMENT_TIP, need);

            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context,e);
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 记录详细数据右上角的数据
     *
     * @param context
     * @param count
     * @param type
     */
    public static void updateDetailChartCountDate(Context context, DetailChartCountData count, int type)
    {
        // This is a read-modify-write of the whole map: one type's entry is replaced and all other
        // types are kept.
        Map<Integer, String> result = getDetailChartCountDate(context);
        if (result == null)
        {
            result = new HashMap<Integer, String>();
        }
        // Each value is itself a JSON string, so the map is serialized twice. Example: type 1 is
        // stored as {"1":"{...}"}, with the inner object escaped as text.
        result.put(type, new Gson().toJson(count));

        String all = new Gson().toJson(result);
        try
        {
            // 添加到首选项
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            // This literal key must match the one read in the private getDetailChartCountDate.
            editor.putString("detail_chart_cout", all);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context,e);
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * 获取详细数据右上角的数据
     *
     * @param context
     * @param type
     * @return
     */
    public static DetailChartCountData getDetailChartCountDate(Context context, int type)
    {
        // Returns null when no map is stored, when this type has no entry, or when the entry is an
        // empty string.
        Map<Integer, String> map = getDetailChartCountDate(context);
        if (map != null)
        {
            String json = map.get(type);
            if (json != null && !json.isEmpty())
            {
                // This parse runs outside any try block, so a malformed inner JSON string throws
                // to the caller.
                return new Gson().fromJson(json, DetailChartCountData.class);
            }
        }
        return null;
    }

    private static Map<Integer, String> getDetailChartCountDate(Context context)
    {
        Map<Integer, String> result = null;
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            // A ClassCastException from a non-string value under this key is caught below and
            // yields null.
            String all = sharedPre.getString("detail_chart_cout", "");
            if (all.isEmpty())
            {
                return null;
            }

            // Gson writes Integer map keys as JSON strings such as "1"; this TypeToken converts
            // them back to Integer keys when reading.
            Type type = new TypeToken<Map<Integer, String>>()
            {
            }.getType();
            Gson gson = new Gson();
            result = gson.fromJson(all, type);
            return result;
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context,e);
            Log.e(TAG, e.getMessage());
        }
        // result is still null here when the read or the parse failed.
        return result;
    }

    public static void saveLastCloudSyncTime(Context context, String str){
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            Editor editor = sharedPre.edit();
            // Stores the sync time as an opaque string under a literal key, the one
            // getLastCloudSyncTime reads.
            editor.putString("last_cloud_time", str);
            editor.commit();
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context,e);
            Log.e(TAG, e.getMessage());
        }
    }

    public static String getLastCloudSyncTime(Context context){
        // Returns "" when no time was ever saved, and null only when the read fails.
        String result = null;
        try
        {
            SharedPreferences sharedPre = getAppDefaultSharedPreferences(context, true);
            result = sharedPre.getString("last_cloud_time", "");
        }
        catch (Exception e)
        {
            PgyCrashManager.reportCaughtException(context,e);
            Log.e(TAG, e.getMessage());
        }
        return result;
    }
}
