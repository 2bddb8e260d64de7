/*
 * Keeps link navigation inside the same WebView: each requested URL loads in place, and returning
 * true tells the WebView the app handled it.
 */
package com.obdeno.mdschool.activity.venues;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideClient extends WebViewClient {
	final VenuesUserInformationActivity activity;

	UrlOverrideClient(VenuesUserInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
