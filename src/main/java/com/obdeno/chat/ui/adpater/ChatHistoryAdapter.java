/*
 * Renders a list of HistoryBean chat messages as rows. Messages sent by the current user get a
 * right-hand layout, and all other messages get a left-hand one. getView inflates one row per
 * position and caches it in viewMap instead of reusing convertView. It then fills the row by
 * message type: image, video, location, voice, or text. When a position is already a key in
 * progressbarMap, the row's progress bar and resend icon are re-registered in public maps so
 * outside code can update them. pointIMGMap collects unread markers for incoming voice messages
 * whose file is not stored locally. Clicks go to the MyOnItemClick set beforehand.
 */
package com.obdeno.chat.ui.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdeno.chat.bean.HistoryBean;
import com.obdeno.chat.myview.emoji.FaceConversionUtil;
import com.obdeno.chat.ui.listener.MyOnItemClick;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.chat.utils.ImageCorrelation;
import com.obdeno.chat.utils.MetricUtil;
import com.obdeno.chat.utils.TimeCorrelation;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatMessage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChatHistoryAdapter extends BaseAdapter {

	private Context mContext;
	ImageLoader imageLoader;
	Handler handler;
	DisplayImageOptions options;
	final String imageUri;
	private List<HistoryBean> mChatMsglList;
	/**
	 * Holds one inflated row per adapter position. Entries remain until clearView runs, so a
	 * cached row keeps the left or right layout chosen for whichever message first held that
	 * position.
	 */
	private Map<Integer, View> viewMap;
	/**
	 * The presence of a key here is what getView treats as "sending". On each bind of a sending
	 * row, the value is replaced with that row's progress bar.
	 */
	public Map<Integer,ProgressBar> progressbarMap;
	/**
	 * Unread markers keyed by position. This class only ever adds to it.
	 */
	public Map<Integer,ImageView> pointIMGMap;
	/**
	 * Resend icons of sending positions. getView itself always hides the icon.
	 */
	public Map<Integer,View> resetViewMap;
	
	private MyOnItemClick myOnItemClick;

	/**
	 * Values returned by getItemViewType. getView compares against the literal 1, which equals
	 * RIGHT.
	 */
	private final static int LEFT = 0;
	private final static int RIGHT = 1;
	
	private ApiClient apiClient;
	
	@SuppressLint("UseSparseArrays")
	public ChatHistoryAdapter(Context context, Handler handler) {
		imageUri = "file://";
		mContext = context;
		this.handler = handler;
		viewMap = new HashMap<Integer, View>();
		progressbarMap = new HashMap<Integer, ProgressBar>();
		pointIMGMap = new HashMap<Integer, ImageView>();
		resetViewMap = new HashMap<Integer,View>();
		apiClient = HDCache.getInstance(mContext);
		imageLoader=ImageLoader.getInstance();
	}

	public void setMyOnItemClick(MyOnItemClick myOnItemClick) {
		this.myOnItemClick = myOnItemClick;
	}

	/**
	 * The list is kept by reference, so changes made to it by the caller show on the next redraw.
	 */
	public void setChatMsglList(List<HistoryBean> chatMsglList) {
		mChatMsglList = chatMsglList;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view never calls the other accessors.
		return mChatMsglList == null ? 0 : mChatMsglList.size();
	}

	@Override
	public Object getItem(int position) {
		return mChatMsglList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {

		// The side is decided by HDCache.isSender on the sender id. That gives exactly two view
		// types, matching getViewTypeCount.
		ChatMessage bean = mChatMsglList.get(position).getCm();
		if (HDCache.isSender(bean.getFromId())) {
			return RIGHT;
		} else {
			return LEFT;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public void clearView() {
		if (viewMap != null)
			viewMap.clear();
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		// convertView is ignored, so a row is reused only when the same position is shown again.
		View base = viewMap.get(position);
		ChatMessage cm = mChatMsglList.get(position).getCm();
		System.out.println("getView=" + apiClient.getMyId()+"|"+cm.getBody()+"|"+cm.getId());
		boolean isRigthIsSender = (getItemViewType(position) == 1 ? true : false);
		// Read before binding, so the branches below know whether to show and register the
		// progress bar.
		boolean isSending = progressMapHasPostion(position);
		ViewHolder viewHolder;
		if (base == null) {
			viewHolder = new ViewHolder();
			if (getItemViewType(position) == 1) {
				base = LayoutInflater.from(mContext).inflate(
						R.layout.obdeno_chat_bar_detail_right_item, parent,
						false);

			} else {
				base = LayoutInflater.from(mContext).inflate(
						R.layout.obdeno_chat_bar_detail_left_item, parent,
						false);
			}
			viewHolder.chatContent = (TextView) base
					.findViewById(R.id.chat_bat_detail_content);
			viewHolder.picORvideo = (ImageView) base
					.findViewById(R.id.chat_bat_detail_pic_and_video);
			viewHolder.videoPlay = (ImageView) base
					.findViewById(R.id.chat_bat_detail_video_play);
			viewHolder.progressBar = (ProgressBar) base
					.findViewById(R.id.chat_bat_detail_pic_and_video_progressbar);
			viewHolder.locationName = (TextView) base
					.findViewById(R.id.chat_bat_detail_locationName);

			viewHolder.userHead = (ImageView) base
					.findViewById(R.id.chat_bat_detail_userhead);
			viewHolder.pointIMG = (ImageView) base
					.findViewById(R.id.chat_bat_detail_noread);
			viewHolder.resendIMG = (ImageView) base
					.findViewById(R.id.chat_bat_detail_resetsend);
			viewHolder.voiceLY = (LinearLayout) base
					.findViewById(R.id.chat_bat_detail_voice_ly);
			viewHolder.voiceIMG = (ImageView) base
					.findViewById(R.id.chat_bat_detail_voice_img);
			viewHolder.voiceInfo = (TextView) base
					.findViewById(R.id.chat_bat_detail_voice_text);
			viewHolder.chatDate = (TextView) base.findViewById(R.id.chat_bat_detail_time);
			base.setTag(viewHolder);
			viewMap.put(position, base);
		} else {
			viewHolder = (ViewHolder) base.getTag();
		}

		if (isRigthIsSender) {
			// Your own avatar comes from the login session, and the other party's from the message
			// head icon.
			imageLoader.displayImage(HDCache.getMyPortraitUrl(AppContext.UserSession.getLoginEntity().getSmallpicPath()), viewHolder.userHead);
		}else {
			imageLoader.displayImage(HDCache.getMyPortraitUrl(cm.getHeadIcon()), viewHolder.userHead);
		}
		viewHolder.chatDate.setText(TimeCorrelation.showChatTime(cm.getTimestamp()));
		viewHolder.chatDate.setVisibility(View.VISIBLE);
		if (cm.getType() == ApiClient.MESSAGE_TYPE_IMAGE) {// 图片
			viewHolder.picORvideo.setVisibility(View.VISIBLE);
			viewHolder.chatContent.setVisibility(View.GONE);
			viewHolder.videoPlay.setVisibility(View.GONE);
			viewHolder.voiceLY.setVisibility(View.GONE);
			viewHolder.pointIMG.setVisibility(View.GONE);
			viewHolder.locationName.setVisibility(View.GONE);
			// Registering the bar here lets progress updates reach the row that is currently bound
			// to this position.
			if (isSending) {
				progressbarMap.put(position,viewHolder.progressBar);
				resetViewMap.put(position, viewHolder.resendIMG);
				viewHolder.progressBar.setVisibility(View.VISIBLE);
			}else {
				viewHolder.progressBar.setVisibility(View.GONE);
			}
			viewHolder.resendIMG.setVisibility(View.GONE);
			if (isRigthIsSender) {
				viewHolder.picORvideo.getLayoutParams().width = MetricUtil
						.getWidth(300);
				Log.d("wt", "wtwtwtwtwt"+cm.getFromId()+"|"+cm.getToId()+"|"+cm.isForwarded());
				if (cm.isForwarded()) {
					imageLoader.displayImage(apiClient.getBaseURL() + cm.getPreviewURL(),viewHolder.picORvideo);
				} else {
					imageLoader.displayImage(imageUri + cm.getLocalPath(),viewHolder.picORvideo);
				}
			} else {
				viewHolder.picORvideo.getLayoutParams().width = MetricUtil
						.getWidth(300);
				
				imageLoader.displayImage(apiClient.getBaseURL()+ cm.getPreviewURL(),viewHolder.picORvideo);
			}
		} else if (cm.getType() == ApiClient.MESSAGE_TYPE_VIDEO) {// 视频
			viewHolder.picORvideo.setVisibility(View.VISIBLE);
			viewHolder.chatContent.setVisibility(View.GONE);
			viewHolder.videoPlay.setVisibility(View.VISIBLE);
			viewHolder.voiceLY.setVisibility(View.GONE);
			viewHolder.pointIMG.setVisibility(View.GONE);
			viewHolder.locationName.setVisibility(View.GONE);
			if (isSending) {
				progressbarMap.put(position,viewHolder.progressBar);	
				resetViewMap.put(position, viewHolder.resendIMG);
				viewHolder.progressBar.setVisibility(View.VISIBLE);
			}else {
				viewHolder.progressBar.setVisibility(View.GONE);
			}
			viewHolder.resendIMG.setVisibility(View.GONE);
			if (!isRigthIsSender) {
				viewHolder.picORvideo.getLayoutParams().width = MetricUtil
						.getWidth(300);
				imageLoader.displayImage(apiClient.getBaseURL()+cm.getPreviewURL(), viewHolder.picORvideo);
			} else {

				// A sent video keeps its natural width. Its thumbnail is decoded synchronously on
				// the UI thread, and if the file cannot be decoded, decodeFile returns null and
				// the image is cleared.
				viewHolder.picORvideo.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				if (cm.isForwarded()) {
					imageLoader.displayImage(apiClient.getBaseURL() + cm.getPreviewURL(),viewHolder.picORvideo);
				} else {
					Bitmap bitmap = BitmapFactory
							.decodeFile(ImageCorrelation
									.findVideoThumbnailPath(cm.getLocalPath()));
					viewHolder.picORvideo.setImageBitmap(bitmap);
				}
			}
		} else if(cm.getType() == ApiClient.MESSAGE_TYPE_LOCATION){//位置类型
			viewHolder.voiceLY.setVisibility(View.GONE);
			viewHolder.picORvideo.setVisibility(View.VISIBLE);
			viewHolder.progressBar.setVisibility(View.GONE);
			viewHolder.chatContent.setVisibility(View.GONE);
			viewHolder.videoPlay.setVisibility(View.GONE);
			viewHolder.locationName.setVisibility(View.VISIBLE);
			viewHolder.pointIMG.setVisibility(View.GONE);
			if (isSending) {
				progressbarMap.put(position,viewHolder.progressBar);
				resetViewMap.put(position, viewHolder.resendIMG);
				viewHolder.progressBar.setVisibility(View.VISIBLE);
			}else {
				viewHolder.progressBar.setVisibility(View.GONE);
			}
			viewHolder.resendIMG.setVisibility(View.GONE);
			viewHolder.picORvideo.getLayoutParams().width = MetricUtil.getWidth(500);
			// The height is two thirds of the width, multiplied before dividing in integer
			// arithmetic. For example, a width of 600 gives 600*2/3 = 400.
			viewHolder.picORvideo.getLayoutParams().height = viewHolder.picORvideo.getLayoutParams().width * 2/3;
			viewHolder.picORvideo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Matching the widths keeps the address caption aligned under the map image.
			viewHolder.locationName.getLayoutParams().width = viewHolder.picORvideo.getLayoutParams().width;
			// A locally saved snapshot is preferred, and the server preview is used only when that
			// file is missing.
			if (new File(cm.getLocalPath()).exists()) {
				imageLoader.displayImage(imageUri + cm.getLocalPath(),viewHolder.picORvideo);
			}else {
				imageLoader.displayImage(apiClient.getBaseURL()+cm.getPreviewURL(),viewHolder.picORvideo);
			}
			viewHolder.locationName.setText(cm.getLocationAddress());
		}else if(cm.getType() == ApiClient.MESSAGE_TYPE_VOICE){// 语音
			viewHolder.voiceLY.setVisibility(View.VISIBLE);
			viewHolder.picORvideo.setVisibility(View.GONE);
			viewHolder.progressBar.setVisibility(View.GONE);
			viewHolder.chatContent.setVisibility(View.GONE);
			viewHolder.videoPlay.setVisibility(View.GONE);
			viewHolder.locationName.setVisibility(View.GONE);
			if (isSending) {				
				Log.d("wt", "postion="+position+"|progressBar="+viewHolder.progressBar);
				progressbarMap.put(position,viewHolder.progressBar);			
				resetViewMap.put(position, viewHolder.resendIMG);
				viewHolder.progressBar.setVisibility(View.VISIBLE);
			}else {
				viewHolder.progressBar.setVisibility(View.GONE);
			}
			viewHolder.resendIMG.setVisibility(View.GONE);
			// The duration text is parsed by TimeCorrelation from the value stored in the preview
			// URL field.
			viewHolder.voiceInfo.setText(TimeCorrelation.parseTime(cm.getPreviewURL()));
			if (!isRigthIsSender) { // 左边
				String locatpath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/sport/temp/voice";
				Log.d("wt", "声音-->"+locatpath+"|"+cm.getLocalPath()+"|"+cm.getURL());
				// The local file name is the last path segment of the URL. For example,
				// ".../v/b.amr" maps to "<external storage>/sport/temp/voice/b.amr". If that file
				// is missing, the unread marker is shown and recorded.
				String locationVoicePath = locatpath
						+ "/"
						+ (cm.getURL().substring(
								cm.getURL()
										.lastIndexOf("/") + 1));
				File file = new File(locationVoicePath);
				if (file.exists()) {
					viewHolder.pointIMG.setVisibility(View.GONE);
				} else {
					viewHolder.pointIMG.setVisibility(View.VISIBLE);
					pointIMGMap.put(position, viewHolder.pointIMG);
				}
			}
		} else {
			viewHolder.picORvideo.setVisibility(View.GONE);
			viewHolder.progressBar.setVisibility(View.GONE);
			viewHolder.chatContent.setVisibility(View.VISIBLE);
			viewHolder.videoPlay.setVisibility(View.GONE);
			viewHolder.voiceLY.setVisibility(View.GONE);
			viewHolder.pointIMG.setVisibility(View.GONE);
			viewHolder.locationName.setVisibility(View.GONE);
			if (isSending) {				
				Log.d("wt", "postion="+position+"|progressBar="+viewHolder.progressBar);
				progressbarMap.put(position,viewHolder.progressBar);
				resetViewMap.put(position, viewHolder.resendIMG);
				viewHolder.progressBar.setVisibility(View.VISIBLE);
			}else {
				viewHolder.progressBar.setVisibility(View.GONE);
			}
			viewHolder.resendIMG.setVisibility(View.GONE);
			// FaceConversionUtil turns the body text into a spannable string so emoji codes render
			// as images.
			SpannableString spannableString = FaceConversionUtil.getInstace()
					.getExpressionString(mContext, cm.getBody());
			viewHolder.chatContent.setText(spannableString);

		}

		// A new listener is attached on each bind. It passes both the adapter position and the
		// bean's own position, so setMyOnItemClick must have been called before any click.
		base.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myOnItemClick.onItemClick(parent, position,
						mChatMsglList.get(position).getPosition());
			}
		});

		return base;
	}

	/**
	 * Stored as the row's tag so a cached row can be rebound without calling findViewById again.
	 */
	class ViewHolder {
		TextView chatContent;
		TextView chatDate;
		ImageView picORvideo;
		ImageView videoPlay;
		ProgressBar progressBar;
		ImageView userHead;
		ImageView pointIMG;
		ImageView resendIMG;
		LinearLayout voiceLY;
		ImageView voiceIMG;
		TextView voiceInfo;
		TextView locationName;
	}
	
	/**
	 * Scans the keys linearly. pos == postion unboxes the Integer and compares int values, so this
	 * behaves like containsKey for any position.
	 */
	public boolean progressMapHasPostion(int postion) {
		Set<Integer> postions = progressbarMap.keySet();
		for (Integer pos : postions) {
			if (pos == postion) {
				return true;
			}
		}
		return false;
	}
}
