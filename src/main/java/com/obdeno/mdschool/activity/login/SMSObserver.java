package com.obdeno.mdschool.activity.login;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.obdeno.mdschool.model.login.MessageBean;
import com.obdeno.mdschool.model.login.SMS;

/**
 * 短信监视者
 */
public class SMSObserver extends ContentObserver {
	// Message table
	public static final String TAG = "SMSObserver";
	/**
	 * The COLUMN_INDEX constants are positions in this array: _ID is 0, type 1, address 2, body 3
	 * and protocol 7.
	 */
	private static final String[] PROJECTION = new String[] { "_ID",
			"type", "address", "body", "date",
			"thread_id", "read", "protocol", };

	private static final int COLUMN_INDEX_ID = 0;
	private static final int COLUMN_INDEX_TYPE = 1;
	private static final int COLUMN_INDEX_PHONE = 2;
	private static final int COLUMN_INDEX_BODY = 3;
	private static final int COLUMN_INDEX_PROTOCOL = 7;

	private ContentResolver mResolver;

	private Handler mHandler;

	public SMSObserver(ContentResolver resolver, Handler handler) {
		super(handler);
		this.mResolver = resolver;
		this.mHandler = handler;
	}

	 @Override
	 public void onChange(boolean selfChange) {
	 super.onChange(selfChange);
	 Cursor cursor = mResolver.query(SMS.CONTENT_URI, PROJECTION, null, null,
	 null);
	
	 // If the cursor is empty, nothing is sent, but the cursor is still closed below.
	 if (cursor.moveToFirst()) {
		 
	 cursor.getColumnNames();

	 // These indices must follow the PROJECTION order. Only the first row of the result is read.
	 int _id_ = cursor.getInt(0);
	 int type_ = cursor.getInt(1);
	 String to_ = cursor.getString(2);
	 String body_ = cursor.getString(3);
	 int protocol_ = cursor.getInt(7);
	 MessageBean sms = new MessageBean();
	 sms.setId(_id_);
	 sms.setType(type_);
	 sms.setPhone(to_);
	 sms.setBody(body_);	
	 sms.setProtocol(protocol_);
	 // Only messages whose address contains this fixed number reach the handler. All others are
	 // dropped.
	 if(sms.getPhone() != null && sms.getPhone().contains("05550100199")){
		
		 // The message is sent with what left at 0. The receiver reads the MessageBean from obj.
		 Message msg = new Message();
		 msg.obj = sms;
		 mHandler.sendMessage(msg);
	 }
	
	
	}
	 cursor.close();
	 }

}
