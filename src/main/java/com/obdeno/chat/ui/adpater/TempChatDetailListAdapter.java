/*
 * Binds a list of ChatMessage objects to chat rows, drawing each as a right-hand bubble when
 * HDCache.isSender says the current user sent it and a left-hand one otherwise. getView inflates
 * one row per position, caches it in viewMap and reuses it until notifyDataSetChanged empties the
 * cache, then shows or hides child views by message type (text, image, video, voice, location).
 * Voice rows play clips through playVoice, which holds one shared player state, and missing
 * incoming clips are downloaded through ChatSRV with VoiceFileCallBack, which then plays them.
 * Long presses and taps hand off to VoiceListener, EasyTouchListener or NotifyDialog. Results
 * reach the owner as messages on the supplied handler.
 */
package com.obdeno.chat.ui.adpater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.myview.EasyTouchListener;
import com.obdeno.chat.myview.dialog.NotifyDialog;
import com.obdeno.chat.myview.emoji.FaceConversionUtil;
import com.obdeno.chat.service.ChatSRV;
import com.obdeno.chat.ui.listener.BaseListener;
import com.obdeno.chat.ui.listener.PopListener;
import com.obdeno.chat.ui.util.Pop;
import com.obdeno.chat.ui.view.LinkmanActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.chat.utils.ImageCorrelation;
import com.obdeno.chat.utils.MetricUtil;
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
import java.util.List;
import java.util.Map;

/**
 * 临时聊天详情适配器
 */
public class TempChatDetailListAdapter extends BaseAdapter {

	private final String TAG = TempChatDetailListAdapter.class.getSimpleName();

	/**
	 * Held by reference, since setChatMsglList assigns the caller's list directly, so changes to
	 * it appear once notifyDataSetChanged is called.
	 */
	private List<ChatMessage> mChatMsglList;

	/**
	 * Row views keyed by list position; getView returns the cached row for a position and ignores
	 * convertView, so this map, not the ListView recycler, decides reuse.
	 */
	private SparseArray<View> viewMap;

	/**
	 * Unread markers of incoming voice rows whose clip is not yet on disk, keyed by position;
	 * getView only adds entries here and never removes them.
	 */
	public SparseArray<ImageView> pointIMGMap;

	private final String imageUri = "file://";
	private ImageLoader imageLoader;

	private Context mContext;
	/**
	 * Supplied by the owner; receives what codes 28, 29, 38 and 200 from this class and is also
	 * passed on to NotifyDialog and EasyTouchListener.
	 */
	private Handler handler;

	/**
	 * 左边视图
	 */
	private static final int _LEFT = 0;
	/**
	 * 右边视图
	 */
	private static final int _RIGHT = 1;

	public TempChatDetailListAdapter(Context context, Handler handler) {
		mContext = context;
		this.handler = handler;
		viewMap = new SparseArray<View>();

		pointIMGMap = new SparseArray<ImageView>();

		// The client from HDCache supplies the base URL that is prepended to the server-relative
		// preview and file paths of messages.
		apiClient = HDCache.getInstance(mContext);

		imageLoader = ImageLoader.getInstance();
	}

	public void setChatMsglList(List<ChatMessage> chatMsglList) {
		this.mChatMsglList = chatMsglList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested before setChatMsglList is called.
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
		ChatMessage chatMessage = mChatMsglList.get(position);
		// Returns 1 for the current user's messages and 0 for others; the value must stay below
		// getViewTypeCount.
		return HDCache.isSender(chatMessage.getFromId()) ? _RIGHT : _LEFT;
	}

	@Override
	public int getViewTypeCount() {
		// One type for each of _LEFT and _RIGHT.
		return 2;
	}

	private ApiClient apiClient;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The cached row for this position is looked up first; convertView is never used.
		View itemView = viewMap.get(position);
		final ChatMessage chatMessage = mChatMsglList.get(position);
		boolean isSender = getItemViewType(position) == _RIGHT ? true : false;

