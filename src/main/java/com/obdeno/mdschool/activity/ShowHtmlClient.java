/*
 * Makes links in the HTML viewer open inside its own WebView and not be handed elsewhere.
 */
package com.obdeno.mdschool.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ShowHtmlClient extends WebViewClient{
	
	final ShowHtmlActivity activity;
	
	ShowHtmlClient(ShowHtmlActivity a)
	{
		activity=a;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true marks the URL as handled after loadUrl has been called on the same view.
		return true;
	}

}
