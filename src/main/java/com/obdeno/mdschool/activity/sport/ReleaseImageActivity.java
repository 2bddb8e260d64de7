/*
 * Lets the user pick or shoot photos, upload them into one album, and publish the album with a
 * caption, then optionally share it through ShareSDK. Photos arrive in onActivityResult, where
 * each is decoded as a thumbnail for the grid adapter and its path is recorded in imagePaths.
 * submit starts one AlbumImageUploadThread per path, all under the same albumId and all reporting
 * to handler. submitRelease posts the album record through uploader. A successful reply in
 * onPostHandle closes the activity and shares to the platforms whose flags are set, and share
 * outcomes reach handleMessage, which shows a system notification and finishes.
 */
package com.obdeno.mdschool.activity.sport;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.sport.AddImageAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.AlbumImageUploadThread;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.ToastHelper;
import com.mob.tools.utils.UIHandler;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReleaseImageActivity extends BaseActivity implements Handler.Callback,View.OnClickListener{
	ImageButton sinaButton;
	String fkId;
	/**
	 * Zero means no album yet. The first upload assigns System.nanoTime(), and later uploads and
	 * submitRelease reuse that value, so every image from this screen goes into the same album.
	 */
	long albumId;
	EditText contentEdit;
	PreferenceStore prefsReader;
	/**
	 * The upload threads started by uploadImage and uploadImages report to this handler.
	 */
	Handler handler=new ReleaseImageHandler(this);
	public HttpRequester uploader;
	TextView submitButton,addrText;
	TextView numText;
	View parentView;
	GridView gridView;
	AddImageAdapter imageAdapter;
	
	private View moreView;
	private CheckBox synchCheckBox;
	private View visibleRangeView;
	private TextView labelText;
	private View visibleRangeLayout;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_release_image);
        //初始化分享sdk
        ShareSDK.initSDK(this);
        intent=getIntent();
        // With no "albuType" extra the value is "4". The same string is sent as the "albuType"
        // parameter, and "0" hides the visible-range row in initViews.
        albumType = intent.getExtras().getString("albuType", "4");
        moduleName=intent.getExtras().getString("modulename", "personal");
        fkId=intent.getStringExtra("fkId");
        initViews();
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
	protected void onPause() {
		deactivate();
		super.onPause();
	}



	@Override
	protected void onDestroy() {
		deactivate();
		super.onDestroy();
	}
	



	private TextWatcher contentWatcher=new ContentWatcher(this);
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only albumId is saved, under the key "time", so a recreated activity keeps adding to the
		// same album.
		outState.putLong("time", albumId);
		super.onSaveInstanceState(outState);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		albumId=savedInstanceState.getLong("time");
	}
	
	void initViews(){
		prefsReader=new PreferenceStore(this);
		autoSynchView=findViewById(R.id.auto_synch_to_hot);
		//分享信息相关
		 visibleRangeLayout=findViewById(R.id.visibleRange);
		addrText=(TextView)findViewById(R.id.addr);
		//个人
	    if("0".equals(albumType)){
	    	visibleRangeLayout.setVisibility(View.GONE);
		}
	    //隐藏此栏
	    autoSynchView.setVisibility(View.GONE);
		uploader=new HttpRequester(this, bHandler, this);
		contentEdit=(EditText)findViewById(R.id.content);
		// Caps the caption at 70 characters. The same text becomes the description in
		// submitRelease and the text and comment of each share.
		contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
		contentEdit.requestFocus();
		contentEdit.addTextChangedListener(contentWatcher);
		numText=(TextView)findViewById(R.id.num);
		parentView=findViewById(R.id.parent);
		titleText=(TextView)findViewById(R.id.top_title);
		titleText.setText("发布");
		submitButton=(TextView)findViewById(R.id.titleButton);
		submitButton.setText("提交");
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(this);
		//是否选择同步到热图隐藏或者显示
		synchCheckBox=(CheckBox)findViewById(R.id.synchToHotOrNot);
		synchCheckBox.setOnClickListener(this);
		visibleRangeView=findViewById(R.id.to_visible_range_page);
		labelText=(TextView)findViewById(R.id.labels);
		moreView=findViewById(R.id.more);
		visibleRangeView.setOnClickListener(this);
		moreView.setOnClickListener(this);
		gridView=(GridView)findViewById(R.id.gridView);

		// imagePaths is still empty here. Paths are added in onActivityResult, together with a
		// bitmap for the adapter.
		imageAdapter=new AddImageAdapter(this, imagePaths);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new ReleaseImageItemClickListener(this));
		// A path passed in the "path" extra is uploaded at once. It is not added to imagePaths, so
		// it does not count toward submit's empty check.
		imagePath=getIntent().getStringExtra("path");
		if(imagePath!=null){
			uploadImage(imagePath);
		}
		deleteCheckBox = (CheckBox) findViewById(R.id.del);
		deleteCheckBox.setOnClickListener(new ReleaseImageAddressClickListener(this));
		qqButton=(ImageButton)this.findViewById(R.id.share_qq);
		sinaButton = (ImageButton) this.findViewById(R.id.share_sina);
		// After their icons are set, only the sina share button stays visible and the other three
		// are hidden. The _f icon is the unselected look, matching sinaChecked false.
		sinaButton.setEnabled(true);
		renrenButton = (ImageButton) this.findViewById(R.id.share_renren);
		renrenButton.setEnabled(true);
		weixinButton = (ImageButton) this.findViewById(R.id.share_weixin);
		qqButton.setImageResource(R.drawable.hot_fenxiang_qq_f);
		renrenButton.setImageResource(R.drawable.hot_fenxiang_rr_f);
		weixinButton.setImageResource(R.drawable.hot_fenxiang_weixin_f);
		sinaButton.setImageResource(R.drawable.hot_fenxiang_sina_f);
		renrenButton.setVisibility(View.GONE);
		qqButton.setVisibility(View.GONE);
		weixinButton.setVisibility(View.GONE);
		renrenButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		
	}
	
	public void submit() {
		// If no photos were picked, a toast appears and nothing is uploaded.
		if(imagePaths.size()==0){
			ToastHelper.getInstance(this).show("请添加图片!");
		}else{
			uploadImages();
		}
	}
	
	
	/**
	 * 上传数据
	 */
	public void submitRelease() {
		
		HashMap<String,String> parameters=new HashMap<String,String>();
		// albumId is sent as decimal text. It is the same value given to each
		// AlbumImageUploadThread, which ties the uploaded images to this record.
		parameters.put("albumId", albumId+"");
		
		parameters.put("albuType", albumType);
		parameters.put("fkId", fkId);
		parameters.put("description", contentEdit.getText().toString());
		parameters.put("position", "示例区示范路1");
		// Coordinates come from preferences under "geoLng" and "geoLat", not from a live location.
		parameters.put("longiTude",prefsReader.getString("geoLng"));
		parameters.put("latiTude",prefsReader.getString("geoLat"));
		parameters.put("isSynchronousToHot", "1");
		parameters.put("pubRange", "1");
		parameters.put("perGroupId", "");
		parameters.put("relUserId", AppContext.UserSession.getLoginEntity().getUserId());
		parameters.put("relOrgCode", "");
		parameters.put("hotId", "");
		uploader.sendRequest(Constants.PHOTO_CREATE, parameters, false, null, true,false);
	}
	
	
	
	
	
	
	/**
	 * 拍照返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK){
			switch(requestCode){
			case 3023:
				imagePath=mCurrentPhotoFile.getPath();
				// A path already in the list is skipped, so picking the same photo twice neither
				// adds a second thumbnail nor uploads it twice.
				if(!imagePaths.contains(imagePath)){
					BitmapFactory.Options options=new BitmapFactory.Options();
					int index=4;
					// inSampleSize 4 decodes at a quarter of the width and height, so a 4000x3000
					// photo becomes a 1000x750 bitmap using one sixteenth of the memory, enough
					// for a grid cell.
					options.inSampleSize=index;
					Bitmap bitmap=BitmapFactory.decodeFile(imagePath, options);
					imageAdapter.addBitmap(bitmap);
					imagePaths.add(imagePath);
				}
				break;
			case 3001:
				Uri uri=data.getData();
				// The gallery result is a content Uri, which getPath turns into a file path.
				imagePath=getPath(uri);
				if(!imagePaths.contains(imagePath)){
					BitmapFactory.Options options=new BitmapFactory.Options();
					int index=4;
					options.inSampleSize=index;
					Bitmap bitmap=BitmapFactory.decodeFile(imagePath, options);
					imageAdapter.addBitmap(bitmap);
					imagePaths.add(imagePath);
				}
				break;
			case 888:
				// Stores the chosen hotId and shows the returned label text.
				hotId=data.getStringExtra("hotId");
				String label=data.getStringExtra("label");
				labelText.setText(label);
				break;
			default:
				break;
			}
		}
		
	}
	/**
	 * 上传根据路径，上传单个文件
	 * @param path
	 */
	public void uploadImage(String path){
		try {
			// A null or empty path does nothing. Exceptions from building or starting the thread
			// go to the crash reporter instead of propagating.
			if(!StringUtil.isEmpty(path)){
				if(albumId==0){
					albumId=System.nanoTime();
				}
				//处理图片上传
				loadingDialog = new LoadingDialog(this);
				loadingDialog.show();
				new AlbumImageUploadThread(this, handler,ApiConfig.uploadUrl, path,  albumId+"", AppContext.UserSession.getLoginEntity().getUserId(),moduleName,false).start();
			}
		}catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
		}
	}

	
	
	//调用相册的接口，获取该相册所在的地址
	@Override
	public String getPath(Uri uri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		String imagePath=null;
		// When the Uri has an empty authority it is not queried and null is returned. Otherwise
		// the DATA column of the first row is read, and managedQuery ties the cursor to the
		// activity's lifecycle.
		if(StringUtil.isEmpty(uri.getAuthority())){
		}else{
			Cursor cursor = managedQuery(uri, projection, null, null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			imagePath = cursor.getString(column_index);
		}
		return imagePath;
	}
	
	
	/**
	 * 上传图片信息后的回调处理
	 * @param requestCode
	 * @param result
	 * @param isAsync
	 * @param bisnessCode
	 * @param json
	 * @param data
	 */
	@Override
	protected  void onPostHandle(int requestCode,Object result,boolean succ,int statusCode,Object response,Object arg){
		if(succ){
			Toast.makeText(getApplicationContext(), "发布相册成功!", Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK, getIntent());
			//分享信息
			List<String> platFormsName=null;
			platFormsName=new ArrayList<String>();
			// Platforms are chosen from the toggle flags set in onClick. The list may be empty, in
			// which case shareToPlatforms does nothing.
			if(qqChecked)
				platFormsName.add(QQ.NAME);
			if (sinaChecked)
				platFormsName.add(SinaWeibo.NAME);
			// finish is called before sharing starts. The share results then come through
			// shareListener.
			finish();
			shareToPlatforms(platFormsName);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.titleButton:
			submit();
			break;
		case R.id.synchToHotOrNot:
			// Each click shows or hides tbView to match the checkbox state.
			if(synchCheckBox.isChecked()){
				findViewById(R.id.tbView).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.tbView).setVisibility(View.GONE);
			}
			break;
			
			//分享信息
		case R.id.share_sina:
			boolean sinaValid = ShareSDK.getPlatform(ReleaseImageActivity.this, SinaWeibo.NAME).isValid();//判断用户是否登录过新浪微博
			// An account that is not yet authorized goes to authorize instead of being selected.
			if(!sinaValid){
				authorize(SinaWeibo.NAME);
			}else{
				// Toggles between the _n icon with sinaChecked true and the _f icon with
				// sinaChecked false.
				if(sinaChecked==false){
					sinaButton.setImageResource(R.drawable.hot_fenxiang_sina_n);
					sinaChecked = true;
				}else{
					sinaButton.setImageResource(R.drawable.hot_fenxiang_sina_f);
					sinaChecked = false;
				}
			}
			break;
		}
		
	}
	
	
	
	private void authorize(String platName){
		//platName为“SinaWeibo”、“TencentWeibo”或“Wechat”、“WechatMoments”等
		Platform plat = ShareSDK.getPlatform(ReleaseImageActivity.this, platName);
		plat.setPlatformActionListener(authListener); // 设置授权事件回调
		plat.SSOSetting(true);// 开启SSO授权
		plat.authorize();
	}
	//发布之后发生的分享
	private void shareToPlatforms(List<String> platformsName) {
		// Builds a fresh ShareParams for each platform. Each carries the caption as text and
		// comment, the most recent imagePath as its single image, and every path in imagePaths as
		// the image array.
		for (String platName : platformsName) {
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setText(contentEdit.getText().toString());
			sp.setImagePath(imagePath);
			sp.setTitle("分享了照片");
			sp.setComment(contentEdit.getText().toString());
			sp.setUrl("");
			sp.setTitleUrl("");
			imageArray=new String[imagePaths.size()];
			for(int i=0;i<imagePaths.size();i++){
				imageArray[i]=imagePaths.get(i);
			}
			// 设置分享图片
			sp.setImageArray(imageArray);
			sp.setShareType(4);
			Platform plat = ShareSDK.getPlatform(platName);
			plat.setPlatformActionListener(shareListener); // 设置分享事件回调
			// 执行分享
			plat.share(sp);
		}
	}
	
	private PlatformActionListener authListener = new ReleaseImageShareListener(this);
	
	// 执行图文分享
	private PlatformActionListener shareListener = new ShareResultListener(this);
	
	/**
	 * 分享弹窗
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// what 1 shows msg.obj as a toast. what 2 reports a share result by arg1 (1 done, 2
		// failed, 3 canceled) as a notification and finishes. what 3 is the delayed cancel posted
		// by showNotification. The method returns false in every case.
		switch (msg.what) {
		case 1: {
				Toast.makeText(this, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
		}
			break;
		case 2:
			switch (msg.arg1) {
			case 1: { // 成功的提示
				int resId = getStringIdByName(ReleaseImageActivity.this, "share_completed");
				// resId 0 means no string resource has that name, so no notification is shown.
				if (resId > 0) {
					showNotification(1000, ReleaseImageActivity.this.getString(resId));
				}
				finish();
			}
				break;
			case 2: { // 失败的提示
				// The failure is identified by the simple class name of msg.obj. Each
				// client-missing exception maps to its own string resource, and any other name
				// falls back to "share_failed".
				String expName = msg.obj.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(expName)
						|| "WechatTimelineNotSupportedException".equals(expName)
						|| "WechatFavoriteNotSupportedException".equals(expName)) {
					int resId = getStringIdByName(ReleaseImageActivity.this, "wechat_client_inavailable");
					if (resId > 0) {
						showNotification(1000, ReleaseImageActivity.this
								.getString(resId));
					}
				} else if ("GooglePlusClientNotExistException".equals(expName)) {
					int resId = getStringIdByName(ReleaseImageActivity.this, "google_plus_client_inavailable");
					if (resId > 0) {
						showNotification(1000, ReleaseImageActivity.this
								.getString(resId));
					}
				} else if ("QQClientNotExistException".equals(expName)) {
					int resId = getStringIdByName(ReleaseImageActivity.this, "qq_client_inavailable");
					if (resId > 0) {
						showNotification(1000, ReleaseImageActivity.this
								.getString(resId));
					}
				} else if ("YixinClientNotExistException".equals(expName)
						|| "YixinTimelineNotSupportedException".equals(expName)) {
					int resId = getStringIdByName(ReleaseImageActivity.this, "yixin_client_inavailable");
					if (resId > 0) {
						showNotification(1000, ReleaseImageActivity.this
								.getString(resId));
					}
				} else if ("KakaoTalkClientNotExistException".equals(expName)) {
					int resId = getStringIdByName(ReleaseImageActivity.this, "kakaotalk_client_inavailable");
					if (resId > 0) {
						showNotification(1000, ReleaseImageActivity.this
								.getString(resId));
					}
				} else if ("KakaoStoryClientNotExistException".equals(expName)) {
					int resId = getStringIdByName(ReleaseImageActivity.this, "kakaostory_client_inavailable");
					if (resId > 0) {
						showNotification(1000, ReleaseImageActivity.this
								.getString(resId));
					}
				} else if ("WhatsAppClientNotExistException".equals(expName)) {
					int resId = getStringIdByName(ReleaseImageActivity.this, "whatsapp_client_inavailable");
					if (resId > 0) {
						showNotification(1000, ReleaseImageActivity.this
								.getString(resId));
					}
				} else {
					int resId = getStringIdByName(ReleaseImageActivity.this, "share_failed");
					if (resId > 0) {
						showNotification(1000, ReleaseImageActivity.this
								.getString(resId));
					}
				}
				finish();
			}
				break;
			case 3: { // 取消的提示
				int resId = getStringIdByName(ReleaseImageActivity.this, "share_canceled");
				if (resId > 0) {
					showNotification(1000, ReleaseImageActivity.this.getString(resId));
				}
				finish();
			}
				break;
			}
			break;
		case 3: { // 取消通知
			NotificationManager nm = (NotificationManager) msg.obj;
			if (nm != null) {
				nm.cancel(msg.arg1);
			}
			finish();
		}
			break;
		}
		return false;
	}
	
	private void showNotification(long cancelTime, String text) {
		try {
			Context app = ReleaseImageActivity.this.getApplicationContext();
			NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			// Because the id is fixed, each new notification first cancels and then replaces the
			// previous one.
			final int id = 165191050;
			nm.cancel(id);

			long when = System.currentTimeMillis();
			Notification notification = new Notification(R.drawable.icon_app, text, when);
			// The PendingIntent wraps an empty Intent, and FLAG_AUTO_CANCEL removes the
			// notification when it is tapped.
			PendingIntent pi = PendingIntent.getActivity(app, 0, new Intent(), 0);
			notification.setLatestEventInfo(app,getResources().getString(R.string.app_name), text, pi);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(id, notification);

			// With cancelTime 1000, as every caller here passes, a what=3 message arrives one
			// second later in handleMessage, which cancels this id and finishes.
			if (cancelTime > 0) {
				Message msg = new Message();
				msg.what = 3;
				msg.obj = nm;
				msg.arg1 = id;
				UIHandler.sendMessageDelayed(msg, cancelTime, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
			PgyCrashManager.reportCaughtException(this, e);
		}
	}
	
	/**
	 * 上传多个图片的逻辑，只要保证有一个作为相册的名字
	 */
	private void uploadImages(){
		// Starts all uploads at once, one thread per path, behind a single loading dialog.
		if(imagePaths.size()>0){
			if(albumId==0){
				albumId=System.nanoTime();
			}
			//处理图片上传
			loadingDialog = new LoadingDialog(this);
			loadingDialog.show();
			for(int i=0;i<imagePaths.size();i++){
				new AlbumImageUploadThread(this, handler,ApiConfig.uploadUrl, imagePaths.get(i),  albumId+"", AppContext.UserSession.getLoginEntity().getUserId(),moduleName,false).start();
			}
		}
		
	}
	
	
	/**
	 * Looks up a string resource id by field name, using reflection on R.string. Any failure, such
	 * as an unknown name, leaves 0, which callers test before using it.
	 */
	public static int getStringIdByName(Context context, String name) {
		Field field;
		Class str;
		int id = 0;
		try {
			str = R.string.class;
			field =  str.getField(name);
			id = field.getInt(new R.string());
		} catch (Exception e) {}
		return id;
	}
	
	private View autoSynchView;
	private TextView titleText;
	private ImageButton qqButton,renrenButton,weixinButton;
	/**
	 * Holds the most recent single path, set from the "path" extra and in onActivityResult, and
	 * used as the single image of each share.
	 */
	private String imagePath;
	private boolean qqChecked;
	boolean sinaChecked;
	private File photoFile=null;
	CheckBox deleteCheckBox;
	/**
	 * Local paths of the picked photos, in the order they were picked. submit checks whether it is
	 * empty, and uploadImages and shareToPlatforms read it.
	 */
	List<String> imagePaths=new ArrayList<String>();
	private String hotId="99999";
	LoadingDialog loadingDialog;
	private Intent intent;
	private String albumType;
	private String moduleName;
	//分享需要的字符串数组
	private String[] imageArray;
	int uploadCount=0;
}
