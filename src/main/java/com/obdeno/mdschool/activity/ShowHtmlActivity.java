/*
 * Reads both extras once in onCreate: the title goes into the bar, the URL is loaded into the web
 * view, and back finishes the screen.
 */
package com.obdeno.mdschool.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;

/**
 * Shows the page of extra "loadUrl" under the title of extra "name".
 */
public class ShowHtmlActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_void);
		((TextView) findViewById(R.id.top_title)).setText(getIntent().getStringExtra("name"));
		findViewById(R.id.back).setOnClickListener(v -> finish());
		WebView webView = (WebView) findViewById(R.id.webView);
		// The client is set before loadUrl, so it also sees the first page load.
		webView.setWebViewClient(new ShowHtmlClient(this));
		webView.loadUrl(getIntent().getStringExtra("loadUrl"));
	}
}
