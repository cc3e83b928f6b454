/*
 * Lists the user's collected stations page by page, sending the stored latitude and longitude with
 * each request. onCreate reads the coordinates. initView sets up the list, its adapter and a click
 * handler that routes to the station's page, plus pull-to-refresh and load-more handlers. onResume
 * and both handlers set currPage and call req. req then replaces or extends allData, passes it to
 * the adapter and switches between the list and the no-data view.
 */
package com.jh.charing.user_assets.ui.act;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.adapter.StationCollectAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.CollectM;
import com.jh.charing.user_assets.R;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteActivity extends AppActivity {

    private WrapRecyclerView recyclerview;

    private StationCollectAdapter stationAdapter;

    /**
     * Both coordinates are read once in onCreate from MMKV under the keys "latitude" and
     * "Longitude", and each defaults to 0.0.
     */
    private double latitude;
    private double longitude;

    /**
     * Every page loaded so far. The adapter's data and the item-click lookup both index into this
     * list.
     */
    private List<CollectM.DataDTO.CollectionDTO> allData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        latitude = MmkvUtil.getDouble("latitude",0.00);
        longitude = MmkvUtil.getDouble("Longitude",0.00);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    protected void initView() {


        nodata_cons = findViewById(R.id.nodata_cons);

        recyclerview = findViewById(R.id.recyclerview);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        stationAdapter = new StationCollectAdapter(getContext());
        stationAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                // position is used as an index into allData, which is the same list handed to the
                // adapter. Type 1 and the station id are passed to the /main/pile route.
                bundle.putInt("id",allData.get(position).getId());
                ARouter.getInstance().build("/main/pile").with(bundle).navigation();

            }
        });
        recyclerview.setAdapter(stationAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // Pulling down resets to page 1 so that req replaces the list. The refresh animation is
        // closed after 1000 ms whether or not the response has arrived.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            currPage = 1;
            req();
            refreshLayout.finishRefresh(1000);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more moves to the next page before requesting it, and req appends the result.
            // For example, after pages 1 and 2 are shown, this asks for page 3.
            currPage++;
            req();
            refreshLayout.finishLoadMore(1000);
        });

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads from page 1 on every resume.
        currPage = 1;
        req();

    }

    private void req(){
        showDialog();
        // Coordinates are sent as their string forms, for example "0.0" when nothing was stored.
        RetrofitUtil.addUrlApi(AuthApi.class).collects(latitude+"",longitude+"",currPage).enqueue(new Callback<CollectM>() {
            @Override
            public void onResponse(Call<CollectM> call, Response<CollectM> response) {
                hideDialog();

                CollectM m = response.body();

                if (m==null){
                    return;
                }

                if (m.getCode()==1){

                    List<CollectM.DataDTO.CollectionDTO> data = m.getData().getCollection();
                    // Page 1, or any page while no list is held yet, replaces the list, and later
                    // pages are appended to it.
                    if (currPage == 1 || allData == null){
                        allData = data;
                    }else {
                        allData.addAll(data);
                    }

                    // nextPage stores the server's flag saying whether there is a further page.
                    nextPage = m.getData().isNextpage();
                    stationAdapter.setData(allData);

                    // An empty result hides the refresh layout and shows the no-data view; a
                    // result with at least one item does the reverse.
                    if (allData==null || allData.size()<1){
                        nodata_cons.setVisibility(View.VISIBLE);
                        refreshLayout.getLayout().setVisibility(View.GONE);
                    }else{
                        nodata_cons.setVisibility(View.GONE);
                        refreshLayout.getLayout().setVisibility(View.VISIBLE);
                    }

                }else{
                    PopTip.show(m.getMsg());
                }

            }

            @Override
            public void onFailure(Call<CollectM> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

}
