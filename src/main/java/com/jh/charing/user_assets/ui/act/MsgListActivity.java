/*
 * Shows a paged list of messages of one kind, started through show with type 1 or 2. initView
 * reads the type, sets the title and hooks pull-to-refresh and load-more to req. req fetches page
 * currPage from AuthApi.message_list and either replaces or extends allData before handing it to
 * MsgAdapter. onResume and pull-to-refresh reset currPage to 1, while load-more increments it.
 * After each successful load, the empty-state view and the refresh layout are swapped depending on
 * whether allData holds any items.
 */
package com.jh.charing.user_assets.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.MsgList;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.user_assets.adapter.MsgAdapter;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Desc: 消息
 */
public class MsgListActivity extends AppActivity {
    @BindView(R2.id.recyclerview)
    WrapRecyclerView recyclerview;
    private MsgAdapter msgAdapter;
    /**
     * Message kind sent with every request. It is 1 by default and is overwritten from the intent
     * extra in initView.
     */
    private int type = 1;
    /**
     * The list returned for the first page is kept as this object, and later pages are appended
     * into that same list.
     */
    private List<MsgList.DataDTO.MessageDTO> allData;

    public static void show(Activity activity, int type) {
        Intent intent = new Intent(activity, MsgListActivity.class);
        // The extra key "type" must match the key initView reads back.
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the screen comes back to the front.
        currPage = 1;
        req();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra falls back to 1. Values other than 1 or 2 leave the title unchanged.
        type = intent.getIntExtra("type", 1);
        if (type == 1) {
            getTitleBar().setTitle("平台消息");
        } else if (type == 2) {
            getTitleBar().setTitle("订单消息");
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        msgAdapter = new MsgAdapter(this);
        recyclerview.setAdapter(msgAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        nodata_cons = findViewById(R.id.nodata_cons);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currPage = 1;
            req();
            // The header closes after 1000 ms whether or not req has answered yet.
            refreshLayout.finishRefresh(1000);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the call, so req asks for the next page and its rows are
            // appended rather than replacing the list.
            currPage++;
            req();
            refreshLayout.finishLoadMore(1000);
        });
    }


    private void req() {
        WaitDialog.show("Please Wait!").setOnBackPressedListener(dialog -> {
            return false; //返回false禁用返回键
        });

        RetrofitUtil.addUrlApi(AuthApi.class).message_list(type, currPage).enqueue(new Callback<MsgList>() {
            @Override
            public void onResponse(Call<MsgList> call, Response<MsgList> response) {
                MsgList body = response.body();
                // An empty body only closes the wait dialog, so the list and the empty-state view
                // stay as they were.
                if (body == null) {
                    WaitDialog.dismiss();
                    return;
                }
                if (body.getCode() == 1) {
                    List<MsgList.DataDTO.MessageDTO> ms = body.getData().getMessage();

                    // Page 1, or any page while no list is held yet, replaces the list and later
                    // pages append to it, so allData holds every page loaded so far.
                    if (currPage == 1 || allData == null) {
                        allData = ms;
                    } else {
                        allData.addAll(ms);
                    }

                    // Keeps the server's flag telling whether another page exists.
                    nextPage = body.getData().isNextpage();

                    msgAdapter.setData(allData);

                    // Example: page 1 returning zero items shows nodata_cons and hides the list.
                    // One or more items do the reverse.
                    if (allData != null && allData.size() >= 1) {
                        nodata_cons.setVisibility(View.GONE);
                        refreshLayout.getLayout().setVisibility(View.VISIBLE);
                    } else {
                        nodata_cons.setVisibility(View.VISIBLE);
                        refreshLayout.getLayout().setVisibility(View.GONE);
                    }
                    WaitDialog.dismiss();
                } else {
                    WaitDialog.dismiss();
                    // A non-1 code keeps the previously shown rows and only shows the server
                    // message.
                    PopTip.show(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MsgList> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                WaitDialog.dismiss();
                // Bugly receives a new Throwable holding only the message text, so the stack trace
                // of the original failure is not attached.
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }


    @Override
    protected void initData() {

    }
}
