/*
 * Shows the user's score balance and a paged list of score log records fetched from the order API
 * and bound to a recycler adapter. Each fetch goes through reqScoreLog, which reads the shared
 * currPage. onResume and pull-to-refresh set it to 1 so the reply replaces the list, while
 * load-more raises it so the reply is appended. A failed fetch steps the page back, and tapping
 * charge_tv routes to the voucher screen.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.http.resp.ScoreRecordResp;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.adapter.ScoreRecordAdapter;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreActivity extends AppActivity {
    private TextView money_tv,charge_tv;
    private WrapRecyclerView detail_recy;
    private ScoreRecordAdapter  scoreRecordAdapter;
    /**
     * Records gathered across loaded pages. It stays null until a successful reply for page 1, and
     * the load-more listener checks it to decide whether to advance the page.
     */
    private List<ScoreRecordResp.DataDTO.ScorelogsDTO> allData;
    String money ="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }
    @Override
    protected void initView() {
        ARouter.getInstance().inject(this);
        money=getIntent().getStringExtra("money");
        detail_recy=findViewById(R.id.detail_recy);
        money_tv=findViewById(R.id.money_tv);
        charge_tv=findViewById(R.id.charge_tv);
        detail_recy.setLayoutManager(new LinearLayoutManager(this));
        scoreRecordAdapter=new ScoreRecordAdapter(this);
        detail_recy.setAdapter(scoreRecordAdapter);
        setOnClickListener(charge_tv);
        refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener((refreshLayout -> {
            // finishRefresh(1000) ends the header animation after a fixed delay, whether or not
            // the request has replied by then.
            refreshLayout.finishRefresh(1000);
            currPage=1;
            reqScoreLog();
        }));
        // The page is advanced before the request, so the response sees currPage above 1 and
        // appends. Until page 1 has arrived, page 1 is asked for again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (allData != null) currPage++;
            reqScoreLog();
            refreshLayout.finishLoadMore(1000);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the front, from page 1, which replaces the list.
        currPage = 1;
        reqScoreLog();
    }
    private void reqScoreLog() {
        RetrofitUtil.addUrlApi(OrderApi.class).scorelog(currPage).enqueue(new Callback<ScoreRecordResp>() {
            @Override
            public void onResponse(Call<ScoreRecordResp> call, Response<ScoreRecordResp> response) {
                hideDialog();
                ScoreRecordResp scoreResp = response.body();
                // A reply without a body is dropped without a message; the dialog was already
                // hidden above.
                if (null == scoreResp) return;
                if (scoreResp.getCode() == 1) {
                    money_tv.setText(""+scoreResp.getData().getScore());
                    List<ScoreRecordResp.DataDTO.ScorelogsDTO> scorelogs = scoreResp.getData().getScorelogs();
                    // Page 1 takes the reply's own list as allData, and later pages add to that
                    // same list, so the adapter always receives the whole list. Example: page 1
                    // with 10 records, then page 2 with 10, gives the adapter 20 rows.
                    if(currPage==1){
                        allData=scorelogs;
                    }else{
                        allData.addAll(scorelogs);
                    }
                    // nextPage keeps the server's flag for whether more pages exist.
                    nextPage=scoreResp.getData().isNextpage();
                    scoreRecordAdapter.setData(allData);
                } else {
                    // Any code other than 1 shows the server's message and leaves the score and
                    // list as they were.
                    PopTip.show(scoreResp.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ScoreRecordResp> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                hideDialog();
                // Example: load-more moved currPage from 2 to 3 and the request failed. It returns
                // to 2, so the next load-more asks for page 3 again. Page 1 never drops below 1.
                if (currPage > 1) currPage--;
            }
        });
    }
    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        if(view==charge_tv){
            // Opens the "/main/voucher" route with type 2.
            ARouter.getInstance().build("/main/voucher").withInt("type",2).navigation();
        }
    }
}
