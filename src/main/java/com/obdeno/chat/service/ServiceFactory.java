/*
 * Lazily created singleton that holds the app's single DBHelper. init must run with a Context
 * before getDbHelper returns anything but null. The helper is built on the application context, so
 * it does not hold a reference to the Context passed in.
 */
package com.obdeno.chat.service;

import android.content.Context;

import com.obdeno.chat.database.DBHelper;

public class ServiceFactory{
    private volatile static ServiceFactory instance;
    private DBHelper dbOpenHelper;

    public static ServiceFactory getInstance() {
        if(instance == null)
            instance= new ServiceFactory();
        return instance;
    }
    
    public void init(Context context) {
    	dbOpenHelper = new DBHelper(context.getApplicationContext());
    }

    
    /**
     * get db helper instance
     */
    public DBHelper getDbHelper() {
        return dbOpenHelper;
    }
}
