/*
 * Base screen for the app's activities. onCreate inflates the subclass layout, binds views, finds
 * the first TitleBar in the content tree and routes its clicks back here, then runs initView and
 * then initData. It also gives subclasses shared helpers for clicks, intent extras, toasts, a
 * main-thread handler and one lazily built loading dialog. onDestroy tears down the handler and
 * the dialog. Subclasses supply the three abstract hooks and override the empty click callbacks
 * they need.
 */
package com.hjq.demo.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import butterknife.ButterKnife;

/**
 * 业务 Activity 基类
 */
public abstract class AppActivity extends AppCompatActivity
        implements View.OnClickListener, OnTitleBarListener {

    /** 列表页：刷新布局、空数据布局与分页 */
    protected RefreshLayout refreshLayout;
    protected View nodata_cons;
    protected int currPage = 1;
    protected int pageSize = 10;
    protected boolean nextPage;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TitleBar mTitleBar;
    private AppCompatDialog mDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds and before the TitleBar search, because
        // both read the inflated views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mTitleBar = findTitleBar(findViewById(android.R.id.content));
        if (mTitleBar != null) {
            mTitleBar.setOnTitleBarListener(this);
        }
        // initView runs before initData, so data loading can rely on views that are already set
        // up.
        initView();
        initData();
    }

    /**
     * Depth-first, pre-order search: the first TitleBar met wins, checking a parent before its
     * children and children in index order. Returns null when the tree has none.
     */
    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar bar = findTitleBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The bar is null before onCreate finds it, or when the layout has none; the framework
        // title is still set, but nothing is mirrored.
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View view) {
        // The left title-bar button acts as the back key, so a subclass that overrides
        // onBackPressed also changes this button.
        onBackPressed();
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Routes every given view's clicks to this activity's onClick, where subclasses switch on the
     * view.
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    /**
     * A missing extra reads as 0.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return getIntent().getIntExtra(key, defaultValue);
    }

    /**
     * Runs on the main thread; anything still pending is dropped in onDestroy.
     */
    public boolean postDelayed(Runnable r, long delayMillis) {
        return mHandler.postDelayed(r, delayMillis);
    }

    public void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int id) {
        toast(getString(id));
    }

    /** 显示加载对话框 */
    public void showDialog() {
        // A finishing or destroyed activity has no usable window, so the dialog is not shown.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Built once and reused: a bare ProgressBar on a transparent window that a touch outside
        // cannot close.
        if (mDialog == null) {
            mDialog = new AppCompatDialog(this);
            mDialog.setContentView(new ProgressBar(this));
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Repeated calls while the dialog is visible do nothing.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /** 隐藏加载对话框 */
    public void hideDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away. Drops pending posted runnables so none
        // run against a destroyed activity.
        hideDialog();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
