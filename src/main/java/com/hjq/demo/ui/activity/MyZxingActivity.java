/*
 * Screen that only shows its layout: the view and data hooks are empty, and the title bar's left
 * button closes it through AppActivity's back handling.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

/**
 * 扫码界面的替身：相机是设备，这里不可用，只提示；返回键取消。扫到的结果按 CameraScan.SCAN_RESULT 返回
 */
public final class MyZxingActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
