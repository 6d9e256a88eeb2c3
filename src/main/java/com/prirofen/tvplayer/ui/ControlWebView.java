/*
 * A WebView that loads pages with JavaScript off, a desktop browser user-agent and a 50 percent
 * initial scale, and keeps link navigation inside itself. The methods without a WebView argument
 * apply the argument versions to this view. Failures in destroy and load are printed and
 * swallowed.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ControlWebView extends WebView {
	/**
	 * Desktop browser user-agent, which loadPageUrl sets on the view before loading.
	 */
	public static final String DESKTOP_USERAGENT = "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_5_7; en-us) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Safari/530.17";

	public ControlWebView(Context context) {
		super(context);
	}

	public void clearCache() {
		clearCache(this);
	}

	public void clearCache(WebView webView) {
		if (webView != null) {

			webView.clearView();
			webView.clearCache(true);
		}
	}

	public void destoryPage() {
		destoryPage(this);
	}

	/**
	 * 销毁Page
	 * 
	 * @param webView
	 */
	public void destoryPage(WebView webView) {

		try {
			webView.destroyDrawingCache();
			webView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void loadPageUrl(WebView webView, String url) {
		try {
			clearCache(webView);
			webView.getSettings().setJavaScriptEnabled(false);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(
					false);
			webView.getSettings().setUserAgentString(DESKTOP_USERAGENT);
			// The initial scale is a percentage, so pages start at half size.
			webView.setInitialScale(50);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Loading the new URL in the same view and returning true keeps link clicks
					// inside this WebView instead of handing them to another app.
					view.loadUrl(url);
					return true;
				}
			});

			webView.loadUrl(url);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void loadPageUrl(String url) {
		loadPageUrl(this, url);

	}

	public void reloadPageUrl(WebView webView, String url) {

		webView.reload();
		webView.loadUrl(url);

	}

	public void reloadPageUrl(String url) {
		reloadPageUrl(this, url);

	}

}
