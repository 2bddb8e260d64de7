/*
 * When SMS content changes, reads the first row the SMS provider returns and copies its id, type,
 * sender, body and protocol into a MessageBean. It posts that bean to the handler only for the one
 * sender number below.
 */
package com.obdeno.mdschool.activity.login;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.obdeno.mdschool.model.login.MessageBean;
import com.obdeno.mdschool.model.login.SMS;

public class SmsContentObserver extends ContentObserver {

    /**
     * The column order fixes the cursor indexes used below: 0 id, 1 type, 2 address, 3 body, 7
     * protocol.
     */
    private static final String[] projection = new String[]{"_ID", "type", "address", "body", "date", "thread_id", "read", "protocol"};
    private ContentResolver resolver;
    private Handler handler;

    public SmsContentObserver(ContentResolver r, Handler h) {
        // Passing the handler to super makes onChange run on the handler's thread, the same
        // handler that receives the message.
        super(h);
        this.resolver = r;
        this.handler = h;
    }

    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = this.resolver.query(SMS.CONTENT_URI, projection, null, null, null);
        if (cursor.moveToFirst()) {
            cursor.getColumnNames();
            int id = cursor.getInt(0);
            int type = cursor.getInt(1);
            String phone = cursor.getString(2);
            String body = cursor.getString(3);
            int protocol = cursor.getInt(7);
            MessageBean msg = new MessageBean();
            msg.setId(id);
            msg.setType(type);
            msg.setPhone(phone);
            msg.setBody(body);
            msg.setProtocol(protocol);
            // only messages from the service's sender number are forwarded
            if (msg.getPhone() != null && msg.getPhone().contains("02500000000")) {
                // The message's what stays at 0, and the MessageBean in obj is its only payload.
                Message m = new Message();
                m.obj = msg;
                this.handler.sendMessage(m);
            }
        }
        cursor.close();
    }
}
