/*
 * Loads one feedback entry by the id passed in the intent and shows its type text, content, date,
 * status text and attached images. initView sets up the views and their layout managers and then
 * calls reqDetail, which fills them in when the server answers code 1 with data.
 */
package com.jh.charing.ui.act;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.ImgListAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.FeedDetail;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的-意见反馈——反馈详情
 */
public class FeedDetailActivity extends AppActivity {
    /**
     * Feedback id from the intent extra "id", 0 when none was passed; it is sent to the server as
     * it is.
     */
    private int id;
    private WrapRecyclerView pic_rv;
    private TextView sugg_title_tv;
    private TextView desc_tv;
    private TextView date_tv;
    private TextView status_tv;
    private WrapRecyclerView comment_list;
    private ImgListAdapter imgListAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView() {
        id = getIntent().getIntExtra("id",0);
        pic_rv = findViewById(R.id.pic_rv);
        sugg_title_tv = findViewById(R.id.sugg_title_tv);
        desc_tv = findViewById(R.id.desc_tv);
        date_tv = findViewById(R.id.date_tv);
        status_tv = findViewById(R.id.status_tv);
        comment_list = findViewById(R.id.comment_list);
        // Images scroll horizontally in a single row.
        pic_rv.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        comment_list.setLayoutManager(new LinearLayoutManager(this));
        reqDetail();
    }
    private void reqDetail() {
        showDialog();
        RetrofitUtil.addUrlApi(BusinessApi.class).feedback_detail(id).enqueue(new Callback<FeedDetail>() {
            @Override
            public void onResponse(Call<FeedDetail> call, Response<FeedDetail> response) {
                hideDialog();
                FeedDetail body = response.body();
                if (body == null){
                    return;
                }
                // Code 1 with null data leaves the views unchanged and shows nothing; any other
                // code shows the server message.
                if (body.getCode() == 1){
                    if (body.getData()!=null ){
                        FeedDetail.DataBean data = body.getData();
                        sugg_title_tv.setText(data.getType_remark());
                        desc_tv.setText(data.getContent());
                        date_tv.setText(data.getCreate_date());
                        status_tv.setText(data.getStatus_remark());
                        // A new image adapter is created for each successful reply, so each load
                        // replaces the previous adapter instead of refreshing it.
                        imgListAdapter = new ImgListAdapter(getContext());
                        pic_rv.setAdapter(imgListAdapter);
                        imgListAdapter.setData(data.getImage_arr());
                    }
                }else{
                    PopTip.show(body.getMsg());
                }
            }
            @Override
            public void onFailure(Call<FeedDetail> call, Throwable t) {
                // On failure a generic message is shown and the error text is reported to Bugly as
                // a caught exception.
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_detail;
    }
    @Override
    protected void initData() {
    }
}