		final ViewHolder viewHolder;
		// First request for this position: inflate the layout for the row's side, find every child
		// once into the holder, keep the holder as the view's tag and cache the row.
		if (itemView == null) {
			viewHolder = new ViewHolder();
			if (isSender) {
				itemView = LayoutInflater.from(mContext).inflate(
						R.layout.obdeno_temp_chat_bar_detail_right_item, parent,
						false);
			} else {
				itemView = LayoutInflater.from(mContext).inflate(
						R.layout.obdeno_temp_chat_bar_detail_left_item, parent,
						false);
			}
			viewHolder.chatLY = itemView.findViewById(R.id.temp_chat_ly);
			viewHolder.chatContent = (TextView) itemView
					.findViewById(R.id.temp_chat_bat_detail_content);
			viewHolder.picORvideo = (ImageView) itemView
					.findViewById(R.id.temp_chat_bat_detail_pic_and_video);
			viewHolder.videoPlay = (ImageView) itemView
					.findViewById(R.id.temp_chat_bat_detail_video_play);
			viewHolder.locationName = (TextView) itemView
					.findViewById(R.id.temp_chat_bat_detail_locationName);
			viewHolder.userHead = (ImageView) itemView
					.findViewById(R.id.temp_chat_bat_detail_userhead);
			viewHolder.pointIMG = (ImageView) itemView
					.findViewById(R.id.temp_chat_bat_detail_noread);
			viewHolder.resendIMG = (ImageView) itemView
					.findViewById(R.id.temp_chat_bat_detail_resetsend);

			viewHolder.voiceLY = (LinearLayout) itemView
					.findViewById(R.id.temp_chat_bat_detail_voice_ly);
			viewHolder.voiceIMG = (ImageView) itemView
					.findViewById(R.id.temp_chat_bat_detail_voice_img);
			viewHolder.voiceInfo = (TextView) itemView
					.findViewById(R.id.temp_chat_bat_detail_voice_text);
			
			viewHolder.chatDate = (TextView) itemView.findViewById(R.id.temp_chat_bat_detail_time);
			itemView.setTag(viewHolder);

			viewMap.put(position, itemView);
		} else {
			viewHolder = (ViewHolder) itemView.getTag();
		}
		// Own rows take the avatar from the login entity's small picture path, other rows from the
		// message's head icon; both go through HDCache.getMyPortraitUrl.
		if (isSender) {
			imageLoader.displayImage(HDCache.getMyPortraitUrl(AppContext.UserSession
					.getLoginEntity().getSmallpicPath()), viewHolder.userHead);
		} else {
			imageLoader.displayImage(
					HDCache.getMyPortraitUrl(chatMessage.getHeadIcon()),
					viewHolder.userHead);
		}

