/*
 * Lists charging stations that match a keyword passed in the intent, with pull-to-refresh and
 * load-more paging. reqStationList performs every load. It reads the stored coordinates, requests
 * page currPage with the keyword, replaces allData on page 1 or appends to it on later pages, and
 * then hands allData to the adapter and switches between the list and the empty panel. Refresh
 * resets to page 1, load-more moves the page forward, and a failed load-more steps back. Tapping a
 * row opens PileActivity with the station id and the coordinates used by the latest request.
 */
package com.jh.charing.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.StationAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.StationList;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StationActivity extends AppActivity {
    private TextView tv_test_hint;
    private String keyword = "";
    private WrapRecyclerView recyclerView;
    private StationAdapter stationAdapter;
    private List<StationList.DataDTO.DataDTO1> allData;
    private double latitude,longitude;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_station;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
    }

    @Override
    protected void initView() {
        // getStringExtra gives null when the extra is missing, replacing the empty default.
        keyword = getIntent().getStringExtra("keyword");
        nodata_cons = findViewById(R.id.nodata_cons);
        tv_test_hint = findViewById(R.id.tv_test_hint);
        // The hint shows the search keyword and acts as a back button (see onClick).
        tv_test_hint.setText(keyword);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        stationAdapter = new StationAdapter(this);
        stationAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull RecyclerView recyclerView, @NonNull View itemView, int position) {
                // latitude and longitude are the values read by the most recent reqStationList.
                PileActivity.show(getActivity(),stationAdapter.getData().get(position).getId(),latitude, longitude, 2);
            }
        });
        recyclerView.setAdapter(stationAdapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // SmartRefreshLayout closes the header after 1000 ms whatever the request result; the
            // same delay applies to finishLoadMore below.
            refreshLayout.finishRefresh(1000);
            currPage = 1;
            reqStationList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page before requesting, so the responses for pages 2, 3 and
            // so on are appended. With no page 1 loaded yet (it failed), page 1 is asked for.
            currPage = allData == null ? 1 : currPage + 1;
            reqStationList();
            refreshLayout.finishLoadMore(1000);
        });
        setOnClickListener(tv_test_hint);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_test_hint){
            onBackPressed();
        }
    }

    @Override
    protected void initData() {
        // The first load happens here; later loads come only from refresh and load-more.
        reqStationList();
    }

    private void reqStationList() {
        showDialog();
        // Keys must match, case included, those used where the location is stored; 0 is used when
        // nothing is stored.
        latitude = MmkvUtil.getDouble("latitude", 0);
        longitude = MmkvUtil.getDouble("Longitude", 0);
        RetrofitUtil.addUrlApi(BusinessApi.class)
                .stationList(latitude + "", longitude + "", keyword, "", 1,currPage,pageSize,2)
                .enqueue(new Callback<StationList>() {
                    @Override
                    public void onResponse(Call<StationList> call, Response<StationList> response) {
                        hideDialog();
                        StationList data = response.body();
                        if (data==null) return;
                        if (data.getCode() == 1) {
                            List<StationList.DataDTO.DataDTO1> stations = data.getData().getData();
                            // Page 1 replaces the list and later pages extend it: 10 stations on
                            // page 1 and 10 more on page 2 give the adapter 20.
                            if (currPage == 1) {
                                allData = stations;
                            } else {
                                allData.addAll(stations);
                            }
                            // Records whether the server reports another page.
                            nextPage = data.getData().isNextpage();
                            // The whole accumulated list is handed over on each load, not only the
                            // new page.
                            stationAdapter.setData(allData);
                            // A null or empty list after page 1 shows the empty panel and hides
                            // the refresh layout.
                            if (allData != null && allData.size() >= 1) {
                                nodata_cons.setVisibility(View.GONE);
                                refreshLayout.getLayout().setVisibility(View.VISIBLE);
                            } else {
                                nodata_cons.setVisibility(View.VISIBLE);
                                refreshLayout.getLayout().setVisibility(View.GONE);
                            }
                        } else {
                            // A non-success code leaves the list and currPage as they are; only
                            // onFailure rolls the page back.
                            PopTip.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<StationList> call, Throwable t) {
                        // A failed load-more gives its page back, so the next one asks for it
                        // again.
                        if (currPage > 1) currPage--;
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }
}
