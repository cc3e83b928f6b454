/*
 * Login screen using phone number and password, with links to password reset, registration, WeChat
 * login and the two agreement pages. Both login and WeChat login require the privacy checkbox to
 * be ticked; otherwise a tip is shown and nothing is sent. reqLogin posts the phone number and
 * password. On code 1 it stores the token, nickname, mobile and user id through Helper.login,
 * calls finishAllActivities and routes to /main/charge/index.
 */
package com.jh.charing.user_assets.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.manager.ActivityManager;
import com.jh.charing.WebActivity;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.LoginResp;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.util.Helper;
import com.jh.charing.util.WeChatOpenPlatform;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppActivity {

    private Button loginBtn;
    private CheckBox check_privacy;
    private TextView reg_enter;
    private EditText pass_et;
    private EditText tel_et;

    /**
     * Phone number sent in the most recent login request.
     */
    private String telStr;
    private ImageView login_wechat_ic;

    @OnClick(R2.id.tv_forget)
    void pass() {
        Intent intent = new Intent(LoginActivity.this, SetNewPwdActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
    }

    /** 用户协议 */
    @OnClick(R2.id.privacy_tv)
    void userProtocol() {
        WebActivity.show(this, "", "", 2);
    }

    /** 隐私政策 */
    @OnClick(R2.id.privacy1_tv)
    void privacy() {
        WebActivity.show(this, "", "", 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills any ARouter-injected fields of this activity from the route's parameters.
        ARouter.getInstance().inject(this);//绑定

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

        loginBtn = findViewById(R.id.login_btn);
        check_privacy = findViewById(R.id.check_privacy);
        reg_enter = findViewById(R.id.reg_enter);
        pass_et = findViewById(R.id.pass_et);
        tel_et = findViewById(R.id.tel_et);
        login_wechat_ic = findViewById(R.id.login_wechat_ic);

        // These three views share onClick below, while the forgot-password and agreement links are
        // bound through their annotations.
        setOnClickListener(loginBtn,reg_enter,login_wechat_ic);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

        // Both password login and WeChat login stop at the privacy check before any request is
        // made or WeChat is contacted.
        if (v.getId()==R.id.login_btn){
            if (!check_privacy.isChecked()){
                PopTip.show(getString(R.string.readprivacy));
                return;
            }

            reqLogin();

        }else if (v.getId()==R.id.reg_enter){
            startActivity(RegActivity.class);
        }else if (v.getId()==R.id.login_wechat_ic){
            if (!check_privacy.isChecked()){
                PopTip.show(getString(R.string.readprivacy));
                return;
            }

            WeChatOpenPlatform.regToWx(this);

        }
    }

    private void reqLogin() {

        // Phone number and password are sent exactly as typed, and the server's reply message is
        // shown whatever the result code is.
        telStr = tel_et.getText().toString();

        RetrofitUtil.addUrlApi(AuthApi.class).login(telStr,pass_et.getText().toString()).enqueue(new Callback<LoginResp>() {
            @Override
            public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
                hideDialog();
                LoginResp r = response.body();
                if (r == null) {
                    return;
                }

                PopTip.show(r.getMsg());

                if (r.getCode()==1){
                    Helper.login(r.getData().getUserinfo().getToken(),
                            r.getData().getUserinfo().getNickname(),
                            r.getData().getUserinfo().getMobile(),
                            r.getData().getUserinfo().getUser_id());

                    // Open activities are finished before routing, so the charge index is opened
                    // after the existing screens are closed.
                    ActivityManager.getInstance().finishAllActivities();
                    ARouter.getInstance().build("/main/charge/index").navigation();

                }

            }

            @Override
            public void onFailure(Call<LoginResp> call, Throwable t) {
                // 设置吐司内容
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                // Apart from the tip, the failure is reported to Bugly with the error's localized
                // message.
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }



}
