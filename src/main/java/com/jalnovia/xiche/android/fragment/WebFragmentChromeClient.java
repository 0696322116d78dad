/*
 * Relays WebView progress, icon and title events to WebFragment. Progress drives its progress bar,
 * which is hidden at 100 and visible below it. Icon and title go to the fragment's webCallback
 * only when one is set.
 */
package com.jalnovia.xiche.android.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebFragmentChromeClient extends WebChromeClient {
    final WebFragment fragment;

    WebFragmentChromeClient(WebFragment webFragment) {
        fragment = webFragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        fragment.progressBar.setProgress(newProgress);
        // Any value under 100 shows the bar again, so a new load starting low makes it reappear.
        if (newProgress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        if (fragment.webCallback != null) {
            fragment.webCallback.onReceivedIcon(view, icon);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (fragment.webCallback != null) {
            fragment.webCallback.onReceivedTitle(view, title);
        }
    }

}
