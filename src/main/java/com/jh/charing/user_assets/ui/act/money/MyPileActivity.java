/*
 * Lists the owner's charging piles, loaded from BusinessApi.mypiles for currPage, together with
 * the same income summary shown on the income screen. reqList runs on every onResume. On a success
 * code it fills the five summary TextViews and hands the accumulated pile list to PileAdapter. The
 * cash button opens CashActivity.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.MyPileM;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.user_assets.adapter.PileAdapter;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPileActivity extends AppActivity {

    /**
     * The five TextViews here are set by MyPileActivity_ViewBinding; only the recycler view and
     * the cash button are looked up by hand in initView.
     */
    @BindView(R2.id.charge_benfit_tv)
    TextView charge_benfit_tv;
    @BindView(R2.id.ad_benifit_tv)
    TextView ad_benifit_tv;
    @BindView(R2.id.can_cash_tv)
    TextView can_cash_tv;
    @BindView(R2.id.yester_tv)
    TextView yester_tv;
    @BindView(R2.id.whole_tv)
    TextView whole_tv;
    private WrapRecyclerView recyclerView;
    private PileAdapter pileAdapter;
    /**
     * Piles shown so far; page 1 replaces this list and other pages append to it.
     */
    private List<MyPileM.DataDTO.PilesDTO> allData;
    private Button cash_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_pile;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads piles and balances.
        reqList();
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        cash_btn = findViewById(R.id.cash_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws thin lines between the pile rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        pileAdapter = new PileAdapter(this);
        recyclerView.setAdapter(pileAdapter);
        // Clicks on cash_btn go to onClick.
        setOnClickListener(cash_btn);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.cash_btn) {
            startActivity(CashActivity.class);
        }
    }

    private void reqList() {
        // Both callbacks hide this dialog, the empty-body case included.
        showDialog();
        RetrofitUtil.addUrlApi(BusinessApi.class).mypiles(currPage).enqueue(new Callback<MyPileM>() {
            @Override
            public void onResponse(Call<MyPileM> call, Response<MyPileM> response) {
                hideDialog();
                MyPileM myPileM = response.body();
                // A missing body leaves the current list and texts unchanged.
                if (myPileM == null) {
                    return;
                }
                // Only code 1 updates the screen; other codes show the server's message.
                if (myPileM.getCode() == 1) {
                    List<MyPileM.DataDTO.PilesDTO> data = myPileM.getData().getPiles();
                    if (currPage == 1) {
                        allData = data;
                    } else {
                        allData.addAll(data);
                    }
                    pileAdapter.setData(allData);
                    can_cash_tv.setText(myPileM.getData().getOwner().getIncome_balance());
                    whole_tv.setText(myPileM.getData().getOwner().getTotal_income());
                    yester_tv.setText(String.valueOf(myPileM.getData().getYesterday_income()));
                    charge_benfit_tv.setText(String.valueOf(myPileM.getData().getCharging_order_income()));
                    ad_benifit_tv.setText(String.valueOf(myPileM.getData().getAd_profit_income()));
                } else {
                    PopTip.show(myPileM.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MyPileM> call, Throwable t) {
                // The failure is logged locally, shown as a generic message and sent to Bugly with
                // only its message text.
                DebugLogUtil.getInstance().Error(t.getLocalizedMessage());
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
}
