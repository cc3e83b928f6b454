/*
 * Lists the user's cars, is reachable at /user/cars, and opens CarAddActivity from its button. The
 * list is fetched from BusinessApi.user_car_list on every onResume, so coming back from the add
 * screen shows fresh data. initData resets a set of MMKV keys to 0 or empty strings.
 */
package com.jh.charing.user_assets.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.adapter.MyCarAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.CarMine;
import com.jh.charing.user_assets.R;
import com.kongzue.dialogx.dialogs.PopTip;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Desc: 我的车辆
 */
@Route(path = "/user/cars")
public class MyCarActivity extends AppActivity {
    private Button login_btn;
    private WrapRecyclerView car_list;
    private MyCarAdapter myCarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_car;
    }

    @Override
    protected void initView() {
        login_btn = findViewById(R.id.login_btn);
        car_list = findViewById(R.id.car_list);
        car_list.setLayoutManager(new LinearLayoutManager(this));

        myCarAdapter = new MyCarAdapter(this);
        car_list.setAdapter(myCarAdapter);
        // login_btn is the only view registered here, so onClick treats any click it receives as
        // the add-car action.
        setOnClickListener(login_btn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        req();
    }

    private void req() {
        RetrofitUtil.addUrlApi(BusinessApi.class).user_car_list().enqueue(new Callback<CarMine>() {
            @Override
            public void onResponse(Call<CarMine> call, Response<CarMine> response) {
                // The dialog is hidden before the body check, so it also closes when the body is
                // null.
                hideDialog();
                CarMine body = response.body();
                if (body == null) {
                    return;
                }

                if (body.getCode() == 1) {
                    // A null data list keeps whatever the adapter showed before instead of
                    // clearing it.
                    if (body.getData() != null) {
                        myCarAdapter.setData(body.getData());
                    }

                } else {
                    PopTip.show(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CarMine> call, Throwable t) {
                // On failure the adapter keeps its last data, and only the request_fail toast is
                // shown.
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        startActivity(CarAddActivity.class);
    }

    @Override
    protected void initData() {
        // 都回退到默认状态
        MmkvUtil.save("car_id_editing", 0);
        MmkvUtil.save("getCarbrand_id", 0);
        MmkvUtil.save("getCarmodel_id", 0);
        MmkvUtil.save("getCarstyle_id", 0);
        MmkvUtil.save("getEndurance_mileage", 0);
        // The int keys are set back to 0 and the text keys to empty strings, not removed.
        MmkvUtil.save("year_text", "");
        MmkvUtil.save("province_short", "");
        MmkvUtil.save("plate", "");
    }
}
