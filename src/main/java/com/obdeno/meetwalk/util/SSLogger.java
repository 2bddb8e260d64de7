package com.obdeno.meetwalk.util;

import android.util.Log;

import com.obdeno.mdschool.BodyBuildingApplication;

/**
 * 打印日志输出信息
 */
public class SSLogger {

    private String logTag;
    private Class<?> clsLogTag;

    /**
     * 使用类初始化日志打印类，即类的名称
     *
     * @param logTagCls 日志打印的对象类
     */
    public SSLogger(Class<?> logTagCls) {
        this.clsLogTag = logTagCls;
    }

    
    /**
     * 获取日志打印类的名称，去除了包名
     *
     * @return 打印日志的简洁类名称
     */
    private String getLogTag(){

        // The tag is computed on the first log call and then cached, so the application context
        // must exist by then.
        if( logTag == null ) {
            String _androidPackageName =
                    BodyBuildingApplication.getContext()
                            .getPackageName();
            // With no class given, the tag is taken from SSLogger itself.
            if( clsLogTag == null ) {
                clsLogTag = SSLogger.class;
            }
            String _logTagObjectCanonicalName = this.clsLogTag.getCanonicalName();
            // The tag is the canonical name after the last occurrence of the app package name,
            // keeping the leading dot: package "com.obdeno.mdschool" and class
            // "com.obdeno.mdschool.ui.Main" give ".ui.Main".
            logTag = _logTagObjectCanonicalName.substring(_logTagObjectCanonicalName.lastIndexOf(_androidPackageName)
                    + _androidPackageName.length());
        }

        return logTag;
    }
    
    /**
     * 调试输出信息
     * @param debugMsg 输出调试消息
     */
    public void debug(String debugMsg){
        Log.d(getLogTag(), debugMsg);
    }
    
    /**
     * 信息性输出
     * @param infoMsg 输出信息性的消息
     */
    public void info(String infoMsg){
        Log.i(getLogTag(), infoMsg);
    }
    
    /**
     * 警告消息输出
     * @param warningMsg 输出错误警告消息
     */
    public void warning(String warningMsg){
        Log.w(getLogTag(), warningMsg);
    }
    
    /**
     * 错误消息输出
     * @param errorMsg 输出错误消息信息
     */
    public void error(String errorMsg){
        Log.e(getLogTag(), errorMsg);
    }
    
}
