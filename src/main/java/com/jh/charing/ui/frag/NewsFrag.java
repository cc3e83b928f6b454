/*
 * Fetches paged articles from AuthApi.article_list with the fixed first argument "2" and shows
 * them in a vertical list. Pull-to-refresh sets currPage to 1 and load-more increments it; both
 * then call req(), whose Retrofit callback updates allData, the adapter and the empty-state views.
 * currPage, pageSize, nextPage and refreshLayout come from AppFragment and are shared by the
 * gestures and the callback. Tapping a row opens ArticleActivity with that article's id.
 */
package com.jh.charing.ui.frag;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppFragment;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.NewsAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.ArticleList;
import com.jh.charing.ui.act.ArticleActivity;
import com.jh.charing.ui.act.ChargeMainActivity;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one paged article list; a page-1 response, or any while none is loaded, replaces the loaded
 * list and any later page is appended to it.
 */
public class NewsFrag extends AppFragment<ChargeMainActivity> implements BaseAdapter.OnItemClickListener {

    private WrapRecyclerView community_recy;
    private NewsAdapter newsAdapter;
    /**
     * Backs newsAdapter; a page-1 response makes it the response's own list, and later pages are
     * added into that list.
     */
    private List<ArticleList.DataBean.ArticleBean> allData;

    public NewsFrag(){

    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        findViewById(R.id.pub_line).setVisibility(View.GONE);
        community_recy = findViewById(R.id.community_recy);
        nodata_cons = findViewById(R.id.nodata_cons);
        community_recy.setLayoutManager(new LinearLayoutManager(getContext()));
        newsAdapter = new NewsAdapter(getContext());
        newsAdapter.setOnItemClickListener(this);
        community_recy.setAdapter(newsAdapter);


        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // finishRefresh(1000) closes the header after a fixed one-second delay, whenever the
        // response arrives.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1000);
            currPage = 1;
            req();

        });

        // currPage moves forward before the request; a null body, a code other than 1 or a failure
        // moves it back, so the same page is asked for next time.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currPage++;
            req();
            refreshLayout.finishLoadMore(1000);
        });


        req();
    }

    private void req() {

        showDialog();
        RetrofitUtil.addUrlApi(AuthApi.class).article_list("2",currPage,pageSize).enqueue(new Callback<ArticleList>() {
            @Override
            public void onResponse(Call<ArticleList> call, Response<ArticleList> response) {
                hideDialog();
                ArticleList body = response.body();
                // Retrofit gives a null body for a non-success HTTP status, so only the page step
                // is undone and the list stays as it is.
                if (body == null ){
                    if (currPage > 1) currPage--;
                    return;
                }
                if (body.getCode() == 1){

                    List<ArticleList.DataBean.ArticleBean> article = body.getData().getArticle();

                    // Example: 20 rows are loaded and page 3 returns 10, so allData grows to 30; a
                    // page-1 response of 10 rows replaces it with those 10.
                    if (currPage == 1 || allData == null){
                        allData = article;
                    }else {
                        allData.addAll(article);
                    }
                    nextPage = body.getData().isNextpage();
                    newsAdapter.setData(allData);

                    // An empty result swaps the refresh layout for nodata_cons; any rows swap them
                    // back.
                    if (allData == null || allData.size()<1){
                        nodata_cons.setVisibility(View.VISIBLE);
                        refreshLayout.getLayout().setVisibility(View.GONE);
                    }else {
                        nodata_cons.setVisibility(View.GONE);
                        refreshLayout.getLayout().setVisibility(View.VISIBLE);
                    }

                }else {
                    if (currPage > 1) currPage--;
                    PopTip.show(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ArticleList> call, Throwable t) {
                // The page step is undone even when the fragment is no longer added; the tip and
                // the dialog call only run while it is added.
                if (currPage > 1) currPage--;
                if (!isAdded()) return;
                PopTip.show(getResources().getString(R.string.request_fail));
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                hideDialog();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_activity;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

        //直接跳转查看页
        Intent intent = new Intent(getContext(), ArticleActivity.class);
        // position indexes allData, the list last passed to newsAdapter.setData.
        intent.putExtra("id",allData.get(position).getId());
        startActivity(intent);

    }
}