		// Both sides pass the sender's fromId, so tapping a right-hand avatar opens the current
		// user's own PersonalActivity.
		viewHolder.userHead.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PersonalActivity.class);
				intent.putExtra("userId", HDCache.getID(chatMessage
						.getFromId()));
				System.out.println("ChatManage---userId:"
						+ HDCache.getID(chatMessage.getFromId()));
				mContext.startActivity(intent);
			}
		});
		
		// The time label appears only when showChatTime gives non-null text and the position is a
		// multiple of 5 or the last one; with 12 messages that is positions 0, 5, 10 and 11.
		if (TimeCorrelation.showChatTime(chatMessage.getTimestamp()) != null && (position % 5 == 0 || position == (getCount() - 1))) {
			viewHolder.chatDate.setText(TimeCorrelation.showChatTime(chatMessage.getTimestamp()));
			viewHolder.chatDate.setVisibility(View.VISIBLE);
		}else {
			viewHolder.chatDate.setVisibility(View.GONE);
		}


		// Each case sets the visibility of the children its type uses; an unknown type leaves the
		// row as inflated.
		switch (chatMessage.getType()) {
		case ApiClient.MESSAGE_TYPE_TEXT:
			viewHolder.videoPlay.setVisibility(View.GONE);
			viewHolder.locationName.setVisibility(View.GONE);
			viewHolder.chatLY.setVisibility(View.VISIBLE);
			viewHolder.picORvideo.setVisibility(View.GONE);
			viewHolder.resendIMG.setVisibility(View.GONE);
			viewHolder.chatContent.setVisibility(View.VISIBLE);
			viewHolder.voiceLY.setVisibility(View.GONE);
			viewHolder.pointIMG.setVisibility(View.GONE);
			// The body goes through FaceConversionUtil, and its SpannableString is shown in place
			// of the raw text.
			SpannableString spannableString =  FaceConversionUtil.getInstace()
						.getExpressionString(mContext, chatMessage.getBody());
			viewHolder.chatContent.setText(spannableString);
			break;
		case ApiClient.MESSAGE_TYPE_IMAGE:
			viewHolder.picORvideo.setVisibility(View.VISIBLE);
			viewHolder.chatContent.setVisibility(View.GONE);
			viewHolder.videoPlay.setVisibility(View.GONE);
			viewHolder.voiceLY.setVisibility(View.GONE);
			viewHolder.pointIMG.setVisibility(View.GONE);
			viewHolder.locationName.setVisibility(View.GONE);
			viewHolder.chatLY.setVisibility(View.VISIBLE);
			viewHolder.resendIMG.setVisibility(View.GONE);

			// The box is MetricUtil.getWidth(300) wide and two thirds as high by integer division,
			// e.g. a width of 600 gives a height of 400.
			viewHolder.picORvideo.getLayoutParams().width = MetricUtil
					.getWidth(300);
			viewHolder.picORvideo.getLayoutParams().height = viewHolder.picORvideo
					.getLayoutParams().width * 2 / 3;
			viewHolder.picORvideo.setScaleType(ImageView.ScaleType.CENTER_CROP);

			// Own messages that were not forwarded load from the local file; forwarded own
			// messages and all incoming ones load the server preview.
			if (isSender) {
				if (chatMessage.isForwarded()) {
					imageLoader.displayImage(apiClient.getBaseURL()
							+ chatMessage.getPreviewURL(), viewHolder.picORvideo);
					System.out
					.println("图片："+apiClient.getBaseURL()+ chatMessage.getPreviewURL());
				} else {
					imageLoader.displayImage(imageUri + chatMessage.getLocalPath(),
							viewHolder.picORvideo);
				}
			} else {
				imageLoader.displayImage(apiClient.getBaseURL()
						+ chatMessage.getPreviewURL(), viewHolder.picORvideo);
			}

			break;
		case ApiClient.MESSAGE_TYPE_VIDEO:
			viewHolder.picORvideo.setVisibility(View.VISIBLE);
			viewHolder.chatContent.setVisibility(View.GONE);
			viewHolder.videoPlay.setVisibility(View.VISIBLE);
			viewHolder.voiceLY.setVisibility(View.GONE);
			viewHolder.pointIMG.setVisibility(View.GONE);
			viewHolder.locationName.setVisibility(View.GONE);
			viewHolder.chatLY.setVisibility(View.VISIBLE);
			// Incoming videos show the server preview; own forwarded ones do the same, while own
			// local ones decode the thumbnail found by ImageCorrelation next to the local video.
			if (!isSender) {
				viewHolder.picORvideo.getLayoutParams().width = MetricUtil
						.getWidth(300);
				viewHolder.picORvideo.getLayoutParams().height = viewHolder.picORvideo
						.getLayoutParams().width * 2 / 3;
				viewHolder.picORvideo.setScaleType(ImageView.ScaleType.CENTER_CROP);

				imageLoader.displayImage(apiClient.getBaseURL()
						+ chatMessage.getPreviewURL(), viewHolder.picORvideo);
			} else {
				Log.d(TAG, "chatMessage.getBody()="
						+ imageUri
						+ ImageCorrelation.findVideoThumbnailPath(chatMessage
								.getLocalPath()));
				viewHolder.picORvideo.getLayoutParams().width = MetricUtil
						.getWidth(300);
				viewHolder.picORvideo.getLayoutParams().height = viewHolder.picORvideo
						.getLayoutParams().width * 2 / 3;
				viewHolder.picORvideo.setScaleType(ImageView.ScaleType.CENTER_CROP);
				if (chatMessage.isForwarded()) {
					imageLoader.displayImage(apiClient.getBaseURL()
							+ chatMessage.getPreviewURL(), viewHolder.picORvideo);

				} else {

					// The decode runs on the calling thread; decodeFile returns null when the file
					// cannot be decoded, which leaves the view without an image.
					Bitmap bitmap = BitmapFactory
							.decodeFile(ImageCorrelation
									.findVideoThumbnailPath(chatMessage
											.getLocalPath()));

					viewHolder.picORvideo.setImageBitmap(bitmap);

				}
			}

			break;
		case ApiClient.MESSAGE_TYPE_VOICE:
			viewHolder.videoPlay.setVisibility(View.GONE);
			viewHolder.locationName.setVisibility(View.GONE);
			viewHolder.chatLY.setVisibility(View.VISIBLE);
			viewHolder.picORvideo.setVisibility(View.GONE);
			viewHolder.resendIMG.setVisibility(View.GONE);
			viewHolder.chatContent.setVisibility(View.GONE);
			viewHolder.pointIMG.setVisibility(View.GONE);
			// The label under the voice icon is built from the message's preview field by
			// TimeCorrelation.parseTime.
			viewHolder.voiceInfo.setText(TimeCorrelation
					.parseTime(chatMessage.getPreviewURL()));
			// For incoming clips the local copy's path comes from HDCache.getPath with the URL and
			// the voice directory; the unread marker shows while that file is missing.
			if (!isSender) {
				String absolutePath = HDCache.getPath(chatMessage.getURL(),
						"/sport/temp/voice");
				final File file = new File(absolutePath);

				if (file.exists()) {
					viewHolder.pointIMG.setVisibility(View.GONE);
				} else {
					viewHolder.pointIMG.setVisibility(View.VISIBLE);
					pointIMGMap.put(position, viewHolder.pointIMG);
				}
				// The click checks the file again, so a clip downloaded since binding plays at
				// once; otherwise it is downloaded into the same directory and VoiceFileCallBack
				// plays it afterwards.
				viewHolder.voiceLY.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (file.exists()) {
							playVoice(file.getAbsolutePath(), position);

						} else {
							ChatSRV.getInstance()
									.downloadFile(
											mContext,
											chatMessage.getURL(),
											"/sport/temp/voice",
											new VoiceFileCallBack(file
													.getAbsolutePath(), position));
						}
					}
				});

			} else {
				// Own clips always play from the message's local path.
				viewHolder.voiceLY.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						playVoice(chatMessage.getLocalPath(), position);
					}
				});
			}
			// The first menu item reads "外放" when HDCache.soundMode is false and "听筒" when it is
			// true; the boolean argument is true for left-hand rows.
			viewHolder.voiceLY
					.setOnLongClickListener(new View.OnLongClickListener() {
						public boolean onLongClick(View v) {
							String page = "外放";
							if (HDCache.soundMode) {
								page = "听筒";
							}
							Pop.getInstance()
									.openPopupwin(
											mContext,
											v,
											new String[] { page, "复制", "转发", "删除" },
											getItemViewType(position) == 0 ? true
													: false,
											new VoiceListener(chatMessage, position, getLastMsgId(position)));
							return true;
						}
					});

			break;
		// Locations use a wider box from MetricUtil.getWidth(500), and the name label is given the
		// same width as the picture so the two line up.
		case ApiClient.MESSAGE_TYPE_LOCATION:
			viewHolder.voiceLY.setVisibility(View.GONE);
			viewHolder.picORvideo.setVisibility(View.VISIBLE);
			viewHolder.chatContent.setVisibility(View.GONE);
			viewHolder.videoPlay.setVisibility(View.GONE);
			viewHolder.locationName.setVisibility(View.VISIBLE);
			viewHolder.pointIMG.setVisibility(View.GONE);
			viewHolder.chatLY.setVisibility(View.VISIBLE);
			viewHolder.resendIMG.setVisibility(View.GONE);

			viewHolder.picORvideo.getLayoutParams().width = MetricUtil
					.getWidth(500);
			viewHolder.picORvideo.getLayoutParams().height = viewHolder.picORvideo
					.getLayoutParams().width * 2 / 3;
			viewHolder.picORvideo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			viewHolder.locationName.getLayoutParams().width = viewHolder.picORvideo
					.getLayoutParams().width;

			// A local snapshot is shown when the file exists, otherwise the server preview.
			File file = new File(chatMessage.getLocalPath());
			
			if (file.exists()) {
				imageLoader.displayImage(imageUri + chatMessage.getLocalPath(),
						viewHolder.picORvideo);
			}else{
				imageLoader.displayImage(apiClient.getBaseURL()
						+ chatMessage.getPreviewURL(), viewHolder.picORvideo);
			}
			viewHolder.locationName
					.setText(chatMessage.getLocationAddress());
			break;

		default:
			break;
		}

		// The handler acts only when the icon's tag, parsed as an integer, equals this row's
		// position; then a NotifyDialog built with the handler is given the message and position.
		viewHolder.resendIMG.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				ImageView iv = (ImageView) v;
				Log.d("wt","tag="+ iv.getTag().toString());
				if (Integer.parseInt(iv.getTag().toString()) != position) {
					return;
				}
				final NotifyDialog dialog = new NotifyDialog(mContext,
						"消息发送失败是否重新发送", 16, handler);
				dialog.setData(chatMessage, position);
			}
		});

		// Touches on the text go to EasyTouchListener with the left-row flag, the message, the
		// handler and the previous message's id.
		viewHolder.chatContent
				.setOnTouchListener(new EasyTouchListener(mContext,
						getItemViewType(position) == 0 ? true : false,
						chatMessage, handler, getLastMsgId(position)));

		return itemView;
	}
	
	/**
	 * Returns the id of the message just before position, or -1 at position 0 or when that id is
	 * negative; e.g. if item 2 has id 57, position 3 gives 57, and if it has id -1, position 3
	 * gives -1.
	 */
	private int getLastMsgId(int position) {
		return position > 0 && mChatMsglList.get(position - 1).getId() >= 0 ? mChatMsglList.get(position - 1).getId() : -1;
	}

	/**
	 * Child views found once per inflated row and kept as the row's tag, so later binds skip
	 * findViewById.
	 */
	class ViewHolder {
		View chatLY;
		TextView chatContent;
		TextView chatDate;// 记录消息的时间
		ImageView picORvideo;
		ImageView videoPlay;
		TextView locationName;
		ImageView userHead;
		ImageView pointIMG;
		ImageView resendIMG;

		// 语音使用
		LinearLayout voiceLY;
		ImageView voiceIMG;
		TextView voiceInfo;

	}

	/**
	 * Clearing viewMap first forces every row to be inflated and bound again; without it getView
	 * would keep returning rows built from the old data.
	 */
	public void notifyDataSetChanged() {
		if (viewMap != null) {
			viewMap.clear();
		}

		super.notifyDataSetChanged();
	}

	/**
	 * Download callback for saved files: on success it posts what 28 with the target path as obj;
	 * failures are ignored.
	 */
	class PicFileCallBack implements ApiClient.OperateFileCallback {
		private String path;

		public PicFileCallBack(String path) {
			this.path = path;
		}

		@Override
		public void onSuccess(Map<String, String> fileuridata) {

			Log.d("wt", "PicFileCallBack-->成功");
			Message msg = new Message();
			msg.obj = path;
			msg.what = 28;
			handler.sendMessage(msg);
		}

		@Override
		public void onProgress(int speed, int total) {
			// Logs speed divided by 100 with integer division, e.g. 4500 logs "45%".
			Log.d("wt", "PicFileCallBack-->" + speed / 100 + "%");
		}

		@Override
		public void onFailure(String error) {

		}
	}

	/**
	 * Download callback for voice clips; a position of -1, the default from the one-argument
	 * constructor, means download only.
	 */
	class VoiceFileCallBack implements ApiClient.OperateFileCallback {
		private String path;
		private Integer postion = -1;

		public VoiceFileCallBack(String path) {
			this.path = path;
		}

		public VoiceFileCallBack(String path, int postion) {
			this(path);
			this.postion = postion;
		}

		@Override
		public void onSuccess(Map<String, String> fileuridata) {

			if (postion != -1) {// 当postion == -1 表示仅仅只是下载文件，不需要操作
				// After a download with a real position the clip plays at once, and the handler
				// gets what 200 with the position in arg1.
				playVoice(path, postion);

				Message msg = new Message();
				msg.what = 200;
				msg.arg1 = postion;
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onProgress(int speed, int total) {

		}

		@Override
		public void onFailure(String error) {

		}
	}

	/**
	 * Handles the picture menu by the clicked view's tag text: save, open or forward.
	 * callMenuDialog must be set through setDialog or bindDialog before any click, since every
	 * click ends by dismissing it.
	 */
	class PicListener implements BaseListener {

		AlertDialog callMenuDialog;
		ChatMessage chatMessage;

		public PicListener(ChatMessage chatMessage) {
			this.chatMessage = chatMessage;
		}

		public void setDialog(AlertDialog callMenuDialog) {
			this.callMenuDialog = callMenuDialog;
		}

		public void onClick(View v) {

			String msg = v.getTag().toString();
			Log.d(TAG, "PicListener-->tag=" + msg);
			boolean issender = HDCache.isSender(chatMessage.getFromId());
			if (msg.equals("保存到相册")) {

				File picfile = new File(chatMessage.getLocalPath());
				// An existing local file is only reported by toast; otherwise the file is
				// downloaded into the save directory and PicFileCallBack reports success.
				if (picfile.exists()) {
					Toast.makeText(mContext,
							"文件已经保存在" + picfile.getAbsolutePath() + "中",
							Toast.LENGTH_SHORT).show();
				} else {

					String absolutePath = HDCache.getPath(chatMessage.getURL(),
							"/sport/temp/save");
					Log.d(TAG, "onClick:abPath:" + absolutePath);
					ChatSRV.getInstance().downloadFile(mContext,
							chatMessage.getURL(), "/sport/temp/save",
							new PicFileCallBack(absolutePath));
				}
			} else if (msg.equals("打开")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);

				String type = "video/*";
				Uri uri;
				if (issender) {
					uri = Uri.parse(imageUri + chatMessage.getLocalPath());
				} else {
					uri = Uri.parse(apiClient.getBaseURL()
							+ chatMessage.getURL());
				}
				intent.setDataAndType(uri, type);
				mContext.startActivity(intent);

			} else if (msg.equals("转发")) {

				Intent intent = new Intent(mContext, LinkmanActivity.class);
				// The message to forward travels through the static HDCache.forwordMSG, not
				// through the Intent.
				HDCache.forwordMSG = chatMessage;
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			}

			callMenuDialog.dismiss();
		}

		public void bindDialog(AlertDialog callMenuDialog) {
			this.callMenuDialog = callMenuDialog;
		}
	}

	/**
	 * Only one clip plays at a time: calls made while isPlaying is true are ignored. The animation
	 * comes from the voice icon of the row cached at postion, when viewMap still holds that row.
	 * isPlaying is set only after start returns.
	 */
	protected void playVoice(String voicePath, int postion) {
		Log.d(TAG, "playVoice-->voicePath:" + voicePath);
		if (!isPlaying) {
			MediaPlayer mediaPlayer = new MediaPlayer();
			// The animation is looked up only when none is held and this position's row is cached;
			// it is the background of that row's voice icon.
			if (anim == null && viewMap.get(postion) != null) {
				ImageView iv = (ImageView) viewMap.get(postion).findViewById(
						R.id.temp_chat_bat_detail_voice_img);
				anim = (AnimationDrawable) iv.getBackground();
			}
			try {
				// The order is data source, completion listener, then a blocking prepare before
				// start; any exception skips start and leaves isPlaying false.
				mediaPlayer.setDataSource(voicePath);
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								Log.d(TAG,
										"ChatDetailListAdapter-->playVoice-->");
								// On completion the player is stopped and released, isPlaying is
								// reset, and the animation goes back to its first frame and is
								// dropped so the next clip looks up its own row's icon.
								mp.stop();
								mp.release();
								isPlaying = false;
								if (anim != null) {
									anim.stop();
									anim.selectDrawable(0);
									anim = null;
								}
							}
						});
				
				mediaPlayer.prepare();
				mediaPlayer.start();

				if (anim != null) {
					anim.start();
				}
				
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
	 * Shared between playVoice and its completion listener; it is the only guard against two clips
	 * playing at once.
	 */
	private boolean isPlaying = false;
	private AnimationDrawable anim ;

	/**
	 * Handles the voice popup by tag text: play mode, forward and delete. pop must be bound
	 * through bindPop before any click, since every click ends by dismissing it.
	 */
	class VoiceListener implements PopListener {
		PopupWindow pop;
		ChatMessage chatMessage;
		int position;
		private int lastMsgId;
		

		public VoiceListener(ChatMessage chatMessage, int position, int lastMsgId) {
			this.chatMessage = chatMessage;
			this.position = position;
			this.lastMsgId = lastMsgId;
		}

		public void onClick(View v) {
			String tag = v.getTag().toString();
			Log.d("wt", "PicListener-->tag=" + tag);
			if (tag.equals("外放") || tag.equals("听筒")) {
				File picfile = new File(chatMessage.getLocalPath());
				if (picfile.exists()) {
					Toast.makeText(mContext,
							"语音存在" + picfile.getAbsolutePath() + "中",
							Toast.LENGTH_SHORT).show();
					
					// The handler gets what 29 with obj set to the negation of HDCache.soundMode
					// before the local clip plays.
					Message msg = new Message();
					msg.what = 29;
					msg.obj = !HDCache.soundMode ? true : false;
					handler.sendMessage(msg);
					
					playVoice(picfile.getAbsolutePath(), position);

				} else {
					
					// When the local file is missing the same what 29 message is sent, and the
					// clip is downloaded to the save directory with PicFileCallBack, which does
					// not play it.
					Message msg = new Message();
					msg.what = 29;
					msg.obj = !HDCache.soundMode ? true : false;
					handler.sendMessage(msg);
					
					String absolutePath = HDCache.getPath(chatMessage.getURL(),
							"/sport/temp/save");
					ChatSRV.getInstance().downloadFile(mContext,
							chatMessage.getURL(), "/sport/temp/save",
							new PicFileCallBack(absolutePath));
				}

			} else if (tag.equals("转发")) {
				Intent intent = new Intent(mContext, LinkmanActivity.class);
				HDCache.forwordMSG = chatMessage;

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else if (tag.equals("删除")) {
				// Only messages with a positive id are deleted. If the message is in the recent
				// table, that entry is cleared when there is no previous message or repointed to
				// lastMsgId, and the message is deleted only when that step returns true.
				if (chatMessage.getId() > 0) {
					//判断删除消息是不是最新消息。
					if (ChatDBManger.recentHasMsg(chatMessage.getId())) {
						//如果是最新消息。更新最新消息的留言。
						boolean flag;
						if (lastMsgId == -1) {
							flag = ChatDBManger.clearRecent(chatMessage.getId());
						}else{
							flag = ChatDBManger.updateMSG(chatMessage.getId(), lastMsgId);
						}
						//如果最新消息更新成功。删除消息内容
						if (flag) {
							ChatDBManger.clearOneMSG(chatMessage.getId());
						}
					} else {
						ChatDBManger.clearOneMSG(chatMessage.getId());
					}
				} else {
					CustomToast.getInstance(mContext).showToast("正在发送此消息，稍后再删除");
				}
				// The handler gets what 38 after any delete attempt, including the toast case.
				if (handler != null) {
					handler.sendEmptyMessage(38);
				}
			}
			pop.dismiss();
		}

		public void bindPop(PopupWindow pop) {
			this.pop = pop;
		}
	}
}
