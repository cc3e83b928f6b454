/*
 * Registration screen that doubles as a phone-binding screen when Helper.isWechatAuth returns
 * true. In bind mode the main button reads 立即绑定 and posts to login_binding_mobile with the uid
 * stored in MMKV. On success it logs the user in and navigates to /main/charge/index. Otherwise
 * the button calls register and opens LoginActivity on success. The code button requests an SMS
 * with the action register or binding, and on success starts a 60-second countdown that keeps the
 * button disabled until it ends.
 */
package com.jh.charing.user_assets.ui.act;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.BindResp;
import com.jh.charing.http.resp.Regresp;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.user_assets.R;
import com.jh.charing.util.Helper;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Desc: 登录注册
 */
public class RegActivity extends AppActivity {

    private EditText tel_et, code_et, pass_et;
    private Button code_btn, login_btn;
    private String telStr;
    private CountDownTimer countDownTimer;  // 计时器
    /**
     * Length of the SMS countdown in seconds. Multiplied by oneSeconds, it gives the 60000 ms the
     * timer runs.
     */
    private final int smsSeconds = 60;
    /**
     * Counts down from smsSeconds on each tick. onFinish sets it back to smsSeconds.
     */
    private int smsSecondsCount = smsSeconds;  // 计数器
    private final int oneSeconds = 1000;  // 计时器每次运行间隔
    /**
     * Decided once in initView. It picks bind versus register in onClick and the SMS action in
     * sendSms.
     */
    private boolean isBindMode;
    /**
     * Stays 0 unless bind mode reads uid from MMKV. It is sent as the user id in the bind request.
     */
    private int userId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    protected void initView() {
        isBindMode = Helper.isWechatAuth();

        tel_et = findViewById(R.id.tel_et);
        code_et = findViewById(R.id.code_et);
        code_btn = findViewById(R.id.code_btn);
        login_btn = findViewById(R.id.login_btn);
        pass_et = findViewById(R.id.pass_et);

        setOnClickListener(code_btn, login_btn);

        if (isBindMode) {
            userId = MmkvUtil.getInt("uid", 0);
            login_btn.setText("立即绑定");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.code_btn) {
            sendSms();
        } else if (v.getId() == R.id.login_btn) {
            if (isBindMode) {
                reqBind();
            } else {
                reqReg();
            }
        }
    }

    private void reqBind() {
        String password = pass_et.getText().toString().trim();
        telStr = tel_et.getText().toString();

        // Only the password and the phone are checked. The verification code is sent as typed,
        // even when empty.
        if (password.equals("") || telStr.equals("")) {
            PopTip.show(getString(R.string.input_empty));
            return;
        }

        RetrofitUtil.addUrlApi(AuthApi.class).login_binding_mobile(2, code_et.getText().toString(), userId, telStr, password).enqueue(new Callback<BindResp>() {
            @Override
            public void onResponse(Call<BindResp> call, Response<BindResp> response) {
                hideDialog();
                BindResp resp = response.body();
                if (resp == null) {
                    TipDialog.show("数据为空", WaitDialog.TYPE.ERROR);
                    return;
                }

                // The server message is shown for every code. Only code 1 stores the session
                // through Helper.login and moves to the charging index route.
                PopTip.show(resp.getMsg());
                if (resp.getCode() == 1) {
                    // 保存用户信息
                    BindResp.DataDTO.UserinfoDTO user = resp.getData().getUserinfo();
                    Helper.login(user.getToken(), user.getNickname(), user.getMobile(), user.getUser_id());

                    // 跳转
                    ARouter.getInstance().build("/main/charge/index").navigation();

                }
            }

            @Override
            public void onFailure(Call<BindResp> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    private void reqReg() {
        String password = pass_et.getText().toString().trim();
        telStr = tel_et.getText().toString();

        if (password.equals("") || telStr.equals("")) {
            PopTip.show(getString(R.string.input_empty));
            return;
        }


        RetrofitUtil.addUrlApi(AuthApi.class).register(telStr, code_et.getText().toString(), password).enqueue(new Callback<Regresp>() {
            @Override
            public void onResponse(Call<Regresp> call, Response<Regresp> response) {
                hideDialog();
                Regresp regresp = response.body();
                if (regresp == null) {
                    TipDialog.show("数据为空", WaitDialog.TYPE.ERROR);
                    return;
                }
                // The server message is shown for every code, and only code 1 opens the login
                // screen.
                PopTip.show(regresp.getMsg());
                if (regresp.getCode() == 1) {
                    startActivity(LoginActivity.class);
                }
            }

            @Override
            public void onFailure(Call<Regresp> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    private void sendSms() {
        showDialog();

        String action = "register";
        // Bind mode asks for a code with the action binding, and otherwise register, matching the
        // request the main button will send later.
        if (isBindMode) {
            action = "binding";
        }

        // The phone is sent as typed, without the empty check done by reqBind and reqReg.
        telStr = tel_et.getText().toString();

        RetrofitUtil.addUrlApi(AuthApi.class).smsSend(telStr, action).enqueue(new Callback<ReqErr>() {
            @Override
            public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                hideDialog();
                ReqErr reqErr = response.body();
                if (reqErr == null) {
                    TipDialog.show("数据为空", WaitDialog.TYPE.ERROR);
                    return;
                }
                PopTip.show(reqErr.getMsg());
                if (reqErr.getCode() == 1) {
                    // The countdown starts only after the server accepts the send, so a rejected
                    // number leaves the button enabled.
                    initCheck();
                }
            }

            @Override
            public void onFailure(Call<ReqErr> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                if (countDownTimer != null) {
                    // Calling onFinish directly puts the counter back to 60, re-enables the button
                    // with 重新获取 and cancels the timer, so a failed send does not leave the button
                    // locked.
                    countDownTimer.onFinish();
                }
            }
        });
    }

    /**
     * SMS 验证
     */
    private void initCheck() {
        if (countDownTimer == null) {
            // Created once and reused on later sends. The total is smsSeconds * oneSeconds = 60000
            // ms, with a tick every 1000 ms.
            countDownTimer = new CountDownTimer(smsSeconds * oneSeconds, oneSeconds) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The first tick fires as soon as the timer starts, so the button shows 59 s
                    // at once and drops by one each second after that.
                    smsSecondsCount--;
                    code_btn.setEnabled(false);
                    code_btn.setText(smsSecondsCount + " s");
                }

                @Override
                public void onFinish() {
                    smsSecondsCount = smsSeconds;
                    code_btn.setEnabled(true);
                    code_btn.setText("重新获取");

                    countDownTimer.cancel();  // 计时结束后取消计时器
                }
            };
        }

        // Cancelling first makes sure only one countdown schedule is active on this instance when
        // start runs.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    protected void initData() {

    }
}
