/*
 * Displays a hot topic's HTML page in a WebView, with a comment box below it and a link to the
 * topic's comment list. The topic arrives in the intent extras under "myHotPhotoData"; its htmlUrl
 * feeds the WebView and its hotId keys the comments. Posting goes to the server through
 * HttpRequester, and a successful CREATECOMMENT in onPostHandle opens HotCommentActivity with the
 * same topic. Tapping the comment counter opens the same screen. The back key and the back view
 * step through the WebView's history before closing the activity.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.DeviceInfo;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.meetwalk.activity.model.HotTopicItem;

import java.util.HashMap;
import java.util.Map;

public class HotDetailActivity extends BaseActivity implements OnClickListener{
	private HttpRequester requester;
	WebView webView;
	private TextView titleView;
	private Button sendButton;
	private EditText commentEdit;
	private View backView;
	HotTopicItem hotSpot;
	Bundle bundle;
	private String htmlUrl;
	private String hotId;
	RelativeLayout retryLayout;
	boolean pageLoaded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_detail);
		requester=new HttpRequester(this, bHandler, this);
		MetricsUtil.initMetrics(this);
		bundle = getIntent().getExtras();
		// With a missing extra or bundle, bundle or hotSpot is null and the following lines throw.
		hotSpot=(HotTopicItem) bundle.getSerializable("myHotPhotoData");
		htmlUrl=hotSpot.getHtmlUrl();
		hotId=hotSpot.getHotId();
		initViews();
	}

	private void initViews() {
		titleView=(TextView) findViewById(R.id.top_title);
		titleView.setText("热点");
		TextView rightTextView2=(TextView) findViewById(R.id.rightText2);
		rightTextView2.setVisibility(View.VISIBLE);
		rightTextView2.setOnClickListener(this);
		// The label is built from the count carried in the topic, for example 12 becomes "12评论";
		// it is not updated after posting.
		rightTextView2.setText(hotSpot.getCommentCount()+"评论");
		ImageView rightImgBtn = (ImageView) findViewById(R.id.rightButton);
		rightImgBtn.setVisibility(View.GONE);
		backView=findViewById(R.id.back);
		backView.setOnClickListener(this);
		sendButton=(Button) findViewById(R.id.hot_detail_send);// 发送评论按钮
		sendButton.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.hot_detail_mEditTextContent);//评论框
		webView=(WebView) findViewById(R.id.hot_detail_webview);
		WebSettings settings = webView.getSettings();   
		settings.setJavaScriptEnabled(true);
		  // 判断是否联网，
        if (DeviceInfo.isNetworkAvailable(getApplicationContext())) {
            // 联网加载最新
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 无网加载本地缓存
            settings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        // A page and its HotDetailWebViewClient are set up only for a non-null, non-empty URL.
        if(htmlUrl!=null&&!"".equals(htmlUrl)){
			webView.loadUrl(htmlUrl);
			webView.setWebViewClient(new HotDetailWebViewClient(this));
		}
		// The retry view is wired here; onClick clears the WebView and loads htmlUrl again when it
		// is tapped.
		retryLayout = (RelativeLayout) findViewById(R.id.online_error_btn_retry);
        retryLayout.setOnClickListener(this);
	}
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // 改写物理按键——返回的逻辑
	        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
	            // Back first steps through pages visited inside the WebView; only on the first
	            // page does it finish the activity.
	            if (webView.canGoBack()) {
	                webView.goBack();// 返回前一个页面
	                return true;
	            } else {
	               finish();// 关闭页面
	            }
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	  /**
		 * 发送评论
		 */
		private void sendComment() {
			// Uses the same 100-character limit and parameters as the send on the comment screen,
			// with pubType "0" and an empty albumId.
			if(commentEdit.getText().toString().length()>100){
				ToastHelper.getInstance(this).show("评论最多100个字");
			}else{
				Map<String, String> map = new HashMap<>();
				map.put("fkId", hotId);
				map.put("commType", "8");
				map.put("content", commentEdit.getText().toString());
				map.put("position", "");
				map.put("bycommUserid", "");
				map.put("albumId", "");
				map.put("pubType", "0");
				// Success arrives in onPostHandle as CREATECOMMENT.
				requester.sendRequest(Constants.CREATECOMMENT, map,false,null,true,false);
			}
		}
	@Override
	protected void onPostHandle(int requestCode, Object data, boolean isSuccess,
			int statusCode, Object response, Object error) {
		super.onPostHandle(requestCode, data, isSuccess, statusCode, response, error);
		if(isSuccess){
			switch (requestCode) {
			case Constants.CREATECOMMENT:
				//添加评论
				commentEdit.setText("");
				// HotCommentActivity reads the topic from "mMyHotSpotList", which is a different
				// key from the one this activity reads in onCreate.
				Intent intent = new Intent(this, HotCommentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("mMyHotSpotList",hotSpot);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			default:
				break;
			}
		}else{
			// Only a non-null error is shown to the user.
			if (error!=null) {
				ToastHelper.getInstance(this).show(error.toString());
			}
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back:
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
			break;
		case R.id.online_error_btn_retry:
				// The reload uses the cache mode chosen in initViews, so when the device was
				// offline at that point it still reads only from cache.
				webView.clearView();
				webView.loadUrl(htmlUrl);
			break;
		case R.id.hot_detail_send:
			// Only exactly empty input is rejected here; the length limit is checked inside
			// sendComment.
			if (!commentEdit.getText().toString().equals("")) {
				sendComment();
			} else {
				ToastHelper.getInstance(this).show("请输入评论内容");
			}
			break;
		case R.id.rightText2:
			// Opens the comment list without posting, under the key HotCommentActivity expects.
			Intent intent = new Intent(this, HotCommentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("mMyHotSpotList",hotSpot);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
