/*
 * Renders a chat conversation as a two-type list, with outgoing rows on the right layout and
 * incoming rows on the left, depending on whether HDCache reports the message sender as the
 * current user. getView builds one row per list position and caches it in viewMap. It then shows
 * or hides views and wires click handlers according to the message type (text, image, video,
 * location or voice). Rows that are still sending register their progress bar and resend icon in
 * the public position-keyed maps. Voice rows either play a local clip through playVoice or
 * download it first; VoiceFileCallBack then plays it and posts message 200 to the shared handler.
 */
package com.obdeno.chat.ui.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdeno.chat.myview.EasyTouchListener;
import com.obdeno.chat.myview.dialog.NotifyDialog;
import com.obdeno.chat.myview.emoji.FaceConversionUtil;
import com.obdeno.chat.service.ChatSRV;
import com.obdeno.chat.ui.listener.ChatCallBack;
import com.obdeno.chat.ui.listener.PicListener;
import com.obdeno.chat.ui.listener.VoiceListener;
import com.obdeno.chat.ui.util.Pop;
import com.obdeno.chat.ui.view.ChatLocationActivity;
import com.obdeno.chat.ui.view.ViewPicOrVideoActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.chat.utils.ImageCorrelation;
import com.obdeno.chat.utils.MetricUtil;
import com.obdeno.chat.utils.StrUtil;
import com.obdeno.chat.utils.TimeCorrelation;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.view.CustomToast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Row views, progress bars, resend icons and unread markers are all keyed by list position, so the
 * maps describe the rows of the current list only while its order stays the same.
 */
public class ChatDetailListAdapter2 extends BaseAdapter {
	private final String TAG = ChatDetailListAdapter2.class.getSimpleName();
	private Context mContext;
	private static final int LEFT = 0;
	private static final int RIGHT = 1;
	/**
	 * Final and owned by the adapter; setChatMsglList refills it rather than replacing it.
	 */
	private final List<ChatMessage> mChatMsglList = new ArrayList<ChatMessage>();

	private Handler handler;
	/**
	 * Public so code outside the adapter can reach a row's progress bar or resend icon by
	 * position; getView adds entries only for positions already present here.
	 */
	public SparseArray<ProgressBar> progressbarMap;
	public SparseArray<ImageView> resetViewMap;
	public SparseArray<ImageView> pointIMGMap;
	/**
	 * Holds one inflated row per position; getView takes its row from here and ignores the
	 * convertView the list passes in.
	 */
	private SparseArray<View> viewMap;
	private ImageLoader imageLoader;
	private final String imageUri = "file://";
	private ApiClient apiClient;

