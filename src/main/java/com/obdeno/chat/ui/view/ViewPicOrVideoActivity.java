/*
 * Shows one chat message's image or video full screen, picking the mode from the message carried
 * by the launching intent. onCreate reads the intent, then builds the title bar, then the views,
 * in that order, because both later steps read isPic and chatMessage. Each file is taken from the
 * message's local path or an HDCache path when present, otherwise downloaded through ChatSRV with
 * a FileDownloadCallBack. Download results and zoom changes are all posted as Messages to the
 * shared handler, which updates the waiting dialog, the image or video source and the title bar,
 * and closes the screen.
 */
package com.obdeno.chat.ui.view;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.obdeno.chat.myview.TouchImageView;
import com.obdeno.chat.myview.dialog.WaitingAlertDialog;
import com.obdeno.chat.service.ChatSRV;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.chat.utils.ImageCorrelation;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatMessage;

import java.io.File;
import java.util.Map;

public class ViewPicOrVideoActivity extends BaseActivity implements View.OnClickListener{
	private final String TAG = ViewPicOrVideoActivity.class.getSimpleName();
	/**图像操作控件，达成的效果是手势缩放和移动**/
	TouchImageView imgControl;
	/**视频操作控件**/
	VideoView videoView;
	/**
	 * Set once by initDate from the intent; isPic is true only for MESSAGE_TYPE_IMAGE, and stays
	 * false when the "Bundle" extra is missing.
	 */
	ChatMessage chatMessage;
	boolean isPic, isSender;
	View titleView;
	MediaController mediaController;
	ImageView videoPlayIMG;
	/**
	 * Created only when a download starts, so null means nothing is being fetched; every handler
	 * branch checks it before use.
	 */
	private WaitingAlertDialog waitingDialog;//等待
	/**
	 * Values for Message.what, kept distinct so the handler's switch can tell each event apart.
	 */
	final int CHANGE_IMAGE = 88;
	final int HIDE_PLAY_BTN = -100;
	final int DOWNLOAD_SUCCESS = -200;
	final int DOWNLOADING = -300;
	final int DOWNLOAD_FAILURE = -400;
	final int CLOSE = 0;
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the activity, so
	 * callbacks post here rather than touching views, and all view changes run on that thread.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHANGE_IMAGE:
				// obj comes from isZoomed(): a zoomed picture hides the title bar, an unzoomed one
				// shows it again.
				boolean bl = (Boolean) msg.obj;
				if (bl) {
					titleView.setVisibility(View.GONE);
				} else {
					titleView.setVisibility(View.VISIBLE);
				}
				break;
			case DOWNLOAD_FAILURE:
				String errorMessage = msg.obj.toString();
				if (waitingDialog != null) {
					waitingDialog.dismiss();
				}
				// CLOSE is sent 2000 ms later so the message can
				// be read before the viewer closes itself.
				Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						handler.sendEmptyMessage(CLOSE);
					}
				}, 2000);
				break;
			case DOWNLOADING:
				int downloadProgress = msg.arg1, total = msg.arg2;
				// Float division keeps fractions, e.g. 512 of 2048 gives 0.25 and shows "下载25%";
				// the int cast truncates, so 2047 of 2048 shows 99.
				float index = (float) downloadProgress / (float) total;
				int progress = (int) (100 * index);
				if (waitingDialog != null) {
					waitingDialog.setShowText("下载" + progress + "%");
				}
				break;
			// obj is a file path, either a finished download or a file already on disk.
			case DOWNLOAD_SUCCESS:
				if (waitingDialog != null) {
					waitingDialog.dismiss();
				}
				if (isPic) {
					// onDestroy clears imgControl, so a success that arrives after the screen is
					// gone is dropped here.
					if (imgControl == null) {
						break;
					}
					Log.d(TAG, "picpath=" + msg.obj.toString());
					// The picture is scaled down by ImageCorrelation.reduceImage before display
					// instead of decoding the file at full size.
					imgControl.setImageBitmap(ImageCorrelation.reduceImage(msg.obj.toString(), 800.0));
				} else {
					videoView.setVideoURI(Uri.parse(msg.obj.toString()));
				}
				break;
			case CLOSE:
				// Goes through onBackPressed, the same path as the back button.
				ViewPicOrVideoActivity.this.onBackPressed();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.obdeno_view_pic_activity);
		// initDate must run first: initTitle reads isPic and findView reads chatMessage.
		initDate();
		initTitle();
		findView();
	}
	
	private void initTitle(){
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.generic_title_name);
		String isPicStr=isPic?"图片":"视频";
		title.setText(isPicStr);
		ImageView search = (ImageView) findViewById(R.id.search);
		// INVISIBLE keeps the search icon's space in the title layout, unlike GONE.
		search.setVisibility(View.INVISIBLE);
	}
	
	private void initDate() {
		// Expects a "Bundle" extra holding a serializable "ChatMessage", plus a boolean "isSender"
		// that defaults to false.
		Bundle bundle = this.getIntent().getBundleExtra("Bundle");
		isSender = this.getIntent().getBooleanExtra("isSender", false);
		if (bundle != null) {
			chatMessage = (ChatMessage) bundle.getSerializable("ChatMessage");
			Log.d(TAG, "ImageViewActivity:" + chatMessage.getURL() + "|" + chatMessage.getPreviewURL() + "|" + chatMessage.getLocalPath());
			isPic = (chatMessage.getType() == ApiClient.MESSAGE_TYPE_IMAGE) ? true : false;
		}
	}

	protected void onDestroy() {
		// stopPlayback releases the video player; clearing imgControl makes the handler skip
		// pending picture loads.
		if (null != videoView) {
			videoView.stopPlayback();
		}
		if (imgControl != null) {
			imgControl = null;
			System.gc();
		}
		super.onDestroy();
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	    if (isPic) {
	    	// Each focus change in picture mode installs a listener identical to the one initPic
	    	// sets.
	    	imgControl.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
				@Override
				public void onMove() {
					Message msg = new Message();
					msg.what = CHANGE_IMAGE;
					if (imgControl.isZoomed()) {
						msg.obj = true;
					} else {
						msg.obj = false;
					}
					handler.sendMessage(msg);
				}
			});
	    }
	}
	
	private void findView() {
		imgControl = (TouchImageView) findViewById(R.id.obdeno_view_pic_imagecontrol);
		videoView = (VideoView) findViewById(R.id.obdeno_view_pic_videoview);
		titleView = findViewById(R.id.generic_title);
		videoView.setOnClickListener(this);
		videoPlayIMG = (ImageView) findViewById(R.id.obdeno_view_pic_videoplay_img);
		// Only MESSAGE_TYPE_VIDEO selects the video view; any other type is shown as a picture,
		// and the play icon starts hidden in both cases.
		if (chatMessage.getType() == ApiClient.MESSAGE_TYPE_VIDEO) {//视频消息
			videoView.setVisibility(View.VISIBLE);
			imgControl.setVisibility(View.GONE);
			videoPlayIMG.setVisibility(View.GONE);
			initVideo();
		} else {
			videoView.setVisibility(View.GONE);
			imgControl.setVisibility(View.VISIBLE);
			videoPlayIMG.setVisibility(View.GONE);
			initPic();
		}
	}

	/**
	 * Lookup order: the message's local path, then the HDCache path under "/sport/temp/video"
	 * derived from the URL, then a download to that same path.
	 */
	private void initVideo() {
		if (new File(chatMessage.getLocalPath()).exists()) {//本地缓存
			videoView.setVideoURI(Uri.parse(chatMessage.getLocalPath()));
			mediaController = new MediaController(this);
			mediaController.setAlpha(0.5f);
			videoView.setMediaController(mediaController);
			mediaController.show(2);
			videoView.requestFocus();
			videoView.start(); 
		} else {
			// The sender and receiver branches differ only in logging.
			if (isSender) {//我发的视频
				String absolutePath = HDCache.getPath(chatMessage.getURL(), "/sport/temp/video");
				if (new File(absolutePath).exists()) {//缓存文件
					videoView.setVideoURI(Uri.parse(absolutePath));
				} else {//下载文件
					// The callback carries absolutePath, so the success message loads exactly the
					// file the download writes.
					ChatSRV.getInstance().downloadFile(ViewPicOrVideoActivity.this, chatMessage.getURL(), "/sport/temp/video", new FileDownloadCallBack(absolutePath));
					if (waitingDialog == null) {
						waitingDialog = new WaitingAlertDialog(this, "正在下载...");
					}
				}
			} else {//别人给我发的视频
				String absolutePath = HDCache.getPath(chatMessage.getURL(), "/sport/temp/video");
				Log.d(TAG, "下载视频:absolutePath:" + absolutePath + "|");
				if (new File(absolutePath).exists()) {//缓存文件
					videoView.setVideoURI(Uri.parse(absolutePath));
				} else {//下载文件
					ChatSRV.getInstance().downloadFile(ViewPicOrVideoActivity.this, chatMessage.getURL(), "/sport/temp/video", new FileDownloadCallBack(absolutePath));
					if (waitingDialog == null) {
						waitingDialog = new WaitingAlertDialog(this, "正在下载...");
					}
				}
			}
			// Runs whether the file was cached or a download was just started; in the download
			// case the URI is set later by DOWNLOAD_SUCCESS.
			mediaController = new MediaController(this);
			mediaController.setAlpha(0.5f);
			videoView.setMediaController(mediaController);
			mediaController.show(2);
			videoView.requestFocus();
			videoView.start(); 
		}
	}
	
	/**
	 * The sender checks the message's local path before the cache; the receiver checks only the
	 * HDCache path under "/sport/temp/pic".
	 */
	private void initPic() {
		imgControl.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
			@Override
			public void onMove() {
				Message msg = new Message();
				msg.what = CHANGE_IMAGE;
				if (imgControl.isZoomed()) {
					msg.obj = true;
				} else {
					msg.obj = false;
				}
				handler.sendMessage(msg);
			}
		});
		String absolutePath;
		if (isSender) {//我自己发的图片
			if (new File(chatMessage.getLocalPath()).exists()) {//本地缓存
				// Even a file already on disk is posted as DOWNLOAD_SUCCESS, so it goes through
				// the same decoding step as a finished download.
				Message msg = new Message();
				msg.what = DOWNLOAD_SUCCESS;
				msg.obj = chatMessage.getLocalPath();
				handler.sendMessage(msg);
			} else {
				absolutePath = HDCache.getPath(chatMessage.getURL(), "/sport/temp/pic");
				if (new File(absolutePath).exists()) {//缓存文件
					Message msg = new Message();
					msg.what = DOWNLOAD_SUCCESS;
					msg.obj = absolutePath;
					handler.sendMessage(msg);
				} else {//下载文件
					ChatSRV.getInstance().downloadFile(ViewPicOrVideoActivity.this, chatMessage.getURL(), "/sport/temp/pic", new FileDownloadCallBack(absolutePath));
					if (waitingDialog == null) {
						waitingDialog = new WaitingAlertDialog(this, "正在下载...");
					}
				}
			}
		} else {
			absolutePath = HDCache.getPath(chatMessage.getURL(), "/sport/temp/pic");
			Log.d(TAG, "下载视频:absolutePath:" + absolutePath + chatMessage.getLocalPath() + "|" + chatMessage.getURL());
			if (new File(absolutePath).exists()) {//缓存文件
				Message msg = new Message();
				msg.what = DOWNLOAD_SUCCESS;
				msg.obj = absolutePath;
				handler.sendMessage(msg);
			} else {//下载文件
				ChatSRV.getInstance().downloadFile(ViewPicOrVideoActivity.this, chatMessage.getURL(), "/sport/temp/pic", new FileDownloadCallBack(absolutePath));
				if (waitingDialog == null) {
					waitingDialog = new WaitingAlertDialog(this, "正在下载...");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back) {
			onBackPressed();
		} else if (id == R.id.obdeno_view_pic_videoview) {
			// The play icon's visibility is the playback state: visible means paused, so a tap
			// resumes playback; gone means playing, so a tap pauses it.
			Log.d(TAG, "播放==" + (videoPlayIMG.getVisibility() == View.VISIBLE));
			if (videoPlayIMG.getVisibility() == View.VISIBLE) {
				videoView.start();
				videoPlayIMG.setVisibility(View.GONE);
			} else if (videoPlayIMG.getVisibility() == View.GONE) {
				videoPlayIMG.setVisibility(View.VISIBLE);
				videoView.pause();
				videoPlayIMG.setSelected(true);
			}
		}
	}
	
	/**
	 * Forwards ApiClient download callbacks to the handler as Messages; filePath is the cache path
	 * fixed when the download started, and the result map is ignored.
	 */
	class FileDownloadCallBack implements ApiClient.OperateFileCallback {
		private String filePath;
		
		public FileDownloadCallBack(String filePath) {
			this.filePath = filePath;
		}

		@Override
		public void onFailure(String errorMessage) {
			// The error text is shown as a toast and the screen closes 2000 ms later.
			Message msg = new Message();
			msg.what = DOWNLOAD_FAILURE;
			msg.obj = errorMessage;
			handler.sendMessage(msg);
		}

		@Override
		public void onProgress(int downloadProgress, int total) {
			Log.d(TAG, "下载文件=" + downloadProgress + "/" + total);
			// Raw byte counts go in arg1 and arg2; the handler turns them into a percentage.
			Message msg = new Message();
			msg.what = DOWNLOADING;
			msg.arg1 = downloadProgress;
			msg.arg2 = total;
			handler.sendMessage(msg);
		}

		@Override
		public void onSuccess(Map<String, String> result) {
			Message msg = new Message();
			msg.what = DOWNLOAD_SUCCESS;
			msg.obj = filePath;
			handler.sendMessage(msg);
		}
	}

}
