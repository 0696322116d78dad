/*
 * Shows a web page in a WebView under the shared header. initViews sets the WebView options, and
 * setListeners attaches chrome and page clients built with this fragment. loadData sets the title
 * from the intent's "title" extra. onActivityCreated registers an optional JavaScript interface,
 * then loads the URL; the intent's "url" extra takes priority over a value given through setUrl.
 */
package com.jalnovia.xiche.android.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalnovia.xiche.android.R;

/**
 * 网页Fragment
 */
public class WebFragment extends HeaderFragment {

    private WebView webView;
    ProgressBar progressBar;
    /**
     * 网页地址
     */
    private String url = "";


    /**
     * The interface object and its JavaScript name are registered only when both are set.
     */
    private String jsInterfaceName;
    private Object jsInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The interface is registered before loadUrl so the first page loaded can reach it.
        if (jsInterface != null && !TextUtils.isEmpty(jsInterfaceName)) {
            webView.addJavascriptInterface(jsInterface, jsInterfaceName);
        }
        // A non-empty "url" extra overrides the value from setUrl. The field starts as "", so when
        // neither source gives a URL, nothing loads.
        String webUrl = getActivity().getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(webUrl)) {
            url = webUrl;
        }
        loadUrl(url);

    }

    @Override
    public void initViews() {
        webView = (WebView) getView().findViewById(R.id.webview);
        progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);

        webView.getSettings().setJavaScriptEnabled(true);

        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置此属性，可任意比例缩放。大视图模式
        webView.getSettings().setUseWideViewPort(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        webView.getSettings().setLoadWithOverviewMode(true);

        //不让出现滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //滚动条覆盖在内容上
        webView.setHorizontalScrollbarOverlay(true);

        //自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setSupportZoom(true);


        // Lets page scripts open windows, for example through window.open, without a user gesture.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from API 11, hence the check. It hides the on-screen
        // zoom buttons but keeps pinch zoom.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        }

    }

    @Override
    protected void loadData() {
        // Callers send the page title as the "title" extra, as a String or a CharSequence.
        CharSequence title = getActivity().getIntent().getCharSequenceExtra("title");
        if (title != null) {
            setTitle(title.toString());
        }

    }

    @Override
    protected void setListeners() {
        webView.setWebChromeClient(new WebFragmentChromeClient(this));
        webView.setWebViewClient(new WebFragmentViewClient(this));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * An empty URL is skipped, so the view stays blank instead of loading "".
     */
    private void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Every hook is an empty default, so a subclass overrides only the events it needs.
     */
    public static abstract class WebCallback {
        public void onPageStarted(WebView view, Bitmap favicon) {
        }

        public void onPageFinished(WebView view, String url) {

        }

        public void onFinish() {

        }

        public void onReceivedIcon(WebView view, Bitmap icon) {
        }

        public void onReceivedTitle(WebView view, String title) {
        }
    }

    WebCallback webCallback;


}