	/**
	 * The handler receives every touch, popup and dialog callback of the rows, and a null handler
	 * makes getView disable the interactive views.
	 */
	public ChatDetailListAdapter2(Context mContext, Handler handler) {
		super();
		this.mContext = mContext;
		this.handler = handler;
		viewMap = new SparseArray<View>();
		progressbarMap = new SparseArray<ProgressBar>();
		pointIMGMap = new SparseArray<ImageView>();
		resetViewMap = new SparseArray<ImageView>();
		apiClient = HDCache.getInstance(mContext);
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Copies the given message references into the adapter's own list, so later adds or removals
	 * on the caller's list do not reach the adapter.
	 */
	public void setChatMsglList(List<ChatMessage> chatMessageList) {
		mChatMsglList.clear();
		mChatMsglList.addAll(chatMessageList);
	}

	public int getCount() {
		return mChatMsglList != null ? mChatMsglList.size() : 0;
	}

	public Object getItem(int position) {
		return mChatMsglList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returns RIGHT (1) for messages HDCache identifies as sent by the current user and LEFT (0)
	 * otherwise; getViewTypeCount returns 2 to match these two values.
	 */
	public int getItemViewType(int postion) {
		ChatMessage chatMessage = mChatMsglList.get(postion);

		return HDCache.isSender(chatMessage.getFromId()) ? RIGHT : LEFT;
	}

	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Empties the row, progress and resend caches; pointIMGMap is left as it is.
	 */
	public void clearView() {
		if (viewMap != null) {
			viewMap.clear();
		}
		if (progressbarMap != null) {
			progressbarMap.clear();
		}
		if (resetViewMap != null) {
			resetViewMap.clear();
		}
	}

	/**
	 * Sets to null the entries at consecutive keys starting at key, stopping at the first key a
	 * map does not hold. For example, with keys 3, 4, 5 and 7 present, clearView(3) nulls 3, 4 and
	 * 5 and leaves 7. The keys stay in the maps with null values, so progressMapHasPostion still
	 * returns true for them.
	 */
	public void clearView(int key) {
		int key2 = key;
		if (viewMap != null) {
			while (viewMap.indexOfKey(key2) >= 0) {
				viewMap.put(key2++, null);
			}
		}
		key2 = key;
		if (progressbarMap != null) {
			while (progressbarMap.indexOfKey(key2) >= 0) {
				progressbarMap.put(key2++, null);
			}
		}
		key2 = key;
		if (resetViewMap != null) {
			while (resetViewMap.indexOfKey(key2) >= 0) {
				resetViewMap.put(key2++, null);
			}
		}
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A cached row is reused only when one exists for this exact position; a null entry left
		// by clearView(int) makes a new row inflate.
		View myView = viewMap.get(position);
		final ChatMessage chatMessage = mChatMsglList.get(position);
		System.out.println("getView=" + apiClient.getMyId() + "|"
				+ chatMessage.getBody() + "|" + chatMessage.getId() + "|"
				+ chatMessage.getHeadIcon());
		final boolean senderFlag = getItemViewType(position) == RIGHT;
		// Checked before the row is bound; a row counts as sending only when its position already
		// has a key in progressbarMap.
		boolean isSending = progressMapHasPostion(position);
		ViewHolder holder;
		// A new row is inflated from the right or left layout depending on the sender, and its
		// ViewHolder is stored as the view's tag so a cached row can be rebound without new
		// lookups.
		if (myView == null) {
			holder = new ViewHolder();
			if (senderFlag) {
				myView = LayoutInflater.from(mContext).inflate(
						R.layout.obdeno_chat_bar_detail_right_item, parent,
						false);
			} else {
				myView = LayoutInflater.from(mContext).inflate(
						R.layout.obdeno_chat_bar_detail_left_item, parent,
						false);
			}
			holder.chatLY = myView.findViewById(R.id.chat_ly);
			holder.chatContent = (TextView) myView
					.findViewById(R.id.chat_bat_detail_content);
			holder.picORvideo = (ImageView) myView
					.findViewById(R.id.chat_bat_detail_pic_and_video);
			holder.videoPlay = (ImageView) myView
					.findViewById(R.id.chat_bat_detail_video_play);
			holder.progressBar = (ProgressBar) myView
					.findViewById(R.id.chat_bat_detail_pic_and_video_progressbar);
			holder.locationName = (TextView) myView
					.findViewById(R.id.chat_bat_detail_locationName);
			holder.userHead = (ImageView) myView
					.findViewById(R.id.chat_bat_detail_userhead);
			holder.pointIMG = (ImageView) myView
					.findViewById(R.id.chat_bat_detail_noread);
			holder.resendIMG = (ImageView) myView
					.findViewById(R.id.chat_bat_detail_resetsend);
			holder.voiceLY = (LinearLayout) myView
					.findViewById(R.id.chat_bat_detail_voice_ly);
			holder.voiceIMG = (ImageView) myView
					.findViewById(R.id.chat_bat_detail_voice_img);
			holder.voiceInfo = (TextView) myView
					.findViewById(R.id.chat_bat_detail_voice_text);
			holder.chatDate = (TextView) myView
					.findViewById(R.id.chat_bat_detail_time);
			myView.setTag(holder);
			viewMap.put(position, myView);
		} else {
			holder = (ViewHolder) myView.getTag();
		}
		// Outgoing rows show the logged-in user's small picture; incoming rows show the head icon
		// carried by the message.
		if (senderFlag) {
			imageLoader
					.displayImage(
							HDCache.getMyPortraitUrl(AppContext.UserSession
									.getLoginEntity().getSmallpicPath()),
							holder.userHead);
		} else {
			imageLoader.displayImage(
					HDCache.getMyPortraitUrl(chatMessage.getHeadIcon()),
					holder.userHead);
		}
		holder.userHead.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// For group messages from other users, the profile id is taken from the head icon
				// instead of from the sender id; if neither yields an id, a toast is shown and no
				// activity starts.
				String fromId = HDCache.getID(chatMessage.getFromId());
				if (chatMessage.getIsGroup() == 1 && !senderFlag) {
					fromId = StrUtil.getFromIdByHeadIcon(chatMessage
							.getHeadIcon());
				}
				if (fromId == null) {
					CustomToast.getInstance(mContext).showToast("获取用户信息不存在");
				} else {
					Intent mIntent = new Intent(mContext,
							PersonalActivity.class);
					mIntent.putExtra("userId", fromId);
					mContext.startActivity(mIntent);
				}
			}
		});
		// The time label appears only on every fifth row and on the last row. For example, with 12
		// messages it shows at positions 0, 5, 10 and 11, and only if showChatTime returns a
		// non-null string.
		if (TimeCorrelation.showChatTime(chatMessage.getTimestamp()) != null
				&& (position % 5 == 0 || position == getCount() - 1)) {
			holder.chatDate.setText(TimeCorrelation.showChatTime(chatMessage
					.getTimestamp()));
			holder.chatDate.setVisibility(View.VISIBLE);
		} else {
			holder.chatDate.setVisibility(View.GONE); // 隐藏时间
		}

