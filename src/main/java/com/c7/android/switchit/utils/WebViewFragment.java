package com.c7.android.switchit.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.c7.android.switchit.R;
import com.c7.android.switchit.base.BaseFragment;

/**
 * Shows a web page inside the app (the FAQs). Its arguments hold "url", the page to open, and
 * "title", the toolbar title. Links open in the same view; back closes the host activity.
 */
public class WebViewFragment extends BaseFragment {

    public static final String TAG = WebViewFragment.class.getSimpleName();

    private WebView wvWebView;
    private ProgressBar pbWebView;

    public static WebViewFragment getInstance() {
        return new WebViewFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void bindView(View view) {
        wvWebView = view.findViewById(R.id.wvWebView);
        pbWebView = view.findViewById(R.id.pbWebView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void activityCreated(Bundle savedInstanceState) {
        setBack(true);
        setScreenTitle(getFragmentBundle().getString("title", ""));

        wvWebView.getSettings().setJavaScriptEnabled(true);
        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pbWebView.setVisibility(View.GONE);
            }
        });
        wvWebView.loadUrl(getFragmentBundle().getString("url", ""));
    }

    @Override
    public boolean showToolbar() {
        return true;
    }

    /**
     * Null, so the host activity closes on back.
     */
    @Override
    public BaseFragment getFragment() {
        return null;
    }

    @Override
    public String getTagText() {
        return TAG;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
