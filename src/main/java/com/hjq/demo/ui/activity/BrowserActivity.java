/*
 * Web screen. start packs the content and a type into the intent, and initData loads it either as
 * a URL or, for type 1, as an HTML string. Titles reported by the page are copied into the screen
 * title. Back steps through page history before closing the screen.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.widget.BrowserView;

/**
 * 浏览器界面：打开网址，或 type 为 1 时显示 HTML 文本
 */
public final class BrowserActivity extends AppActivity {

    private static final String INTENT_KEY_URL = "url";
    private static final String INTENT_KEY_TYPE = "type";

    public static void start(Context context, String url) {
        // Type 0 means the content is a URL.
        start(context, url, 0);
    }

    public static void start(Context context, String content, int type) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(INTENT_KEY_URL, content);
        intent.putExtra(INTENT_KEY_TYPE, type);
        context.startActivity(intent);
    }

    private BrowserView mBrowserView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        mBrowserView = findViewById(R.id.wv_browser_view);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        mBrowserView.setWebViewClient(new WebViewClient());
        mBrowserView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Goes through AppActivity.setTitle, so the title bar shows the page title too.
                setTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        String content = getIntent().getStringExtra(INTENT_KEY_URL);
        // Any type other than 1, including a missing extra read as 0, loads the content as a URL.
        if (getInt(INTENT_KEY_TYPE) == 1) {
            // The base URL is null, so relative links in the HTML have no page address to resolve
            // against.
            mBrowserView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            mBrowserView.loadUrl(content);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks page history; only at the first page does it close the screen.
        if (mBrowserView.canGoBack()) {
            mBrowserView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
