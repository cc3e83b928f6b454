/*
 * Reservation detail screen that only adjusts its title: initView reads the type extra and, when
 * it is 2, sets the title to 电站.
 */
package com.jh.charing.user_assets.ui.act;

import android.content.Intent;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.demo.app.AppActivity;
import com.jh.charing.user_assets.R;

/**
 * @Desc: 我的预约
 */
public class ReserDetailActivity extends AppActivity {
    private ConstraintLayout root3;
    private int pageType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reser_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra yields 1, which keeps the default title.
        pageType = intent.getIntExtra("type", 1);

        if (pageType == 2) {
            setTitle("电站");
        }
    }

    @Override
    protected void initData() {

    }
}
