/*
 * Touch handler for a chat message TextView that tells taps from long presses and acts on long
 * presses. On ACTION_DOWN it finds the character under the finger, checks it against the
 * mobile-number spans found by selectPhoeNum, and posts a LongPressedThread to a Handler after 500
 * ms. A release within that time, a release after moving more than 5 px, or ACTION_CANCEL removes
 * the task. When the task runs, it either highlights the touched number and opens a call menu, or
 * shows a copy/forward/delete popup for the message. The listener and both Runnables share
 * mClickCount and the Handler.
 */
package com.obdeno.chat.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.myview.dialog.CallPhoneMenuDialog;
import com.obdeno.chat.myview.dialog.CallPhoneMenuDialog.ClearStyleCallback;
import com.obdeno.chat.ui.listener.PopListener;
import com.obdeno.chat.ui.util.Pop;
import com.obdeno.chat.ui.util.SystemUtil;
import com.obdeno.chat.ui.view.LinkmanActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.gardavik.api.ChatMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EasyTouchListener implements OnTouchListener {
	/** 长按的间隔时间，单位是ms，双击的间隔时间不能超过长按的间隔时间 **/
	private static final long LONG_PRESS_TIME = 500;
	private final String TAG = EasyTouchListener.class.getSimpleName();
	private boolean left;
	private Context mContext;
	/** 记录点击次数 **/
	private int mClickCount = 0;
	/** 两次点击的间隔时间，单位毫秒 **/
	private static final long CLICK_SPACING_TIME = 300;
	/** 当前点击事件的点击时间 **/
	private long mCurrentClickTime;
	/**
	 * Replaced by a fresh instance on every ACTION_DOWN, so ACTION_UP and ACTION_CANCEL can only
	 * remove the one posted last.
	 */
	private LongPressedThread mLongPressedThread;
	/** 用于延时发送跟随点击事件的任务 **/
	private ClickPressedThread mPrevClickThread;
	/** 基础的handler,用户延时发送单击事件、长按事件 **/
	private Handler mBaseHandler = new Handler();
	private Handler handler;
	private ChatMessage chatMessage;
	/**
	 * Used only by delete: -1 selects clearRecent, and any other value is passed to updateMSG
	 * along with the message id.
	 */
	private int lastMsgId;

	/** 按下时的触点到屏幕坐标系的坐标 **/
	private int mDownInScreenX;
	/** 当前的触点到屏幕坐标系的坐标 **/
	private int mCurrentInScreenX;

	/**
	 * Raw screen Y at ACTION_DOWN, compared with mCurrentInScreenY by isMoved.
	 */
	private int mDownInScreenY;
	/** 当前的触点到屏幕坐标系的坐标 **/
	private int mCurrentInScreenY;

	public EasyTouchListener(Context mContext, boolean left,
			ChatMessage chatMessage, Handler handler, int lastMsgId) {
		this.mContext = mContext;
		this.left = left;
		this.chatMessage = chatMessage;
		this.handler = handler;
		this.lastMsgId = lastMsgId;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isHandled = false;
		if (v instanceof TextView) {
			final TextView tv = (TextView) v;

			Log.d(TAG, "onTouch:" + mClickCount + "| TextView:" + tv);
			// The layout is needed to turn the touch into a character offset; if the view has not
			// been laid out yet, it is null and the event is not consumed.
			final Layout layout = tv.getLayout();
			if (layout == null) {
				return isHandled;
			}
			// Updated on every event before the switch, so that isMoved on ACTION_UP compares the
			// lift point with the down point.
			mCurrentInScreenX = (int) event.getRawX();
			mCurrentInScreenY = (int) event.getRawY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownInScreenX = (int) event.getRawX();
				mDownInScreenY = (int) event.getRawY();
				// 记录当前的点击时间
				mCurrentClickTime = Calendar.getInstance().getTimeInMillis();
				// 把点击次数计数器加1
				mClickCount++;
				// 如果上一次单击事件延时发送任务还在，则删除该任务
				if (mPrevClickThread != null) {
					mBaseHandler.removeCallbacks(mPrevClickThread);
				}
				mLongPressedThread = new LongPressedThread();
				// 按下去500毫秒的时候发条长按消息
				int line = layout.getLineForVertical(tv.getScrollY()
						+ (int) event.getY());
				int location = layout.getOffsetForHorizontal(line,
						(int) event.getX());
				List<String[]> phoneLocationList = selectPhoeNum(tv.getText()
						.toString());
				// The loop stops at the first span that contains the offset. When there are no
				// numbers or no hit, loction stays null and the message popup is used instead.
				if (phoneLocationList != null && phoneLocationList.size() > 0) {
					for (int i = 0; i < phoneLocationList.size(); i++) {
						int startLoction = Integer
								.valueOf(phoneLocationList.get(i)[0]);
						int endLoction = Integer.valueOf(phoneLocationList
								.get(i)[1]);
						Log.d(TAG, "onTouch:location:" + location
								+ "|startLoction->" + startLoction
								+ "|endLoction->" + endLoction);
						// Both bounds are exclusive: for a number spanning 10..21, only offsets 11
						// to 20 select it, so an offset equal to the start does not count.
						if (startLoction < location && location < endLoction) {
							mLongPressedThread.setLoction(phoneLocationList
									.get(i));
							break;
						} else {
							mLongPressedThread.setLoction(null);
						}
					}
				}
				mLongPressedThread.setTv(tv);
				// Runs the long press after 500 ms unless ACTION_UP or ACTION_CANCEL removes it
				// first.
				mBaseHandler.postDelayed(mLongPressedThread, LONG_PRESS_TIME);
				break;

			case MotionEvent.ACTION_UP:
				Log.d(TAG, "onTouch:up" + tv);
				// 如果当前触点移动超过范围或者
				// 滑行时间超过长按要求事件，则不处理点击事件
				if (isMoved()) {
					// 停止所有的后续操作
					mBaseHandler.removeCallbacks(mLongPressedThread);
				} else {
					long nowClickTime = Calendar.getInstance()
							.getTimeInMillis();
					// A release within 500 ms of the press counts as a tap. The long press is
					// withdrawn, and a ClickPressedThread is queued to reset the click count 300
					// ms later unless the next ACTION_DOWN removes it first.
					if (nowClickTime - mCurrentClickTime <= LONG_PRESS_TIME) {
						// 如果是当前时间未超过长按事件限定，则移除长按消息，避免又发长按消息
						mBaseHandler.removeCallbacks(mLongPressedThread);
						// 响应单击事件
						mPrevClickThread = new ClickPressedThread();
						mBaseHandler.postDelayed(mPrevClickThread,
								CLICK_SPACING_TIME);
					}
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				mBaseHandler.removeCallbacks(mLongPressedThread);
				break;

			}
			// Every event on a TextView with a layout is consumed, so the view's own touch and
			// click handling does not run.
			isHandled = true;
		}
		return isHandled;
	}

	/**
	 * 判断手指在屏幕上是否有移动，因为长按的时候同时会有移动操作
	 * 
	 * @return
	 */
	private boolean isMoved() {
		// 计算当前点的的偏移量
		return ((Math.abs(mDownInScreenX - mCurrentInScreenX) > 5) || (Math
				.abs(mDownInScreenY - mCurrentInScreenY) > 5));

	}

	/**
	 * Finds 11-digit mobile numbers starting with 13, 15 or 18, optionally prefixed by 86, with no
	 * digit directly before or after. Each hit becomes {start, end, number} as strings with an
	 * exclusive end; for "call 13800000000" the entry is {"5","16","13800000000"}.
	 */
	private List<String[]> selectPhoeNum(String number) {
		Pattern p = Pattern
				.compile("(?<!\\d)(?:(?:1[358]\\d{9})|(?:861[358]\\d{9}))(?!\\d)");// 设置正则表达式
		Matcher m = p.matcher(number.toString());
		List<String[]> reslut = new ArrayList<String[]>();
		while (m.find()) {
			String phone = m.group();
			Log.d(TAG, "selectPhoeNum:" + phone);
			int startIndex = m.start();
			int endIndex = (startIndex + phone.length());
			reslut.add(new String[] { startIndex + "", endIndex + "",
					phone + "" });
		}
		return reslut;
	}

	/**
	 * 超过双击间隔时间，单击事件无效
	 */
	public class ClickPressedThread implements Runnable {
		/**
		 * Runs 300 ms after a tap unless a new press cancels it, and resets mClickCount so the
		 * next press counts from one.
		 */
		@Override
		public void run() {
			// 设置点击次数为0，这样的话就不会响应双击的Action事件
			mClickCount = 0;
		}

	}

	/**
	 * 长按事件的代理执行
	 */

	public class LongPressedThread implements Runnable {
		TextView tv;
		String[] loction;
		/**
		 * Kept as a field so the call menu's clearStyle callback can strip the highlight from the
		 * same builder that set it.
		 */
		SpannableStringBuilder style;

		public LongPressedThread() {
			Log.d(TAG, "new LongPressedThread()");
		}

		public void setLoction(String[] loction) {
			this.loction = loction;
		}

		public void setTv(TextView tv) {
			Log.d(TAG, "LongPressedThread:setTv:" + tv);
			this.tv = tv;
		}

		/**
		 * setTv must be called first, and loction picks the branch: a touched number is coloured
		 * and offered to CallPhoneMenuDialog, otherwise the message popup opens. In both cases
		 * mClickCount returns to 0.
		 */
		@Override
		public void run() {
			Log.d(TAG, "这里处理长按事件" + tv.getEditableText());
			if (tv != null) {
				if (loction != null) {
					style = new SpannableStringBuilder(tv
							.getText());
					style.clearSpans(); // should clear old spans
					// Colours only the touched number, from its start offset up to its exclusive
					// end.
					style.setSpan(
							new ForegroundColorSpan(mContext.getResources()
									.getColor(R.color.tempchat_green)),
							Integer.valueOf(loction[0]),
							Integer.valueOf(loction[1]),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv.setText(style);
					new CallPhoneMenuDialog(mContext, loction[2])
							.setCallback(new ClearStyleCallback() {

								@Override
								public void clearStyle() {
									style.clearSpans();
									tv.setText(style);
								}
							});
				} else {
					// onClick compares each clicked view's tag with these same three labels, so
					// the strings must stay identical in both places.
					Pop.getInstance().openPopupwin(mContext, tv,
							new String[] { "复制", "转发", "删除" }, left,
							new PopListener() {
								private PopupWindow pop;

								@Override
								public void onClick(android.view.View view) {
									String tag = view.getTag().toString();
									Log.d("wt", "onclick=" + tv);
									String msg = tv.getText().toString();
									if (tag.equals("复制")) {
										SystemUtil.copyText(mContext, msg);
									} else if (tag.equals("转发")) {
										// Forwarding hands the text to LinkmanActivity through the
										// static HDCache.forwordMSG as a new type-0 message;
										// NEW_TASK lets the start work even when mContext is not
										// an Activity.
										Intent intent = new Intent(mContext,
												LinkmanActivity.class);

										ChatMessage cm = new ChatMessage();
										cm.setBody(msg);
										cm.setType(0);
										HDCache.forwordMSG = cm;
										intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										mContext.startActivity(intent);
									} else if (tag.equals("删除")) {
										boolean flag = false;
										// If the message is also the recent-chat entry, that entry
										// is first cleared or pointed at lastMsgId, and the
										// message row is deleted only when that step returns true.
										// Otherwise the row is deleted directly.
										if (ChatDBManger
												.recentHasMsg(chatMessage
														.getId())) {
											if (lastMsgId == -1) {
												flag = ChatDBManger
														.clearRecent(chatMessage
																.getId());
											} else {
												flag = ChatDBManger.updateMSG(
														chatMessage.getId(),
														lastMsgId);
											}

											if (flag) {
												ChatDBManger
														.clearOneMSG(chatMessage
																.getId());
											}

										} else {
											ChatDBManger
													.clearOneMSG(chatMessage
															.getId());
										}
										if (handler != null) {
											// The handler receives what = 38 after every delete
											// attempt, whether or not any rows were removed.
											handler.sendEmptyMessage(38);
										}

									}
									// pop comes from bindPop, which has to run before any click
									// reaches onClick.
									pop.dismiss();
								}

								@Override
								public void bindPop(PopupWindow pop) {
									this.pop = pop;
								}
							});
				}
			}
			mClickCount = 0;
		}
	}

}
