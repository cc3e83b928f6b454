/*
 * Shows the post list a page at a time. Each request asks for currPage; page 1 replaces the list,
 * later pages are appended to it, and the adapter is handed the whole list again. Pull-to-refresh
 * resets to page 1, load-more moves one page on, and a failed load-more steps the page back.
 * currPage and refreshLayout come from the base activity and are shared by both listeners and both
 * callbacks.
 */
package com.jh.charing.ui.act;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.TimeLineAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.TimeLine;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paged list of the community's posts. Each row likes, comments, replies and deletes through
 * TimeLineAdapter.
 */
@Route(path = "/main/community/timeline")
public class TimeLineActivity extends AppActivity {

    private WrapRecyclerView community_recy;
    private TimeLineAdapter timeLineAdapter;
    /**
     * Is the first page's own list object, so later pages grow it in place and the adapter
     * receives that same object each time.
     */
    private List<TimeLine.DataBean.ForumBean> allData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timeline;
    }

    @Override
    protected void initView() {
        community_recy = findViewById(R.id.community_recy);
        community_recy.setLayoutManager(new LinearLayoutManager(this));
        timeLineAdapter = new TimeLineAdapter(this);
        community_recy.setAdapter(timeLineAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Closes the header after a fixed delay, whatever the request does.
            refreshLayout.finishRefresh(1000);
            currPage = 1;
            reqList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no page 1 loaded yet (it failed), page 1 is asked for.
            currPage = allData == null ? 1 : currPage + 1;
            reqList();
            // Like the header, the footer closes after the delay, not when the reply arrives.
            refreshLayout.finishLoadMore(1000);
        });
    }

    @Override
    protected void initData() {
        reqList();
    }

    /*
     * 社区动态列表
     */
    private void reqList() {
        showDialog();
        RetrofitUtil.addUrlApi(BusinessApi.class).forum_list(currPage).enqueue(new Callback<TimeLine>() {
            @Override
            public void onResponse(Call<TimeLine> call, Response<TimeLine> response) {
                hideDialog();
                TimeLine resp = response.body();
                // A missing body or data leaves both the list and currPage as they were, though
                // the dialog has already been hidden.
                if (resp == null || resp.getData() == null) return;
                List<TimeLine.DataBean.ForumBean> data = resp.getData().getForum();
                if (currPage == 1) {
                    // Page 1 lands here, whether from refresh or from a load-more after a failed
                    // first load; with pages 1 to 3 shown, pulling down leaves only the new page
                    // 1.
                    allData = data;
                } else {
                    allData.addAll(data);
                }
                timeLineAdapter.setData(allData);
            }

            @Override
            public void onFailure(Call<TimeLine> call, Throwable t) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (currPage > 1) currPage--;
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
}
