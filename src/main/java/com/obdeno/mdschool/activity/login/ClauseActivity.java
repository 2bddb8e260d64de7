/*
 * Shows the bundled terms page in a WebView, with a close button handled by
 * ClauseCloseClickListener.
 */
package com.obdeno.mdschool.activity.login;

import android.os.Bundle;
import android.webkit.WebView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;

/** The terms of service, shown from the login hub and the registration wizard. */
public class ClauseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clause);
		WebView webView = (WebView) findViewById(R.id.webView);
		// Set before loadUrl so this client handles the first page load.
		webView.setWebViewClient(new ClauseWebViewClient(this));
		// Read from the app's assets folder, so no network is needed.
		webView.loadUrl("file:///android_asset/register_protocol.html");
		findViewById(R.id.close).setOnClickListener(new ClauseCloseClickListener(this));
	}
}
