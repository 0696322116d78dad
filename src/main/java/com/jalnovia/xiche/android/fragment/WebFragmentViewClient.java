/*
 * Keeps link navigation inside the WebView. Http and https links load into the same view, other
 * schemes are not loaded, and page-finished events go to WebFragment's webCallback when one is
 * set.
 */
package com.jalnovia.xiche.android.fragment;

import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebFragmentViewClient extends WebViewClient {
    final WebFragment fragment;

    WebFragmentViewClient(WebFragment webFragment) {
        fragment = webFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isNetworkUrl(url)) {
            Log.e("initFrgamentPage", "url===" + url);
            view.loadUrl(url);
        }
        // Returning true in every case tells the WebView not to handle the URL itself, so
        // non-network links go nowhere.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.webCallback != null) {
            fragment.webCallback.onPageFinished(view, url);
        }
    }

}
