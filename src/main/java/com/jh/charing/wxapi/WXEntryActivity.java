/*
 * Receives WeChat Open SDK callbacks and turns a WeChat authorization code into either a login or
 * an account binding. Both onCreate and onNewIntent pass the intent to IWXAPI.handleIntent, which
 * calls back onReq for requests from WeChat or onResp for results of calls this app made. A
 * successful auth response reads the stored token: an empty token sends the code to the login
 * endpoint, otherwise to the binding endpoint. Each network path answers asynchronously through a
 * Retrofit callback that shows a PopTip and then closes the activity; a successful login also
 * stores the session and restarts the main screen.
 */
package com.jh.charing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hjq.demo.manager.ActivityManager;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.WeLoginResp;
import com.jh.charing.ui.act.ChargeMainActivity;
import com.jh.charing.util.Helper;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 在WXEntryActivity中用于处理微信发送的请求，获取微信传送过来的数据
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * Copy of the MMKV "token" value read in onResp; whether it is null or empty decides between
     * wxLogin and bindwx.
     */
    private String token;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLogUtil.getInstance().Debug( "WXEntryActivity...........");
        // The content view must be set before initClick, because findViewById looks up root_wx in
        // this layout.
        setContentView(R.layout.pay_result);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // Lets the SDK parse the launch intent and dispatch it to onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);

        initClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() pointing at the newest WeChat callback;
        // the api created in onCreate is reused for it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Reads the "_wxapi_command_type" extra, defaulting to 0, and returns true only for
     * COMMAND_PAY_BY_WX; a null intent or null callback gives false.
     */
    public static boolean handleIntent(Intent data, IWXAPIEventHandler callback){
        if (data == null || callback == null) {
            return false;
        }
        int cmd = data.getIntExtra("_wxapi_command_type", 0);
        switch (cmd) {
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Both handled request types end by finishing the activity, so WeChat gets control back.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;		// 微信发送请求到第三方应用时，会回调到该方法
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) req);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        DebugLogUtil.getInstance().Debug( "授权码已返回" );

        // Share results return here, before the SendAuth.Resp cast below, which auth results
        // reach.
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                break;		// 调用微信登录后，回调到该方法
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                finish();		// 分享后回调到该方法，只需关闭
                return;
        }
        SendAuth.Resp authResp = (SendAuth.Resp) resp;

        // Only ERR_OK carries a usable code; for any other errCode nothing runs and the activity
        // stays open until root_wx is tapped.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // For example, a stored "" calls wxLogin(code), while any non-empty token calls
            // bindwx(code).
            token = MmkvUtil.getString("token", "");
            if (token == null || token.equals("")) {
                // 请求微信登录
                wxLogin(authResp.code);
            } else {
                // 已经登录，需要绑定微信
                bindwx(authResp.code);
            }
        }
    }

    /**
     * 绑定微信
     */
    private void bindwx(String code) {
        // The call is asynchronous; onResponse and onFailure each end with finish(), so the screen
        // closes whatever the result.
        RetrofitUtil.addUrlApi(AuthApi.class).wxbinding(2, code)
                .enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        // body() is null for a non-2xx status, and then no tip is shown before
                        // closing.
                        ReqErr res = response.body();
                        if (res != null) {
                            PopTip.show(res.getMsg());
                            res.getCode();
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(Call<ReqErr> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        // Only the message is wrapped in a new Throwable, so the report carries
                        // this call site's stack rather than the failure's.
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                        finish();
                    }
                });
    }

    /**
     * 微信授权登录
     */
    private void wxLogin(String code) {
        DebugLogUtil.getInstance().Debug( "wxLogin" );

        RetrofitUtil.addUrlApi(AuthApi.class).wxlogin(code).
                enqueue(new Callback<WeLoginResp>() {
                    /**
                     * 正常响应的结果
                     */
                    @Override
                    public void onResponse(Call<WeLoginResp> call, Response<WeLoginResp> response) {
                        WeLoginResp res = response.body();
                        if (res != null) {
                            PopTip.show(res.getMsg());
                            // Any code other than 1 only shows the server message and falls
                            // through to finish().
                            if (res.getCode() == 1) {
                                WeLoginResp.DataBean data = res.getData();

                                Helper.wechatAuth(true);

                                // Data codes 1 and 2 store the same session fields; any other data
                                // code (a WeChat user without a phone) keeps only the uid that
                                // RegActivity binds a phone to, then clears the stack and opens
                                // the main screen.
                                if (data.getCode() == 1) {
                                    Helper.login(data.getUserinfo().getToken(),
                                            data.getUserinfo().getMobile(), data.getUserinfo().getMobile(), data.getUserinfo().getUser_id());
                                } else if (data.getCode() == 2) {
                                    Helper.login(data.getUserinfo().getToken(),
                                            data.getUserinfo().getMobile(), data.getUserinfo().getMobile(), data.getUserinfo().getUser_id());
                                } else {
                                    MmkvUtil.save("uid", data.getUserinfo().getUser_id());
                                }

                                // Clearing every tracked activity first means the newly started
                                // main screen is the only one left on the back stack.
                                ActivityManager.getInstance().finishAllActivities();
                                startActivity(new Intent(WXEntryActivity.this,
                                        ChargeMainActivity.class));
                            }
                        } else {    // 登录失败
                            // Reached when body() is null, as with an HTTP error status.
                            PopTip.show("微信登录失败");
                            // 在这里得到错误的日志
                            ResponseBody errbody = response.errorBody();
                            if (errbody == null)
                                return;
                            // App-specific external storage; every failed login overwrites the
                            // same err.html there.
                            String destPath = getExternalFilesDir(null).getAbsolutePath();
                            try {
                                // string() reads and consumes the whole error body, so it is read
                                // once and the text reused for the file and the report.
                                String html = errbody.string();
                                File dest = new File(destPath);
                                // Creates the directory if it is missing before writing the file
                                // into it.
                                if (!dest.exists()) dest.mkdir();
                                dest = new File(destPath, "err.html");
                                OutputStream out = new FileOutputStream(dest);
                                out.write(html.getBytes(StandardCharsets.UTF_8));
                                out.close();

                                // The full error page text becomes the exception message sent to
                                // Bugly.
                                CrashReport.postCatchedException(new Throwable(html));  // bugly上报
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs on every onResponse path, including after ChargeMainActivity is
                        // started on success.
                        finish();
                    }
                    @Override
                    public void onFailure(Call<WeLoginResp> call, Throwable t) {
                        // Called when the request could not complete or its response could not be
                        // converted to WeLoginResp.
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));  // bugly上报
                        PopTip.show(getResources().getString(R.string.request_fail));
                        finish();
                    }
                });
    }

    private void goToGetMsg() {
        // A get-message request from WeChat is answered by simply closing this screen.
        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // The media object is cast to WXAppExtendObject so its extInfo and filePath can be read.
        WXAppExtendObject appExtend = (WXAppExtendObject) wxMsg.mediaObject;

        // Builds a three-line text of description, extInfo and filePath; the activity then
        // finishes.
        StringBuilder msg = new StringBuilder();
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(appExtend.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(appExtend.filePath);

        finish();
    }

    private void initClick() {
        // Tapping the root view closes the screen, the way out when no callback has finished it.
        findViewById(R.id.root_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
