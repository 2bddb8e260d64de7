/*
 * Builds and posts Android status-bar notifications for incoming chat messages, plain system text
 * and system messages that carry a link. Callers use one process-wide instance, and init must run
 * first because it supplies the NotificationManager and the start time that the show methods rely
 * on. Every chat notification uses the same id, so each new message replaces the previous one. A
 * per-sender counter map decides the message count and whether the single-sender or multi-sender
 * layout is used, and cancel(int) empties that map. For a single sender, the large icon is fetched
 * from the sender's portrait URL, then clipped to rounded corners and scaled.
 */
package com.obdeno.chat.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.util.SparseIntArray;

import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.ui.view.ChatViewActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.chat.utils.MetricUtil;
import com.obdeno.mdschool.R;
import com.gardavik.api.ChatMessage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ChatNOTEMGR {

	private final String TAG = ChatNOTEMGR.class.getSimpleName();
	/**
	 * Created on the first getInstance call and returned on every later call.
	 */
	private static volatile ChatNOTEMGR instance = null;

	/**
	 * These ids are passed to notify and cancel; posting again with the same id replaces the
	 * notification already shown under it.
	 */
	public static final int SYS_MSG = 1001;//系统消息
	public static final int CHAT_NOTE = 1002;//聊天消息
	public static final int SYS_MEG_URL = 1003;//系统URL消息
	private Context mContext;
	private NotificationManager nm;
	
	/**
	 * Maps a sender key to the number of messages counted since the last cancel(int);
	 * SparseIntArray.get returns 0 for a key it does not hold, so a new sender starts from 0.
	 */
	private final SparseIntArray mIds = new SparseIntArray();
	
	/**
	 * Set by init; a message with a later timestamp counts as live and always gets sound,
	 * vibration and lights, while older ones are treated as backlog.
	 */
	private long initTime;

	public static ChatNOTEMGR getInstance() {
		if (instance == null) {
			instance = new ChatNOTEMGR();
		}
		return instance;
	}

	/**
	 * Must run before any show method, because those methods call nm and mContext without checking
	 * for null.
	 */
	public void init(Context context) {
		this.mContext = context;
		nm = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		initTime = System.currentTimeMillis();
		Log.d(TAG, "初始化聊天通知类成功!" + initTime);
	}
	
	

	public NotificationManager getNOTEMGR() {
		return nm;
	}
	
	/**
	 * Parses the id returned by HDCache.getID as a long, narrows it to int and flips a negative
	 * value to its positive, then adds one to that key's count; for example, -42 becomes key 42
	 * and its count goes from 0 to 1. A non-numeric id makes Long.parseLong throw
	 * NumberFormatException.
	 */
	private void addMsg(String id) {
		long lid = Long.parseLong(HDCache.getID(id));
		int tid = (int) lid;
		if(tid < 0) {
			tid = tid * -1;
		}
		int n = mIds.get(tid) + 1;
		Log.d(TAG, "addMsg:"+tid+"|"+n+"|"+mIds.get(tid));
		mIds.put(tid, n);
	}
	
	/**
	 * Returns {sender count, total message count} over the keys that are zero or more; for
	 * example, counts {7:2, 9:1} give {2, 3}.
	 */
	private int[] getFromNums() {
		int n=0, m=0;
		for(int i=0;i<mIds.size();i++) {
			if(mIds.keyAt(i) >= 0) {
				++ n;
				m += mIds.valueAt(i);
			}
		}
		Log.d(TAG, "getFromNums:"+n+"|"+m);
		return new int[]{n, m};
	}
	
	/**
	 * The copy is the object that is changed later (group icon), so the caller's message stays
	 * untouched; only the fields set here carry over.
	 */
	private ChatMessage copyMsg(ChatMessage cm) {
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.setFromId(cm.getFromId());
		chatMessage.setBody(cm.getBody());
		chatMessage.setHeadIcon(cm.getHeadIcon());
		chatMessage.setId(cm.getId());
		chatMessage.setIsGroup(cm.getIsGroup());
		chatMessage.setMsgId(cm.getMsgId());
		chatMessage.setNick(cm.getNick());
		chatMessage.setType(cm.getType());
		chatMessage.setTimestamp(cm.getTimestamp());
		return chatMessage;
	}

	public void ShowChatNotification(ChatMessage cm) {
		ChatMessage chatMessage = copyMsg(cm);
		
		// Counting happens before the totals are read so that the current message is included in
		// them.
		addMsg(chatMessage.getFromId());
		int[] rs = getFromNums();
		String[] nr = null; 
		
		if (1 == chatMessage.getIsGroup()) {// 如果是群聊消息，显示群的名称和头像
			// For group messages, index 0 of the returned array is used as the title and index 1
			// as the head icon.
			nr = ChatDBManger.findHeadUrlAndNick(chatMessage.getFromId());
			chatMessage.setHeadIcon(nr[1]);// 设置群的头像名称
		}

		Intent intent = new Intent(mContext, ChatViewActivity.class);
		intent.putExtra("flag", "ok");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);

		String content = "";
		// Only type 0 shows the body text; types 1, 2, 3 and 20 show fixed placeholders, and any
		// other type shows a generic text.
		switch (chatMessage.getType()) {
		case 0:
			content = chatMessage.getBody();
			break;
		case 1:
			content = "[图片]";
			break;
		case 2:
			content = "[语音]";
			break;
		case 3:
			content = "[视频]";
			break;
		case 20:
			content = "[位置]:" + chatMessage.getLocationAddress();
			break;
		default:
			content = "未知消息...";
			break;
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);

		int defaultType = 0;
		// Combines vibration, lights and sound into one defaults mask.
		defaultType = defaultType | Notification.DEFAULT_VIBRATE;
		defaultType = defaultType | Notification.DEFAULT_LIGHTS;
		defaultType = defaultType | Notification.DEFAULT_SOUND;
		
		if(rs[1] > 0) {
			builder.setNumber(rs[1]);
			// Alerts fire only for the first counted message or for one newer than initTime; with
			// ten offline messages queued before init, only the one at count 1 rings, and counts 2
			// to 10 update the notice silently.
			if(rs[1] == 1 || chatMessage.getTimestamp() > initTime){//如果离线消息太多，只播放1次声音和震动
				builder.setDefaults(defaultType);
			}
		}
		
		
		// With exactly one sender, the notice shows that sender (or the group name and
		// "nick:content" for groups); with several senders, it shows a summary of how many
		// contacts sent how many messages.
		if(rs[0] == 1) {
			builder.setContentTitle(nr == null ? chatMessage.getNick() : nr[0]);
			builder.setContentText(nr == null ? content : (chatMessage.getNick()+":"+content));
			// Fetches the portrait over the network on the calling thread; the result is null if
			// the download or decode fails.
			Bitmap bitmap = getLocalOrNetBitmap(HDCache.getMyPortraitUrl(chatMessage.getHeadIcon()));
			builder.setLargeIcon(bitmap);
			builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(chatMessage.getNick()).setSummaryText ("来自Me聊的消息").bigText(content));
		} else {
			builder.setContentTitle("Me动");
			builder.setContentText("有"+rs[0]+"个联系人给你发来"+rs[1]+"条消息");
			builder.setLargeIcon(BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.icon_app));
			builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle("Me动").setSummaryText ("来自Me聊的消息").bigText("有"+rs[0]+"个联系人给你发来"+rs[1]+"条消息"));
		}
		builder.setSmallIcon(R.drawable.icon_app);
		builder.setTicker("你有一个新的消息！");
		builder.setContentIntent(pendingIntent);
		Notification notification = builder.build();
		// Reusing CHAT_NOTE replaces any chat notification already shown.
		nm.notify(CHAT_NOTE, notification);
	}

	/**
	 * Posts a notice titled with the app name and the given text, using all default alerts; it has
	 * no content intent and disappears when tapped because of FLAG_AUTO_CANCEL.
	 */
	public void ShowSysMSG(String textStr) {

		CharSequence text = mContext.getText(R.string.app_name);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
		builder.setContentTitle(text);
		builder.setContentText(textStr);
		builder.setLargeIcon(BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.icon_app));// 设置大图标
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setSmallIcon(R.drawable.icon_app);
		builder.setTicker(textStr);
		Notification notification = builder.build();

		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		nm.notify(SYS_MSG, notification);
	}
	
	public void ShowSysMessageByURL(String message) {
		try {
			
			// The message is split on commas: field 0 is the text, field 1 is the title and
			// ticker, and field 3 is the URL opened with ACTION_VIEW; field 2 is not read. With
			// fewer than four fields the array access throws, the catch swallows the exception and
			// nothing is posted.
			String[] strText = message.split(",");
			

			NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
			builder.setContentTitle(strText[1]);
			builder.setContentText(strText[0]);
			builder.setLargeIcon(BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.icon_app));// 设置大图标
			builder.setDefaults(Notification.DEFAULT_ALL);
			builder.setSmallIcon(R.drawable.icon_app);
			builder.setTicker(strText[1]);
			Intent i = new Intent(Intent.ACTION_VIEW);// 系统消息
			i.setData(Uri.parse(strText[3]));
			PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, i, 0);

			builder.setContentIntent(pendingIntent);
			Notification notification = builder.build();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			nm.notify(SYS_MEG_URL, notification);
		} catch (Exception e) {
			
		}
	}

	/**
	 * Clears every sender counter whatever id is cancelled, so the next chat notice starts
	 * counting again from one.
	 */
	public void cancel(int id){
		if(nm != null) {
			nm.cancel(id);
		}
		mIds.clear();
	}
	
	/**
	 * Removes all notices but leaves the sender counters as they are.
	 */
	public void cancelAll(){
		if(nm != null) {
			nm.cancelAll();
		}
	}
	
	/**
	 * Dismisses the chat notice and resets the counters.
	 */
	public void cancel(){
		cancel(CHAT_NOTE);
	}

	
	 /**
	  * Reads the whole stream into memory through 2 KB buffers, decodes it and returns the
	  * rounded, scaled bitmap; it returns null if decoding fails or any IOException occurs,
	  * including a malformed URL.
	  */
	 public Bitmap getLocalOrNetBitmap(String url) 
	  {
	         Bitmap bitmap = null;
	         try 
	         {
	              /* Open a new URL and get the InputStream to load data from it. */
	               URL aURL = new URL(url);
	               final int IO_BUFFER_SIZE = 2 * 1024;
	               InputStream in = new BufferedInputStream(aURL.openStream(), IO_BUFFER_SIZE);  

	               
	               
	              final ByteArrayOutputStream datastream = new ByteArrayOutputStream();

	              BufferedOutputStream out = new BufferedOutputStream(datastream, IO_BUFFER_SIZE);  
	              copy(in, out);
	              out.flush();
	              final byte[] data = datastream.toByteArray();
	              Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
	              if (bm == null) {
	                   return null;
	              }
	              
	              bitmap = getRoundedCornerBitmap(bm);
	              
	              return bitmap;
	         } 
	         catch (IOException e) 
	         {
	              e.printStackTrace();
	         }
	         return bitmap;
	  }

	 /**
	  * Paints a rounded rectangle with a corner radius of half the width, draws the source bitmap
	  * masked by that shape, then scales the result so its height becomes 55 times
	  * MetricUtil.DENSITY.
	  */
	 public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {

			Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			final int color = 0xff424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			final RectF rectF = new RectF(rect);
			final float roundPx = bitmap.getWidth() / 2;

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

			// SRC_IN keeps source pixels only where the rounded shape was already painted, which
			// cuts off the corners.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
			
			// For example, a 110 px high image at DENSITY 2 gives a scale of 1.0, and at DENSITY 3
			// gives 1.5, producing a 165 px high result.
			float scaleWidth=55f*MetricUtil.DENSITY/bitmap.getHeight();
			
			Matrix m = new Matrix(); 
			m.setScale(scaleWidth, scaleWidth);

			Log.d(TAG, "getRoundedCornerBitmap:"+output.getWidth()+"|"+output.getHeight()+"||"+bitmap.getWidth()+"|"+bitmap.getHeight()+"|屏幕密度:"+MetricUtil.DENSITY+"|"+scaleWidth);
			
			Bitmap bb = Bitmap.createBitmap(output, 0, 0, output.getWidth(), output.getHeight(), m, true);
			
			return bb;
		}
	 
	 /**
	  * Copies in 2 KB chunks until read returns -1; neither stream is closed here.
	  */
	 private void copy(InputStream in, OutputStream out) throws IOException {
			final int IO_BUFFER_SIZE = 2 * 1024;
	         byte[] b = new byte[IO_BUFFER_SIZE];
	         int read;
	         while ((read = in.read(b)) != -1) {
	                 out.write(b, 0, read);
	         }
	 }
}
