/*
 * Keeps HotDetailActivity's WebView navigation inside the app and swaps between the page and a
 * retry layout. onReceivedError sets the activity's pageLoaded flag, and onPageFinished reads that
 * flag to choose which view to show, then clears it.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HotDetailWebViewClient extends WebViewClient {
    final HotDetailActivity activity;

    HotDetailWebViewClient(HotDetailActivity aty) {
        activity = aty;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        // Here pageLoaded set to true marks a failed load; onPageFinished turns it into showing
        // the retry layout.
        activity.pageLoaded = true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.pageLoaded) {
            activity.retryLayout.setVisibility(View.VISIBLE);
            activity.webView.setVisibility(View.GONE);
        }
        else {
            activity.webView.setVisibility(View.VISIBLE);
            activity.retryLayout.setVisibility(View.GONE);
        }
        // Cleared so that the next load starts without an error recorded.
        activity.pageLoaded = false;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each link loads in the same WebView, and returning true stops the system from handing
        // the URL elsewhere.
        view.loadUrl(url);
        return true;
    }
}
