/*
 * Renders an HTML string, passed in the fragment arguments, into a BrowserView. Create the
 * fragment with newInstanceData so the argument bundle exists. initData reads it through
 * requireArguments, which throws when no arguments were set.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.widget.BrowserView;

/**
 * 网页片段：显示一段 HTML
 */
public final class BrowserFragment extends AppFragment<AppActivity> {

    private static final String INTENT_KEY_HTML = "html";

    public static BrowserFragment newInstanceData(String html) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_HTML, html);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_browser;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        BrowserView browserView = findViewById(R.id.wv_browser_view);
        // With a null base URL, type text/html and encoding utf-8, the string itself is rendered
        // as the page.
        browserView.loadDataWithBaseURL(null, requireArguments().getString(INTENT_KEY_HTML), "text/html", "utf-8", null);
    }
}
