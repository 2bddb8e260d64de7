/*
 * Web screen whose content is chosen by the type extra. Types 1 and 2 load bundled HTML agreements
 * and type 3 loads a url extra as given. Type 4 loads the live URL, and types 5 and 6 load a url
 * extra; these three enable JavaScript and DOM storage, show a loading dialog and use a
 * full-screen video client. Any other type, including a missing extra read as 0, loads nothing.
 * Back steps through the WebView history first, and while a video is full screen the top button
 * toggles orientation.
 */
package com.obdeno.mdschool.activity.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.LoadingDialog;

public class PrivateRules extends BaseActivity {
	int type;
	private WebView webView;
	private View backButton;
	private TextView titleText;
	/**
	 * Created only for types 4 to 6, which is why PageWebViewClient null-checks it before
	 * dismissing.
	 */
	LoadingDialog progressDialog;
	private FrameLayout fullscreenContainer;
	private View customView;
	/**
	 * Kept with customView so onHideCustomView can detach the full-screen view and notify the
	 * page.
	 */
	private WebChromeClient.CustomViewCallback customViewCallback;
	private View titleBar;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_void);
		titleText=(TextView) findViewById(R.id.top_title);
		webView = (WebView) findViewById(R.id.webView);
		titleBar=findViewById(R.id.title);
		fullscreenContainer=(FrameLayout) findViewById( R.id.video_fullView);
		// Pages that declare no charset are decoded as GBK.
		webView.getSettings().setDefaultTextEncodingName("gbk");
		webView.setWebChromeClient(new WebChromeClient());
		backButton = findViewById(R.id.back);
		// A missing extra yields 0, which matches no branch below.
		type = getIntent().getIntExtra("type", 0);
		if (type==1) { 
			titleText.setText("Me动 软件许可及服务协议");
			webView.loadUrl("file:///android_asset/register_protocol.html");
		}else if (type==2) { 
			titleText.setText("隐私条款");
			webView.loadUrl("file:///android_asset/private_protocol.html");
		}else if (type==3) { 
			titleText.setText("活动详情");
			String url=getIntent().getStringExtra("url");
			webView.loadUrl(url);
		}else if (type==4) { //直播
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.requestFocus();
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setWebViewClient(new PageWebViewClient());

			webView.setWebChromeClient(new FullScreenChromeClient());
			titleText.setText("直播");
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
			webView.loadUrl(ApiConfig.LIVE_URL);
		}else if (type==5) { //自测
			// Falls back to 自测 when the titleName extra is absent.
			String titleName = getIntent().getExtras().getString("titleName", "自测");
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.requestFocus();
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setWebViewClient(new PageWebViewClient());
			
			webView.setWebChromeClient(new FullScreenChromeClient());
			titleText.setText(titleName);
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
			String url=getIntent().getStringExtra("url");
			webView.loadUrl(url);
		}else if(type == 6){
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.requestFocus();
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
			webView.getSettings().setLoadWithOverviewMode(true);
			// Type 6 differs from type 5 only in turning zoom support off and taking its title
			// from the title extra.
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.setWebViewClient(new PageWebViewClient());
			
			webView.setWebChromeClient(new FullScreenChromeClient());
			titleText.setText(getIntent().getStringExtra("title"));
			progressDialog = new LoadingDialog(this);
			progressDialog.show();
			String url=getIntent().getStringExtra("url");
			webView.loadUrl(url);
		}
		
		// Labelled and hidden up front; FullScreenChromeClient shows it only while a video is full
		// screen.
		ViewBinder.bindView(findViewById(R.id.top_button), "竖屏");
		findViewById(R.id.top_button).setVisibility(View.GONE);
		findViewById(R.id.top_button).setOnClickListener(new OrientationToggleListener(this));
		backButton.setOnClickListener(new CloseClickListener(this));
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the previous page while there is history; once none is left, the default
		// handling closes the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Moves page video into the full-screen container in landscape, and restores the WebView in
	 * portrait when the page leaves full screen.
	 */
	public class FullScreenChromeClient extends WebChromeClient {
		private View loadingView;
		
		@Override
		public View getVideoLoadingProgressView() {
			if (loadingView == null) {
				LayoutInflater.from(PrivateRules.this);
			}
			return loadingView;
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// The orientation and WebView visibility change before the duplicate check below.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			webView.setVisibility(View.INVISIBLE);
			
			// Only one custom view is held at a time; a second request is refused by telling its
			// callback the view was hidden.
			if (customView != null) {
				callback.onCustomViewHidden();
				return;
			}
			
			fullscreenContainer.addView(view);
			customView = view;
			customViewCallback = callback;
			fullscreenContainer.setVisibility(View.VISIBLE);
			findViewById(R.id.top_button).setVisibility(View.VISIBLE);
			ViewBinder.bindView(findViewById(R.id.top_button), "竖屏");
		}

		@Override
		public void onHideCustomView() {
			// Nothing needs undoing when no full-screen view is showing.
			if (customView == null)
				return;
			
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			customView.setVisibility(View.GONE);
			fullscreenContainer.removeView(customView);
			customView = null;
			fullscreenContainer.setVisibility(View.GONE);
			// Tells the page that full screen has ended; customViewCallback still holds its
			// reference after this call.
			customViewCallback.onCustomViewHidden();
			//Show the webview
			webView.setVisibility(View.VISIBLE);
			findViewById(R.id.top_button).setVisibility(View.GONE);
			ViewBinder.bindView(findViewById(R.id.top_button), "横屏");
		}
	}
	
	/**
	 * Sends link clicks into this same WebView and closes the loading dialog when a page finishes.
	 */
	class PageWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return false;
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			if(progressDialog != null) progressDialog.dismiss();
		}
	}
}
