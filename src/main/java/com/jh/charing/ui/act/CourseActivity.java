/*
 * Shows a paged, pull-to-refresh list of articles from category "3" of the article list API.
 * Refresh resets to page 1 and load-more moves to the next page, and both then call req. req
 * replaces the gathered list on page 1 and appends to it otherwise, then switches between the list
 * and an empty-state view. currPage is shared by the listeners and the response callbacks, so a
 * failed load-more steps it back.
 */
package com.jh.charing.ui.act;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.CourseAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.ArticleList;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 入门教程
 */
public class CourseActivity extends AppActivity {
    private WrapRecyclerView community_recy;
    private CourseAdapter courseAdapter;
    /**
     * All pages loaded so far; on page 1 this is the list object taken from the response, and
     * later pages are appended to that same object.
     */
    private List<ArticleList.DataBean.ArticleBean> allData;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView() {
        nodata_cons = findViewById(R.id.nodata_cons);
        community_recy = findViewById(R.id.community_recy);
        community_recy.setLayoutManager(new LinearLayoutManager(getContext()));
        courseAdapter = new CourseAdapter(getContext());
        community_recy.setAdapter(courseAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // finishRefresh(1000) ends the spinner after a fixed delay, not when the data arrives.
            refreshLayout.finishRefresh(1000);
            currPage = 1;
            req();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout ->  {
            // The page is advanced before the request so req() fetches the next page, or page 1
            // while none has loaded yet (it failed).
            currPage = allData == null ? 1 : currPage + 1;
            req();
            refreshLayout.finishLoadMore(1000);
        });
        req();
    }
    private void req() {
        showDialog();
        // The first argument selects the article category; currPage and pageSize choose the slice
        // of it.
        RetrofitUtil.addUrlApi(AuthApi.class).article_list("3",currPage,pageSize).enqueue(new Callback<ArticleList>() {
            @Override
            public void onResponse(Call<ArticleList> call, Response<ArticleList> response) {
                hideDialog();
                ArticleList body = response.body();
                if (body == null){
                    return;
                }
                if (body.getCode() == 1){
                    List<ArticleList.DataBean.ArticleBean> article = body.getData().getArticle();
                    // Example: page 1 with 10 items and then page 2 with 10 leave 20 in allData; a
                    // refresh then resets it to the 10 items of the new page 1.
                    if (currPage == 1){
                        allData = article;
                    }else{
                        allData.addAll(article);
                    }
                    // The server's flag for whether more pages exist is stored with each
                    // successful reply.
                    nextPage = body.getData().isNextpage();
                    courseAdapter.setData(allData);
                    // With no items the whole refresh layout is hidden and the empty view shown;
                    // any non-empty result reverses that.
                    if (allData==null || allData.size()<1) {
                        nodata_cons.setVisibility(View.VISIBLE);
                        refreshLayout.getLayout().setVisibility(View.GONE);
                    }else{
                        nodata_cons.setVisibility(View.GONE);
                        refreshLayout.getLayout().setVisibility(View.VISIBLE);
                    }
                }else{
                    PopTip.show(body.getMsg());
                }
            }
            @Override
            public void onFailure(Call<ArticleList> call, Throwable t) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (currPage > 1) currPage--;
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course;
    }
    @Override
    protected void initData() {
    }
}
