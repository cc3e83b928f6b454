/*
 * Lets the user set a new password after SMS verification, in one of two modes picked by the
 * "type" intent extra: 1 resets the login password for the phone typed into et_tel, and 2 changes
 * the payment password for the phone stored under "phone" in MMKV. Tapping commite opens a
 * SafeDialog. Its send callback calls sendSms with that mode's phone, and its confirm callback
 * passes the entered SMS code to req. req checks that code_et and tel_et hold the same non-empty
 * text, then calls resetpwd or payment_pw. A response with code 1 closes the screen, and any
 * non-null response shows its message as a tip. et_tel and root_tel are filled by the view binding
 * class; the other views are looked up in initView.
 */
package com.jh.charing.user_assets.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.demo.ui.dialog.SafeDialog;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetNewPwdActivity extends AppActivity {

     TextView commite;
     ImageView back;
     TextView title;
     EditText code_et;
     /**
      * Injected by the view binding, not by findViewById. For type 1 it is the phone that both the
      * SMS request and the reset request use.
      */
     @BindView(R2.id.et_tel)
     EditText et_tel;

     /**
      * Holds the new password, and code_et holds the value compared against it in req.
      */
     EditText tel_et;
    @BindView(R2.id.root_tel)
    LinearLayout root_tel;


    /**
     * 1：忘记密码
     * 2：交易密码
     */

    private int type=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_new_pwd;
    }

    @Override
    protected void initView() {

        // Defaults to 1 when no extra is passed, so the screen then acts in reset mode.
        type = getIntent().getIntExtra("type", 1);
        code_et = findViewById(R.id.code_et);
        commite = findViewById(R.id.commite);

        tel_et = findViewById(R.id.tel_et);

        // Only commite is registered, so onClick does not check which view was tapped.
        setOnClickListener(commite);

        // root_tel is only made visible in type 1. For type 2 the phone comes from storage and the
        // row keeps the layout's own visibility.
        if(type==1){
            root_tel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // A type other than 1 or 2 falls through both branches, so the tap does nothing.
        if(type==1){
            SafeDialog.Builder builder = new SafeDialog.Builder(SetNewPwdActivity.this)
                    .setListener(new SafeDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, String phone, String code) {
                            // The dialog's phone argument is ignored. In type 1, req reads et_tel
                            // again when it sends the request.
                            req(code);
                        }

                        @Override
                        public void send() {
                            // et_tel is read when the send callback fires, while the number shown
                            // in the dialog was captured when it opened.
                            sendSms(et_tel.getText().toString().trim());
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    });
            builder.setmPhoneNumber(et_tel.getText().toString().trim());
            builder.show();

        }else  if(type==2){

            SafeDialog.Builder builder = new SafeDialog.Builder(SetNewPwdActivity.this)
                    .setListener(new SafeDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, String phone, String code) {
                            req(code);
                        }

                        @Override
                        public void send() {
                            // An empty string is sent if no phone has been stored.
                            sendSms(MmkvUtil.getString("phone", ""));
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    });
            builder.setmPhoneNumber(MmkvUtil.getString("phone", ""));
            builder.show();

        }
    }


    private void req(String smscode) {
        String confirmpwd = code_et.getText().toString().trim();
        String newpwd = tel_et.getText().toString().trim();
        // Both values are trimmed first. For example, " abc" and "abc" pass, "abc" and "abd" fail,
        // and two empty fields fail.
        if (confirmpwd.equals("") || !confirmpwd.equals(newpwd)) {
            PopTip.show("请填写完整或填写相同密码");
            return;
        }
        if (type == 1) {
            // Sends the phone from et_tel, the new password and the SMS code from the dialog.
            RetrofitUtil.addUrlApi(AuthApi.class).resetpwd( et_tel.getText().toString().trim(),newpwd, smscode).enqueue(new Callback<ReqErr>() {
                @Override
                public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                    hideDialog();
                    ReqErr result = response.body();
                    // Retrofit gives a null body for non-2xx responses, so these return without
                    // any tip.
                    if (result == null) return;
                    // The screen closes only on code 1, but the server message is shown in both
                    // cases.
                    if (result.getCode() == 1) {
                        finish();
                    }
                    PopTip.show(result.getMsg());
                }

                @Override
                public void onFailure(Call<ReqErr> call, Throwable t) {
                    PopTip.show(getResources().getString(R.string.request_fail));
                    hideDialog();
                    // Only the throwable's localized message is reported to the crash service,
                    // without the original stack trace.
                    CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                }
            });
        } else if (type == 2) {
            // Both password arguments carry the same text, since the check above has already
            // required equality.
            RetrofitUtil.addUrlApi(AuthApi.class).payment_pw( confirmpwd,newpwd, smscode).enqueue(new Callback<ReqErr>() {
                @Override
                public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                    hideDialog();
                    ReqErr result = response.body();
                    if (result == null) return;
                    if (result.getCode() == 1) {
                        finish();
                    }
                    PopTip.show(result.getMsg());

                }

                @Override
                public void onFailure(Call<ReqErr> call, Throwable t) {
                    PopTip.show(getResources().getString(R.string.request_fail));
                    hideDialog();
                    CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                }
            });
        }
    }


    private void sendSms(String phone) {
        showDialog();
        // The event name is chosen by mode and sent along with the phone. It stays empty for any
        // other type.
        String event = "";
        if (type == 1) {
            event = "resetpwd";
        } else if (type == 2) {
            event = "changepaypwd";
        }

        RetrofitUtil.addUrlApi(AuthApi.class).smsSend(phone, event).enqueue(new Callback<ReqErr>() {
            @Override
            public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                hideDialog();
                ReqErr result = response.body();
                if (result == null) return;
                // The message is shown whatever the result code, and no countdown or other state
                // changes here.
                PopTip.show(result.getMsg());
            }

            @Override
            public void onFailure(Call<ReqErr> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

}
