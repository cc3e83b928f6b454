/*
 * Account settings screen. It opens the phone-number screen, the two password-setting modes and
 * WeChat binding, and shows the stored phone and WeChat state. ButterKnife binds bind_we_tv,
 * arrow4 and fankui_tv. tel_tv and arrow6 are found in initView and handled in onClick.
 */
package com.jh.charing.user_assets.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.util.Helper;
import com.jh.charing.util.WeChatOpenPlatform;

public class AccountActivity extends AppActivity {

    @BindView(R2.id.bind_we_tv)TextView bind_we_tv;
    private TextView tel_tv;
    private ImageView arrow6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    /**
     * Both arrow4 and fankui_tv open SetNewPwdActivity with type 1, while arrow6 opens it with
     * type 2, so the "type" extra chooses the mode there.
     */
    @OnClick({R2.id.arrow4, R2.id.fankui_tv})
    void loginPass() {
        Intent intent = new Intent(this, SetNewPwdActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        tel_tv = findViewById(R.id.tel_tv);
        arrow6 = findViewById(R.id.arrow6);
        // These two views are found by id instead of through ButterKnife, so their clicks arrive
        // in onClick below.
        setOnClickListener(tel_tv, arrow6);
    }

    @Override
    public void onClick(View v) {
        if (v == tel_tv) {
            startActivity(TelActivity.class);
        }else if (arrow6 == v) {
            Intent intent = new Intent(this, SetNewPwdActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    @OnClick(R2.id.bind_we_tv)
    void bindWx() {
        // Passes this activity to WeChatOpenPlatform.regToWx to start WeChat binding.
        WeChatOpenPlatform.regToWx(this);
    }
    @Override
    protected void initData() {
        // The phone text falls back to "去绑定" when nothing is stored; the WeChat text shows the
        // stored WeChat state.
        tel_tv.setText(MmkvUtil.getString("phone","去绑定"));
        bind_we_tv.setText(Helper.isWechatAuth() ? "已绑定" : "去绑定");
    }
}
