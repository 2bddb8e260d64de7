/*
 * Keeps link navigation inside the WebView: every clicked URL is loaded into the same view, and
 * returning true stops the system from handing it elsewhere.
 */
package com.obdeno.mdschool.activity.login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 点击超链接 */
class ClauseWebViewClient extends WebViewClient {

	final ClauseActivity activity;

	ClauseWebViewClient(ClauseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
