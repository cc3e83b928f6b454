/*
 * Shows only the activity_invoice_detail layout; initView and initData do nothing, so no data is
 * loaded or bound.
 */
package com.jh.charing.user_assets.ui.act.money;

import com.hjq.demo.app.AppActivity;
import com.jh.charing.user_assets.R;

/**
 * 发票详情（没有发票接口，也没有传入数据）
 */
public class InVoiceDetailActivity extends AppActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
