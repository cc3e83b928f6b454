/*
 * Runs a settings screen. It links to profile, account, course, question, feedback, policy and
 * agreement pages, shows the app version, and offers logout and account deletion. Clicks arrive in
 * two ways: views found in initView are routed to onClick, and ButterKnife-annotated methods
 * handle the title, course, question, feedback, deletion and version views. Logout asks for
 * confirmation, calls the server, and only a success code clears the local login, finishes every
 * activity and opens ChargeMainActivity. Deletion reuses one dialog whose confirm button sends the
 * request and shows the server's message.
 */
package com.jh.charing.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.manager.ActivityManager;
import com.hjq.demo.other.AppConfig;
import com.jh.charing.R;
import com.jh.charing.WebActivity;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.user_assets.ui.act.AccountActivity;
import com.jh.charing.user_assets.ui.act.LoginActivity;
import com.jh.charing.user_assets.ui.act.UserInfoActivity;
import com.jh.charing.util.Helper;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemActivity extends AppActivity {
    private ImageView enter1;
    private TextView ketang_tv;
    private ImageView acount_iv;
    private ConstraintLayout account_root;
    private Button login_btn;
    private TextView zhengce_tv;
    private TextView xieyi_tv;
    private TextView wenti_tv;
    private TextView fankui_tv;
    @BindView(R.id.vname_tv)
    TextView vname_tv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_system;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        enter1 = findViewById(R.id.enter1);
        ketang_tv = findViewById(R.id.ketang_tv);
        acount_iv = findViewById(R.id.acount_iv);
        account_root = findViewById(R.id.account_root);
        login_btn = findViewById(R.id.login_btn);
        zhengce_tv = findViewById(R.id.zhengce_tv);
        xieyi_tv = findViewById(R.id.xieyi_tv);
        wenti_tv = findViewById(R.id.wenti_tv);
        fankui_tv = findViewById(R.id.fankui_tv);
        setOnClickListener(enter1,login_btn,acount_iv,account_root,xieyi_tv,ketang_tv,wenti_tv,zhengce_tv,ketang_tv,fankui_tv);
        // Shows the version name, code and a fixed "-release" suffix; name 2.1 with code 21 gives
        // "2.1/21-release". The long-press in vCode shows the actual build type.
        vname_tv.setText(AppConfig.getVersionName(this)+"/"+AppConfig.getVersionCode(this)+"-release");
    }

    /**
     * title1 and title2 open the same screens as enter1 and acount_iv do in onClick.
     */
    @OnClick(R.id.title1)
    void userinfo(){
        startActivity(UserInfoActivity.class);
    }
    @OnClick(R.id.title2)
    void account(){
        startActivity(AccountActivity.class);
    }
    @OnClick(R.id.ketang_tv)
    void course(){
        startActivity(CourseActivity.class);
    }
    @OnClick(R.id.fankui_tv)
    void fankui(){
        startActivity(FeedbackListActivity.class);
    }
    @OnClick(R.id.wenti_tv)
    void wenti(){
        startActivity(QuestionActivity.class);
    }

    @Override
    protected void initData() {

    }
    @OnClick({R.id.tv_unreg,R.id.tv_unreg1})
    void unreg(){
        // The dialog is built on the first tap and reused after that.
        if (unregDialog == null) {
            unregDialog = MessageDialog.build()
                    .setTitle(getString(R.string.app_name))
                    .setMessage("注销后不可恢复！！")
                    .setOkButton("我想好了")
                    .setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                        @Override
                        public boolean onClick(MessageDialog baseDialog, View v) {
                            // Returning false lets DialogX close the dialog as usual after the
                            // request starts.
                            reqUnreg();
                            return false;
                        }
                    });
        }
        unregDialog.show();
    }

    /**
     * Holds the deletion dialog between taps so it is built only once.
     */
    private MessageDialog unregDialog;

    private void reqUnreg() {
        RetrofitUtil.addUrlApi(AuthApi.class)
                .unreg(1)
                .enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        hideDialog();
                        ReqErr data = response.body();
                        if(data==null) return;
                        // Only the server message is shown; no local logout follows, whatever the
                        // code.
                        PopTip.show(data.getMsg());
                    }

                    @Override
                    public void onFailure(Call<ReqErr> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    @OnLongClick(R.id.vname_tv)
    void vCode(){
        // Long press shows build type, version code and name, for example "release-21#2.1".
        PopTip.show(AppConfig.getBuildType()+"-"+AppConfig.getVersionCode(this)+"#"+AppConfig.getVersionName(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_btn:
                // The fully qualified name is needed because the DialogX MessageDialog is imported
                // under the same simple name.
                new com.hjq.demo.ui.dialog.MessageDialog.Builder(getActivity())
                        .setTitle(R.string.app_name)
                        .setMessage("确认退出登录吗")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new com.hjq.demo.ui.dialog.MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // Only confirm acts; cancel just closes the dialog.
                                reqLogout();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        }).show();
                break;
            case R.id.enter1:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.acount_iv:
                startActivity(AccountActivity.class);
                break;
            case R.id.account_root:
                // Clears the WeChat auth flag and the local login, then opens LoginActivity with
                // no server call and without finishing this activity.
                Helper.wechatAuth(false);
                Helper.logout();
                startActivity(LoginActivity.class);
                break;
            case R.id.ketang_tv:
                startActivity(CourseActivity.class);
                break;
            case R.id.wenti_tv:
                startActivity(QuestionActivity.class);
                break;
            case R.id.fankui_tv:
                startActivity(FeedbackListActivity.class);
                break;
            case R.id.zhengce_tv:
                // Differs from the xieyi_tv case only in the last argument passed to
                // WebActivity.show.
                WebActivity.show(this, "", "",1);
                break;
            case R.id.xieyi_tv:
                WebActivity.show(this, "", "",2);
                break;
        }
    }
    private void reqLogout() {
        // The WeChat auth flag is cleared before the request, so it stays cleared even if the
        // logout fails.
        Helper.wechatAuth(false);
        RetrofitUtil.addUrlApi(AuthApi.class)
                .logout(1)
                .enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        hideDialog();
                        ReqErr model = response.body();
                        if (model!=null) {
                            PopTip.show(model.getMsg());
                            // Only code 1 clears the local login; other codes just show the
                            // message.
                            if (model.getCode() == 1){
                                Helper.logout();
                                // All activities are finished first, then ChargeMainActivity is
                                // opened, so the main screen is left as the only screen.
                                ActivityManager.getInstance().finishAllActivities();
                                startActivity(ChargeMainActivity.class);
                            }
                        }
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
