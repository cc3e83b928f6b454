/*
 * Changes the account's phone number. It shows the stored "phone", sends an SMS code to the number
 * typed into new_tel_et, and then submits that number with the code typed into fankui_tv through
 * update_mobile. Only an SMS send that returns code 1 starts initCheck's countdown. The countdown
 * disables code_btn, shows the seconds left, and re-enables it when done. One CountDownTimer is
 * created lazily and reused. smsSecondsCount is shared between its tick and finish callbacks and
 * the failure handlers.
 */
package com.jh.charing.user_assets.ui.act;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.user_assets.R;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TelActivity extends AppActivity {
    private TextView code_btn;
    private Button login_btn;
    private String telStr;
    private EditText fankui_tv;

    /**
     * 10 seconds of countdown; smsSecondsCount counts down from this value and is reset to it in
     * onFinish.
     */
    private final int smsSeconds = 10;
    private int smsSecondsCount = smsSeconds;
    private CountDownTimer countDownTimer;
    private final int oneSeconds = 1000;
    private TextView now_tel_tv;
    private EditText new_tel_et;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_tel;
    }

    @Override
    protected void initView() {


        code_btn = findViewById(R.id.code_btn);
        login_btn = findViewById(R.id.login_btn);
        fankui_tv = findViewById(R.id.fankui_tv);
        new_tel_et = findViewById(R.id.new_tel_et);

        now_tel_tv = findViewById(R.id.now_tel_tv);
        now_tel_tv.setText(MmkvUtil.getString("phone", ""));
        setOnClickListener(code_btn,login_btn);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

        if (code_btn == view) {

            sendSms();
        } else if (login_btn == view) {

            reqSubmit();

        }
    }


    /**
     * No local check is made here; empty fields are sent as they are.
     */
    private void reqSubmit() {

        String tel = new_tel_et.getText().toString().trim();
        String code = fankui_tv.getText().toString().trim();

        RetrofitUtil.addUrlApi(AuthApi.class).update_mobile(code, tel).enqueue(new Callback<ReqErr>() {
            @Override
            public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                hideDialog();
                ReqErr result = response.body();
                if (result == null) return;
                PopTip.show(result.getMsg());
            }

            @Override
            public void onFailure(Call<ReqErr> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                // Calling onFinish directly resets the counter and re-enables code_btn at once.
                // cancel is called inside it, so a running countdown also stops.
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                }
            }
        });
    }

    private void sendSms() {

        // The text is not trimmed, so only an exactly empty field is rejected.
        telStr = new_tel_et.getText().toString();
        if (telStr.equals("")) {
            PopTip.show("请填写手机号");

            return;
        }
        showDialog();

        RetrofitUtil.addUrlApi(AuthApi.class).smsSend(telStr, "changemobile").enqueue(new Callback<ReqErr>() {
            @Override
            public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                hideDialog();
                ReqErr result = response.body();
                if (result == null) return;
                PopTip.show(result.getMsg());
                // The countdown starts only on code 1. A failed send leaves code_btn enabled for
                // another try.
                if (result.getCode() == 1) {
                    initCheck();
                }
            }

            @Override
            public void onFailure(Call<ReqErr> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                if (countDownTimer != null) {
                    countDownTimer.onFinish();
                }
            }
        });
    }


    private void initCheck() {
        if (countDownTimer == null) {
            // 10 × 1000 = 10000 ms in total, ticking every 1000 ms.
            countDownTimer = new CountDownTimer(smsSeconds * oneSeconds, 1 * oneSeconds) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, the first tick takes the counter from 10 to 9 and shows "9 s".
                    smsSecondsCount--;
                    code_btn.setEnabled(false);
                    code_btn.setText(smsSecondsCount + " s");

                }

                @Override
                public void onFinish() {
                    // Restores 10 so the next countdown starts from full again.
                    smsSecondsCount = smsSeconds;
                    code_btn.setEnabled(true);
                    code_btn.setText("重新获取");
                    countDownTimer.cancel();
                }
            };
        }
        // Cancel before start makes the reused timer begin its full 10000 ms again.
        countDownTimer.cancel();
        countDownTimer.start();
    }

}
