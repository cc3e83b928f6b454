/*
 * Shows one article's details. It reads an integer id from the launching intent and fetches the
 * article asynchronously through BusinessApi. On success it fills the title, date and content
 * views, and renders the content as HTML in a BrowserView. Failures show a PopTip, and network
 * errors are also reported to Bugly.
 */
package com.jh.charing.ui.act;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.demo.app.AppActivity;
import com.hjq.demo.widget.BrowserView;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.ArticleDetail;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleActivity extends AppActivity {

    private ImageView iv;
    private TextView title_tv, date_tv, content_tv;
    @BindView(R.id.desc)
    BrowserView desc;
    private int id;
    /**
     * Keeps images and videos within the page width.
     */
    public static String style = "<style>\n" +
            "img{max-width:100%; height:auto}\n" +
            "video{max-width:100%;height:auto}\n" +
            "</style>";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // A missing "id" extra yields 0, which is still requested as "0".
        id = getIntent().getIntExtra("id", 0);
        // Stops the web view from taking part in nested scrolling with its parents.
        desc.setNestedScrollingEnabled(false);

        title_tv = findViewById(R.id.title_tv);
        date_tv = findViewById(R.id.date_tv);
        iv = findViewById(R.id.iv);
        content_tv = findViewById(R.id.content_tv);
        // Runs only after every view is bound, because the callback writes into them.
        req(id);
    }

    private void req(int id) {
        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // updated directly.
        RetrofitUtil.addUrlApi(BusinessApi.class).article_detail(id + "").enqueue(new Callback<ArticleDetail>() {
            @Override
            public void onResponse(Call<ArticleDetail> call, Response<ArticleDetail> response) {
                hideDialog();
                ArticleDetail body = response.body();
                // Retrofit returns a null body for non-2xx responses or an empty response, so both
                // cases show the generic failure message.
                if (body == null) {
                    PopTip.show(getResources().getString(R.string.request_fail));
                    return;
                }
                // A code of 1 counts as success; any other code shows the server's own message.
                if (body.getCode() == 1) {
                    ArticleDetail.DataBean data = body.getData();
                    title_tv.setText(data.getTitle());
                    // The same content goes both to the text view as raw text and to the browser
                    // as HTML.
                    content_tv.setText(data.getContent());
                    load(data.getContent());
                    date_tv.setText(data.getCreate_date());
                } else {
                    PopTip.show(body.getMsg());
                }

            }

            @Override
            public void onFailure(Call<ArticleDetail> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                // Only the message is wrapped, so the report carries this call site's stack, not
                // the original one.
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    private void load(String data) {
        // The style block is appended after the content, so its rules apply to every img and video
        // in the page.
        desc.loadDataWithBaseURL("", data + style, "text/html", "utf-8", null);

    }
}
