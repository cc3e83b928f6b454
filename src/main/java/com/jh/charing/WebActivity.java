/*
 * Relays the user to an in-app browser showing either the privacy policy or the user agreement.
 * show() starts this activity with an integer type in the intent, and initView reads it: 1
 * requests the privacy policy and 2 requests the user agreement, both through AuthApi. On a
 * success code the screen opens BrowserActivity and finishes itself, so it is never left on the
 * back stack. On an error code it shows the server message in a PopTip, and on a transport failure
 * it reports the error to the crash reporter. The url and html extras are written by show(), but
 * initView reads only the type.
 */
package com.jh.charing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.widget.BrowserView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.PrivateInfo;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Deprecated
public class WebActivity extends AppActivity {

    BrowserView desc;
    private AppCompatImageView banner;
    private TextView title1;
    /**
     * Intent extra keys written by show(); initView reads only the "type" extra.
     */
    private static String keyUrl = "url";
    private static String keyHtml = "html";

    /**
     * Any type other than 1 or 2 makes initView send no request, so the screen stays on its empty
     * layout and does not finish.
     */
    @Deprecated
    public static void show(Context context, String html,String httpUrl, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(keyUrl, httpUrl);
        intent.putExtra(keyHtml, html);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.hjq.demo.R.layout.activity_web;
    }

    @Override
    protected void initView() {
        title1 = findViewById(com.hjq.demo.R.id.title1);
        banner = findViewById(com.hjq.demo.R.id.banner);
        desc = findViewById(com.hjq.demo.R.id.desc);
        // Replaces the field default of 1 with the extra passed by show() before the request is
        // chosen.
        type = getInt("type");
        if(type==1){
            reqPrivatePolicy();
        }else if(type==2){
            reqUserAgreement();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The default of 1 is always overwritten in initView before the value is used.
     */
    private int type = 1;
    public static String artType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * On success this opens a fixed page address rather than rendering the returned content, then
     * finishes.
     */
    private void reqPrivatePolicy() {
        RetrofitUtil.addUrlApi(AuthApi.class)
                .private_policy()
                .enqueue(new Callback<PrivateInfo>() {
                    @Override
                    public void onResponse(Call<PrivateInfo> call, Response<PrivateInfo> response) {
                        // Called first on every response path so any loading dialog closes
                        // whatever the outcome.
                        hideDialog();
                        PrivateInfo resp = response.body();
                        // Retrofit gives a null body for non-2xx or unparseable replies; the
                        // activity then stays open with nothing shown.
                        if (resp == null) {
                            return;
                        }
                        if (resp.getCode() == 1) {
                            BrowserActivity.start(WebActivity.this,"http://operator.example/newsInfo-94-8.html");
                            // Finishing after starting the browser means Back from the browser
                            // returns to the caller, not to this blank relay.
                            finish();
                            String content = resp.getData().getContent();
                        } else {
                            PopTip.show(resp.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<PrivateInfo> call, Throwable t) {
                        hideDialog();
                        // Only the localized message is wrapped in a new Throwable, so the report
                        // carries this call site's stack rather than the original one.
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Hands a complete HTML string to BrowserActivity with flag 1, then finishes so the relay
     * drops off the back stack.
     */
    private void loadNew(String html) {
        BrowserActivity.start(WebActivity.this,html,1);
        finish();
    }

    /**
     * The agreement arrives as an HTML fragment, so it is wrapped in a full document with a UTF-8
     * charset and a device-width viewport to render at phone width.
     */
    private void reqUserAgreement() {
        RetrofitUtil.addUrlApi(AuthApi.class)
                .user_agreement()
                .enqueue(new Callback<PrivateInfo>() {
                    @Override
                    public void onResponse(Call<PrivateInfo> call, Response<PrivateInfo> response) {
                        hideDialog();
                        PrivateInfo resp = response.body();
                        if (resp == null) {
                            return;
                        }
                        if (resp.getCode() == 1) {
                            String header = "<!DOCTYPE html>\n" +
                                    "<html>\n" +
                                    "<head>\n" +
                                    "\t<meta charset=\"utf-8\">\n" +
                                    "\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                                    "\t<title></title>\n" +
                                    "</head>\n" +
                                    "<body>";
                            String end = "</body>\n" +
                                    "</html>";
                            // For example, content "<p>Hi</p>" becomes header + "<p>Hi</p>" +
                            // "</body></html>", a complete page.
                            String html = header+resp.getData().getContent()+end;
                            loadNew(html);
                        } else {
                            PopTip.show(resp.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<PrivateInfo> call, Throwable t) {
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

}
