/*
 * Shows the car styles of one car model, fetched from the server, in a city-picker view that has
 * its search bar, cancel button and side index hidden. It then hands the chosen style to
 * CarAddActivity. initView reads the model id, brand id, brand and model name from the launching
 * Intent, wires the picker's select listener, and then calls reqCarYear. The response fills the
 * picker with one entry per car across the year groups. Picking an entry starts CarAddActivity
 * with the model id, the brand id, the entry's id as the style id and its name as the car info,
 * and then closes this screen.
 */
package com.jh.charing.user_assets.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cretin.tools.cityselect.callback.OnCitySelectListener;
import com.cretin.tools.cityselect.model.CityModel;
import com.cretin.tools.cityselect.view.CitySelectView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.DebugLogUtil;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.CarYearModel;
import com.jh.charing.user_assets.R;
import com.kongzue.dialogx.dialogs.PopTip;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarYearActivity extends AppActivity {

    private String carBrand;
    private String carModel;
    /**
     * Model id read from the "id" extra, 0 when that extra is absent. It is the query key for
     * reqCarYear and is also passed on as carmodel_id.
     */
    private int carModelId;
    private int carbrand_id;

    private CitySelectView citySelectView;
    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_year;
    }

    @Override
    protected void initView() {

        carModelId = getIntent().getIntExtra("id",0);
        carbrand_id = getIntent().getIntExtra("carbrand_id",0);
        carBrand = getIntent().getStringExtra("brand");
        carModel = getIntent().getStringExtra("model");

        citySelectView = findViewById(R.id.city_view);
        tabLayout = findViewById(R.id.tabLayout);

        // The picker is used as a flat list here, so its search box, cancel text and fast index
        // are hidden before any data is bound.
        citySelectView.findViewById(R.id.ed_search).setVisibility(View.GONE);
        citySelectView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        citySelectView.findViewById(R.id.fastIndexView).setVisibility(View.GONE);

        citySelectView.setOnCitySelectListener(new OnCitySelectListener(){

            @Override
            public void onCitySelect(CityModel cityModel) {
                DebugLogUtil.getInstance().Debug(cityModel.getCityName());

                Intent i = new Intent(CarYearActivity.this, CarAddActivity.class);
                i.putExtra("carmodel_id",carModelId);
                i.putExtra("carbrand_id",carbrand_id);
                i.putExtra("carstyle_id",cityModel.getId());
                i.putExtra("car_info",cityModel.getCityName());
                startActivity(i);
                // Closing this screen after starting CarAddActivity means pressing back there does
                // not return to the style list.
                finish();

            }

            @Override
            public void onSelectCancel() {

            }
        });

        reqCarYear();

    }

    @Override
    protected void initData() {

    }

    /**
     * Asks the server for the year groups and cars of carModelId and binds them to the picker.
     * Nothing here calls showDialog, so the hideDialog calls in the callbacks only dismiss a
     * dialog that some other code opened.
     */
    private void reqCarYear() {
        RetrofitUtil.addUrlApi(BusinessApi.class).vehicle_model_year(carModelId).enqueue(new Callback<CarYearModel>() {
            @Override
            public void onResponse(Call<CarYearModel> call, Response<CarYearModel> response) {
                hideDialog();
                CarYearModel m = response.body();
                // Retrofit leaves the body null when the HTTP status is not a success, and in that
                // case the callback returns without any message.
                if (m == null)
                    return;

                if (m.getCode()==1){

                    // Code 1 with a null or empty year list means the model has no styles recorded
                    // yet, so a toast is shown and the screen closes.
                    if (m.getData()==null || m.getData().size()<1){
                        toast("暂未录入车型");
                        finish();
                        return;
                    }

                    List<CarYearModel.DataBean> data = m.getData();
                    List<CityModel> dataModels = new ArrayList<>();
                    if (data!=null && data.size()>0){
                        for (int i=0;i<data.size();i++){

                            List<CarYearModel.DataBean.CarBean> car = data.get(i).getCar();

                            for (int k=0;k<car.size();k++){

                                // Each car becomes one entry built from its name, an empty string,
                                // its year group's style_year parsed with Integer.valueOf (so it
                                // must be a decimal number), and the car's own id. For example,
                                // two year groups holding 3 and 2 cars give 5 entries.
                                dataModels.add(new CityModel(car.get(k).getName(), "", Integer.valueOf(data.get(i).getStyle_year()),car.get(k).getId()));

                            }

                        }

                        // The entries bound here are the CityModel objects that onCitySelect later
                        // receives, which is how the car id reaches carstyle_id.
                        citySelectView.bindData(dataModels,null,null);

                    }

                }else{
                    // Any code other than 1 shows the server's message and leaves the screen open.
                    PopTip.show(m.getMsg());
                }

            }

            @Override
            public void onFailure(Call<CarYearModel> call, Throwable t) {
                // 设置吐司内容
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
            }
        });
    }
}
