/*
 * Keeps every link clicked inside the join page's WebView loading in that same WebView.
 */
package com.obdeno.mdschool.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class JoinHtmlClient extends WebViewClient{
	
	final JoinSportAndClubHtmlActivity activity;
	
	JoinHtmlClient(JoinSportAndClubHtmlActivity a)
	{
		activity=a;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView that this client has handled the URL itself, having
		// already loaded it into the same view.
		return true;
	}

}
