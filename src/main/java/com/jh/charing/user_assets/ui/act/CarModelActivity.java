/*
 * Lists the models of one car brand and passes the chosen one on to the year step. The brand id
 * and brand name arrive as the "id" and "brand" extras, and reqCarClass loads that brand's models
 * into the adapter. Tapping a row opens CarYearActivity with the model id, the brand id and both
 * names, then finishes this screen.
 */
package com.jh.charing.user_assets.ui.act;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.CarClass;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.adapter.CarModelAdapter;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
车型
 */
public class CarModelActivity extends AppActivity implements BaseAdapter.OnItemClickListener {
    private WrapRecyclerView recyclerView;
    private CarModelAdapter carModelAdapter;
    private int id;
    private String brandName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_model;
    }


    @Override
    protected void initView() {
        // 0 when the extra is missing, and the model request is then made for id 0.
        id = getIntent().getIntExtra("id", 0);
        brandName = getIntent().getStringExtra("brand");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        carModelAdapter = new CarModelAdapter(this);
        carModelAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(carModelAdapter);
        reqCarClass();
    }

    @Override
    protected void initData() {
    }

    private void reqCarClass() {
        RetrofitUtil.addUrlApi(BusinessApi.class).car_model_list(id)
                .enqueue(new Callback<CarClass>() {
                    @Override
                    public void onResponse(Call<CarClass> call, Response<CarClass> response) {
                        hideDialog();
                        CarClass carClass = response.body();
                        if (carClass == null) {
                            return;
                        }
                        // Code 1 means success; any other code shows the server's message and
                        // leaves the list as it was.
                        if (carClass.getCode() == 1) {
                            if (carClass.getData() != null) {
                                List<CarClass.DataDTO> dataDTOList = carClass.getData();
                                // An empty list is not applied, so the adapter keeps whatever it
                                // held before.
                                if (dataDTOList != null && dataDTOList.size() > 0) {
                                    carModelAdapter.setData(dataDTOList);
                                }
                            }
                        } else {
                            PopTip.show(carClass.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<CarClass> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        Intent intent = new Intent(this, CarYearActivity.class);
        // position indexes the adapter's own data list, the same list the tapped row was drawn
        // from.
        intent.putExtra("id", carModelAdapter.getData().get(position).getId());
        // The brand id is passed on under carbrand_id, the key CarAddActivity reads for the brand.
        intent.putExtra("carbrand_id", id);
        intent.putExtra("brand", brandName);
        intent.putExtra("model", carModelAdapter.getData().get(position).getName());
        startActivity(intent);
        // Finishing here means going back from the year screen does not return to this list.
        finish();
    }
}
