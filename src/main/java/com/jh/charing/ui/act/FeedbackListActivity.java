/*
 * Shows the user's feedback entries as a paged list with pull-to-refresh and load-more, and links
 * to writing a new entry or opening an existing one. Every load goes through reqList, which
 * requests page currPage and then either replaces allData (page 1) or appends to it, before
 * handing the whole list to the adapter. currPage is shared state: refresh and onResume reset it
 * to 1, load-more advances it, and a failed load-more steps it back.
 */
package com.jh.charing.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.FeedbackAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.FeedBackResp;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reachable through this ARouter path as well as by an explicit intent.
 */
@Route(path = "/main/feedback/list")
public class FeedbackListActivity extends AppActivity
        implements BaseAdapter.OnItemClickListener {

    private WrapRecyclerView community_recy;
    private FeedbackAdapter feedbackAdapter;
    /**
     * Null until the first page-1 reply with code 1. Later pages are appended into the same list
     * object.
     */
    private List<FeedBackResp.DataBean.FeedbackBean> allData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initView() {

        community_recy = findViewById(R.id.community_recy);
        community_recy.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new FeedbackAdapter(this);
        feedbackAdapter.setOnItemClickListener(this);
        community_recy.setAdapter(feedbackAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(1000) ends the header animation after a delay without waiting for the
            // request.
            refreshLayout.finishRefresh(1000);
            currPage = 1;
            reqList();

        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request, so the response for page n is appended to
            // pages 1 to n-1. With no page 1 loaded yet (it failed), page 1 is asked for.
            currPage = allData == null ? 1 : currPage + 1;
            reqList();
            refreshLayout.finishLoadMore(1000);
        });

        getTitleBar().getRightView().setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), FeedbackActivity.class);
            // Opens the form with type 1, which the form uses as its category filter and consult
            // type.
            intent.putExtra("id", 1);
            startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the screen returns to the foreground, for example after
        // submitting a new feedback.
        currPage = 1;
        reqList();
    }


    @Override
    protected void initData() {

    }

    /*
     * 意见反馈列表
     */
    private void reqList() {
        // Both callbacks close this loading dialog, including when the body is null.
        showDialog();
        RetrofitUtil.addUrlApi(BusinessApi.class)

                .feedback_list(currPage)
                .enqueue(new Callback<FeedBackResp>() {
                    @Override
                    public void onResponse(Call<FeedBackResp> call, Response<FeedBackResp> response) {

                        hideDialog();

                        FeedBackResp resp = response.body();
                        if (resp == null) return;

                        if (resp.getCode() == 1) {
                            List<FeedBackResp.DataBean.FeedbackBean> data = resp.getData().getFeedback();

                            // Page 1 takes over the reply's list as-is. Later pages are added to
                            // it, which needs allData to be non-null; load-more makes sure of
                            // that.
                            if (currPage == 1) {
                                allData = data;
                            } else {
                                allData.addAll(data);
                            }
                            // Records whether the server reports more pages.
                            nextPage = resp.getData().isNextpage();
                            feedbackAdapter.setData(allData);
                        } else {
                            PopTip.show(resp.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<FeedBackResp> call, Throwable t) {
                        // A failed load-more gives its page back, so the next one asks for it
                        // again.
                        if (currPage > 1) currPage--;
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(this, FeedDetailActivity.class);
        // Reads from the adapter's own data so the position matches what is on screen, and passes
        // that entry's id as the "id" extra.
        intent.putExtra("id", feedbackAdapter.getData().get(position).getId());
        startActivity(intent);
    }
}