		// Reset to visible on every bind, because a cached row may have been a call notice that
		// hid the avatar.
		holder.userHead.setVisibility(View.VISIBLE);

		if (chatMessage.getType() == ApiClient.MESSAGE_TYPE_IMAGE) { // 图片
			holder.picORvideo.setVisibility(View.VISIBLE);
			holder.chatContent.setVisibility(View.GONE);
			holder.videoPlay.setVisibility(View.GONE);
			holder.voiceLY.setVisibility(View.GONE);
			holder.pointIMG.setVisibility(View.GONE);
			holder.locationName.setVisibility(View.GONE);
			holder.chatLY.setVisibility(View.VISIBLE);
			// A sending row re-registers its current progress bar and resend icon, so updates from
			// outside the adapter reach the views now on screen.
			if (isSending) {
				progressbarMap.put(position, holder.progressBar);
				resetViewMap.put(position, holder.resendIMG);
				holder.progressBar.setVisibility(View.VISIBLE);
			} else {
				holder.progressBar.setVisibility(View.GONE);
			}
			holder.resendIMG.setVisibility(View.GONE);
			// The preview is sized from MetricUtil.getWidth(300), and the height is two thirds of
			// that width using integer division. For example, a width of 600 gives a height of
			// 400, and a width of 301 gives 200.
			holder.picORvideo.getLayoutParams().width = MetricUtil
					.getWidth(300);
			holder.picORvideo.getLayoutParams().height = holder.picORvideo
					.getLayoutParams().width * 2 / 3;
			holder.picORvideo.setScaleType(ScaleType.CENTER_CROP);
			if (senderFlag) {
				if (chatMessage.isForwarded()) { // 转发
					imageLoader.displayImage(apiClient.getBaseURL()
							+ chatMessage.getPreviewURL(), holder.picORvideo);
					System.out.println("图片：" + apiClient.getBaseURL()
							+ chatMessage.getPreviewURL());
				} else {
					imageLoader.displayImage(
							imageUri + chatMessage.getLocalPath(),
							holder.picORvideo);
				}
			} else {
				imageLoader.displayImage(apiClient.getBaseURL()
						+ chatMessage.getPreviewURL(), holder.picORvideo);
			}

		} else if (chatMessage.getType() == ApiClient.MESSAGE_TYPE_VIDEO) {// 视频
			holder.picORvideo.setVisibility(View.VISIBLE);
			holder.chatContent.setVisibility(View.GONE);
			holder.videoPlay.setVisibility(View.VISIBLE);
			holder.voiceLY.setVisibility(View.GONE);
			holder.pointIMG.setVisibility(View.GONE);
			holder.locationName.setVisibility(View.GONE);
			holder.chatLY.setVisibility(View.VISIBLE);
			if (isSending) {
				Log.d(TAG, "postion=" + position + "|progressBar="
						+ holder.progressBar);
				progressbarMap.put(position, holder.progressBar);
				resetViewMap.put(position, holder.resendIMG);
				holder.progressBar.setVisibility(View.VISIBLE);
			} else {
				holder.progressBar.setVisibility(View.GONE);
			}

			// Incoming videos show the server preview; outgoing ones show the forwarded preview or
			// a thumbnail file found beside the local video.
			if (!senderFlag) {
				holder.picORvideo.getLayoutParams().width = MetricUtil
						.getWidth(300);
				holder.picORvideo.getLayoutParams().height = holder.picORvideo
						.getLayoutParams().width * 2 / 3;
				holder.picORvideo.setScaleType(ScaleType.CENTER_CROP);
				imageLoader.displayImage(apiClient.getBaseURL()
						+ chatMessage.getPreviewURL(), holder.picORvideo);
			} else {

				Log.d(TAG, "chatMessage.getBody()=" + imageUri
						+ ImageCorrelation.findVideoThumbnailPath(chatMessage.getLocalPath()));

				holder.picORvideo.getLayoutParams().width = MetricUtil.getWidth(300);
				holder.picORvideo.getLayoutParams().height = holder.picORvideo.getLayoutParams().width * 2 / 3;
				holder.picORvideo.setScaleType(ScaleType.CENTER_CROP);
				if (chatMessage.isForwarded()) { // 转发
				imageLoader.displayImage(
						apiClient.getBaseURL() + chatMessage.getPreviewURL(),
						holder.picORvideo);
				}else{
					// Decoded on the calling thread with BitmapFactory; if the file cannot be
					// decoded, decodeFile returns null and the image view is cleared.
					Bitmap videoThumb = BitmapFactory.decodeFile(ImageCorrelation.findVideoThumbnailPath(chatMessage.getLocalPath()));
					holder.picORvideo.setImageBitmap(videoThumb);
				}
			}
		} else if (chatMessage.getType() == ApiClient.MESSAGE_TYPE_LOCATION) { // 定位
			holder.voiceLY.setVisibility(View.GONE);
			holder.picORvideo.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			holder.chatContent.setVisibility(View.GONE);
			holder.videoPlay.setVisibility(View.GONE);
			holder.locationName.setVisibility(View.VISIBLE);
			holder.pointIMG.setVisibility(View.GONE);
			holder.chatLY.setVisibility(View.VISIBLE);
			if (isSending) {
				Log.d(TAG, "postion=" + position + "|progressBar="
						+ holder.progressBar);
				progressbarMap.put(position, holder.progressBar);
				resetViewMap.put(position, holder.resendIMG);
				holder.progressBar.setVisibility(View.VISIBLE);
			} else {
				holder.progressBar.setVisibility(View.GONE);
			}
			holder.resendIMG.setVisibility(View.GONE);
			// Location previews use a wider base of MetricUtil.getWidth(500), with the same
			// two-thirds height. The address label is given the same width so it lines up under
			// the map image.
			holder.picORvideo.getLayoutParams().width = MetricUtil
					.getWidth(500);
			holder.picORvideo.getLayoutParams().height = holder.picORvideo
					.getLayoutParams().width * 2 / 3;
			holder.picORvideo.setScaleType(ScaleType.CENTER_CROP);
			holder.locationName.getLayoutParams().width = holder.picORvideo
					.getLayoutParams().width;
			// A local snapshot is preferred when its file exists; otherwise the server preview is
			// loaded.
			if (new File(chatMessage.getLocalPath()).exists()) { // 本地存在
				imageLoader.displayImage(imageUri + chatMessage.getLocalPath(),
						holder.picORvideo);
			} else {
				imageLoader.displayImage(apiClient.getBaseURL()
						+ chatMessage.getPreviewURL(), holder.picORvideo);
			}
			holder.locationName.setText(chatMessage.getLocationAddress());
		} else if (chatMessage.getType() == ApiClient.MESSAGE_TYPE_VOICE) { // 语音
			holder.voiceLY.setVisibility(View.VISIBLE);
			holder.picORvideo.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.chatContent.setVisibility(View.GONE);
			holder.videoPlay.setVisibility(View.GONE);
			holder.locationName.setVisibility(View.GONE);
			holder.chatLY.setVisibility(View.VISIBLE);
			if (isSending) {
				Log.d(TAG, "postion=" + position + "|progressBar="
						+ holder.progressBar);
				progressbarMap.put(position, holder.progressBar);
				resetViewMap.put(position, holder.resendIMG);
				holder.progressBar.setVisibility(View.VISIBLE);
			} else {
				holder.progressBar.setVisibility(View.GONE);
			}
			holder.resendIMG.setVisibility(View.GONE);
			// The duration text comes from the message's preview URL field through
			// TimeCorrelation.parseTime.
			holder.voiceInfo.setText(TimeCorrelation.parseTime(chatMessage
					.getPreviewURL()));
			// The clip is looked up first at the message's local path and then at the path HDCache
			// derives from its URL inside the /sport/temp/voice directory.
			String vocieFliePath = chatMessage.getLocalPath();
			if (!new File(vocieFliePath).exists()) { // 本地存不存在
				vocieFliePath = HDCache.getPath(chatMessage.getURL(),
						"/sport/temp/voice"); // sd卡本地存不存在 按需下载
			}
			File vocieFlie = new File(vocieFliePath);
			// The unread marker shows only when neither location has the file. Such markers are
			// recorded in pointIMGMap by position so they can be reached after the download.
			if (vocieFlie.exists()) {
				holder.pointIMG.setVisibility(View.GONE);
			} else {
				holder.pointIMG.setVisibility(View.VISIBLE);
				pointIMGMap.put(position, holder.pointIMG);
			}
		} else {
			holder.picORvideo.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.chatContent.setVisibility(View.VISIBLE);
			holder.videoPlay.setVisibility(View.GONE);
			holder.voiceLY.setVisibility(View.GONE);
			holder.pointIMG.setVisibility(View.GONE);
			holder.locationName.setVisibility(View.GONE);
			// Bodies starting with one of the three call-notice prefixes are drawn as a centred
			// notice in the time label instead of a bubble.
			String notice = chatMessage.getBody();
			if (notice != null
					&& (notice.startsWith("拒绝了当前的通话~")
							|| notice.startsWith("结束了当前的通话~") || notice
							.startsWith("拨打了一个"))) {
				// Multi-line is needed here because the notice puts the time and the text on two
				// lines; ordinary rows reset it to single-line, since a cached row may have been a
				// notice.
				holder.chatDate.setSingleLine(false);
				if (senderFlag) {
					// The subject is chosen by direction: "你" for the current user's own notices
					// and "对方" for the other side's.
					notice = "你" + notice;
				} else {
					notice = "对方" + notice;
				}
				holder.chatDate.setText(TimeCorrelation
						.showChatTime(chatMessage.getTimestamp())
						+ "\n"
						+ notice);
				holder.chatDate.setVisibility(View.VISIBLE);
				holder.chatLY.setVisibility(View.GONE);
				// INVISIBLE rather than GONE keeps the avatar's space, so the row layout keeps its
				// width while no face is shown.
				holder.userHead.setVisibility(View.INVISIBLE);
			} else {
				holder.chatDate.setSingleLine(true);
				holder.chatLY.setVisibility(View.VISIBLE);
				if (isSending) {
					Log.d(TAG, "postion=" + position + "|progressBar="
							+ holder.progressBar);
					progressbarMap.put(position, holder.progressBar);
					resetViewMap.put(position, holder.resendIMG);
					holder.progressBar.setVisibility(View.VISIBLE);
				} else {
					holder.progressBar.setVisibility(View.GONE);
				}
				holder.resendIMG.setVisibility(View.GONE);
				// Emoji codes in the body are turned into image spans by FaceConversionUtil before
				// display.
				SpannableString spannableString = FaceConversionUtil
						.getInstace().getExpressionString(mContext,
								chatMessage.getBody());
				holder.chatContent.setText(spannableString);
			}

		}
		// Types not listed get no click handlers here.
		switch (chatMessage.getType()) {
		// Text rows hand touches to EasyTouchListener, together with the row direction and the
		// previous message id from getLastMsgId.
		case ApiClient.MESSAGE_TYPE_TEXT:
			holder.chatContent.setOnTouchListener(new EasyTouchListener(mContext,
					getItemViewType(position) == LEFT, chatMessage, handler,
					getLastMsgId(position)));
			break;
		case ApiClient.MESSAGE_TYPE_IMAGE:
		case ApiClient.MESSAGE_TYPE_VIDEO:
		case ApiClient.MESSAGE_TYPE_LOCATION:
			// The same listeners serve three types and switch again on the message type when they
			// fire: images and videos open the viewer with the serialized message, and locations
			// open the map with the stored coordinates.
			holder.picORvideo.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (chatMessage.getType()) {
					case ApiClient.MESSAGE_TYPE_IMAGE:
					case ApiClient.MESSAGE_TYPE_VIDEO: {
						Intent intent = new Intent(mContext,
								ViewPicOrVideoActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("ChatMessage", chatMessage);
						intent.putExtra("Bundle", mBundle);
						intent.putExtra("isSender", senderFlag);
						mContext.startActivity(intent);
						break;
					}
					case ApiClient.MESSAGE_TYPE_LOCATION:
						Intent locationIntent = new Intent(mContext,
								ChatLocationActivity.class);
						locationIntent.putExtra("isSendPosition", false); // 是否发位置
						locationIntent.putExtra("Latitude",
								chatMessage.getLocationLat());
						locationIntent.putExtra("Longitude",
								chatMessage.getLocationLng());
						mContext.startActivity(locationIntent);
						break;

					default:
						break;
					}
				}
			});
			// Images get a save action and videos an open action, each with forward and delete;
			// locations offer only forward and delete. The long click is always reported as
			// handled, including for other types.
			holder.picORvideo.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					switch (chatMessage.getType()) {
					case ApiClient.MESSAGE_TYPE_IMAGE:
					case ApiClient.MESSAGE_TYPE_VIDEO: {
						String playStr = "保存";
						if (chatMessage.getType() == ApiClient.MESSAGE_TYPE_VIDEO) {
							playStr = "打开";
						}
						Pop.getInstance()
								.openPopupwin(
										mContext,
										v,
										new String[] { playStr, "转发","删除", },
										getItemViewType(position) == LEFT,
										new PicListener(mContext, chatMessage,
												getLastMsgId(position), handler));
						return true;

					}

					case ApiClient.MESSAGE_TYPE_LOCATION:
						Pop.getInstance()
								.openPopupwin(
										mContext,
										v,
										new String[] { "转发","删除", },
										getItemViewType(position) == LEFT,
										new PicListener(mContext, chatMessage,
												getLastMsgId(position), handler));
						break;

					default:
						break;
					}

					return true;
				}
			});
			break;

		case ApiClient.MESSAGE_TYPE_VOICE:
			// A clip already on disk plays at once. Otherwise the voice directory is created if
			// needed and the file is downloaded, and VoiceFileCallBack plays it from the path
			// computed here once the download succeeds.
			holder.voiceLY.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					String vocieFliePath = chatMessage.getLocalPath();
					if (!new File(vocieFliePath).exists())
						vocieFliePath = HDCache.getPath(chatMessage.getURL(),
								"/sport/temp/voice");
					File soundFile = new File(vocieFliePath);
					if (soundFile.exists()) {
						playVoice(soundFile.getAbsolutePath(), position);
					} else {
						String filePath = HDCache
								.getDir("/sport/temp/voice");
						if (!new File(filePath).exists()) {
							new File(filePath).mkdirs(); // 创建sd卡目录
						}
						ChatSRV.getInstance().downloadFile(mContext,
								chatMessage.getURL(), "/sport/temp/voice",
								new VoiceFileCallBack(soundFile
										.getAbsolutePath(), position));
					}
				}
			});
			holder.voiceLY.setOnLongClickListener(new OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					System.out.println("点击ID2:" + v.getId());
					String ting = "听筒";
					// The first menu label depends on HDCache.soundMode: "听筒" when it is true and
					// "外放" otherwise.
					if (HDCache.soundMode) {
						ting = "听筒";
					} else {
						ting = "外放";
					}
					Pop.getInstance()
							.openPopupwin(
									mContext,
									v,
									new String[] { ting, "转发","删除" },
									getItemViewType(position) == LEFT,
									new VoiceListener(mContext, chatMessage,position,
											getLastMsgId(position), handler,new ChatCallBack() {
												
												@Override
												public void playVoices(
														final String path,final int pos) {
													// Playback requested from the popup is posted to the
													// handler, so playVoice runs on the handler's thread
													// and not on the caller's thread.
													handler.post(new Runnable() {

														@Override
														public void run() {
															playVoice(path,pos);
														}
													});
												}
											}));
					return true;
				}
			});
			break;

		default:
			break;
		}

		// The dialog opens only when the icon's tag, read as an integer, equals this row's
		// position.
		holder.resendIMG.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageView imgView = (ImageView) v;
				Log.d(TAG, "tag=" + imgView.getTag().toString());
				if (Integer.parseInt(imgView.getTag().toString()) == position) {
					NotifyDialog notifyDialog = new NotifyDialog(mContext,
							"消息发送失败是否重新发送", 16.0F, handler);
					notifyDialog.setData(chatMessage, position);
				}

			}
		});
		// Without a handler none of the row callbacks could deliver their results, so the
		// interactive views are disabled.
		holder.picORvideo.setEnabled(handler != null);
		holder.resendIMG.setEnabled(handler != null);
		holder.chatContent.setEnabled(handler != null);
		holder.voiceLY.setEnabled(handler != null);
		return myView;
	}

	/**
	 * Returns the id of the message just before position, or -1 for the first row or a negative
	 * previous id. For example, if position 3 follows a message with id 42, it returns 42.
	 */
	private int getLastMsgId(int position) {
		return position > 0 &&  mChatMsglList.get(position - 1).getId() >= 0 ? mChatMsglList
				.get(position - 1).getId() : -1;
	}

	/**
	 * Used as the "still sending" test in getView; it checks only whether the key exists, so an
	 * entry that holds null still counts.
	 */
	public boolean progressMapHasPostion(int postion) {
		return progressbarMap != null && progressbarMap.indexOfKey(postion) >= 0;
	}

	/**
	 * Caches a row's child views once at inflation so that rebinding a cached row needs no
	 * findViewById calls.
	 */
	class ViewHolder {
		View chatLY;
		TextView chatContent, locationName, chatDate;
		ProgressBar progressBar;
		ImageView userHead, videoPlay, pointIMG, voiceIMG, picORvideo,
				resendIMG;
		LinearLayout voiceLY;
		TextView voiceInfo;
	}

	/**
	 * Shared by all rows: anim is the animation of the clip now playing, and isPlaying blocks a
	 * second clip until the completion listener clears it.
	 */
	AnimationDrawable anim;
	boolean isPlaying = false;

	/**
	 * Only one clip plays at a time: a call while isPlaying is true is ignored, not queued.
	 * The row cached in viewMap for postion, when there is one, gives the voice image whose
	 * background must be an AnimationDrawable.
	 */
	protected void playVoice(String voicePath, int postion) {
		Log.d(TAG, "playVoice-->voicePath" + voicePath);
		if(!isPlaying){
			MediaPlayer mediaPlayer = new MediaPlayer();
			// The animation is taken only when none is held and the row for postion is cached; if
			// neither is available, the clip plays without animation.
			if(anim == null && viewMap.get(postion) != null){
				ImageView voiceIMG = (ImageView) viewMap.get(postion).findViewById(
						R.id.chat_bat_detail_voice_img);

				anim = (AnimationDrawable) voiceIMG.getBackground();
			}
			
			try {
				mediaPlayer.setDataSource(voicePath);
				// On completion the player is stopped and released, isPlaying is cleared, and the
				// animation is reset to its first frame and dropped, so the next call fetches the
				// right row's drawable.
				mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						Log.d(TAG, "ChatDetailListAdapter-->playVoice-->");
						mp.stop();
						mp.release();
						isPlaying = false;
						if (anim != null) {
							anim.stop();
							anim.selectDrawable(0);
							anim = null ;
						}
						
					}
				});
				mediaPlayer.prepare();
				mediaPlayer.start();

				if (anim != null) {
					anim.start();
				}
				// Set only after prepare and start succeed; if any of the caught exceptions is
				// thrown, the trace is printed and isPlaying stays false, so a later call can try
				// again.
				isPlaying = true;
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * Adapts a download result to playback for one row; the path is where the clip is expected on
	 * disk after the download.
	 */
	class VoiceFileCallBack implements ApiClient.OperateFileCallback {
		private String path;

		public VoiceFileCallBack(String path) {
			this.path = path;
		}

		/**
		 * The initializer runs before either constructor body, so the one-argument constructor
		 * leaves postion at -1 and the two-argument one overwrites it.
		 */
		private Integer postion = -1;

		public VoiceFileCallBack(String itemId, int position) {
			this(itemId);
			postion = position;
		}

		/**
		 * With postion -1 a success does nothing. Otherwise the clip plays and the handler
		 * receives what=200 with arg1 set to the row position.
		 */
		public void onSuccess(Map<String, String> dataMap) {
			if (postion != -1) {

				playVoice(path, postion);
				Message msg = new Message();
				msg.what = 200;
				msg.arg1 = postion;
				handler.sendMessage(msg);
			}

		}

		public void onProgress(int progress, int totals) {
		}

		public void onFailure(String errMsg) {
		}
	}

}
