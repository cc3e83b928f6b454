/*
 * Shows the car models of one brand type and opens CarModelActivity for the model the user picks.
 * Each model is fed as a CityModel into a city-picker view, whose search box and cancel button are
 * hidden. reqBrand loads the models for the current type. The first response that carries brand
 * types fills the TabLayout. Picking a tab sets type to the tab position plus one and loads again.
 * Each reqBrand call starts from an empty model list.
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
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.CarBrandList;
import com.jh.charing.user_assets.R;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrandActivity extends AppActivity {
    private CitySelectView citySelectView;
    private TabLayout tabLayout;
    /**
     * type counts from 1: tab position 0 maps to type 1. The first load, before any tab is picked,
     * also uses 1.
     */
    private int type=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    protected void initView() {
        citySelectView = findViewById(R.id.city_view);
        tabLayout=findViewById(R.id.tabLayout);
        citySelectView.findViewById(R.id.ed_search).setVisibility(View.GONE);
        citySelectView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        citySelectView.setOnCitySelectListener(new OnCitySelectListener() {
            @Override
            public void onCitySelect(CityModel cityModel) {
                Intent intent=new Intent(BrandActivity.this,CarModelActivity.class);
                // The chosen entry's id and name are passed to CarModelActivity as the "id" and
                // "brand" extras.
                intent.putExtra("id",cityModel.getId());
                intent.putExtra("brand",cityModel.getCityName());
                startActivity(intent);
            }

            @Override
            public void onSelectCancel() {

            }
        });
        // The first request is sent before the tab listener is attached, and its response arrives
        // later, after the listener is in place.
        reqBrand();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 requests type 1, position 1 requests type 2, and so on, in the order
                // the tabs were added from carbrand_types.
                type=tab.getPosition()+1;
                reqBrand();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData() {

    }
    private List<CarBrandList.DataBean.BrandsBean> brandData;
    /**
     * With tabLoaded set, tabs come only from the first successful response that has brand types;
     * later responses leave the tabs as they are.
     */
    private boolean tabLoaded;
    private void reqBrand() {
        // A new list for each call, so switching tabs replaces the shown models instead of adding
        // to them.
        List<CityModel> allCitys = new ArrayList<>();
        showDialog();
        RetrofitUtil.addUrlApi(BusinessApi.class).bland_list(type)
                .enqueue(new Callback<CarBrandList>() {
                    @Override
                    public void onResponse(Call<CarBrandList> call, Response<CarBrandList> response) {
                        hideDialog();
                        CarBrandList list = response.body();
                        // A null body or an empty brands list shows "暂无车型", empties the list and
                        // returns before the code check. No tabs are added from that response.
                        if (list == null||(list.getData() != null && list.getData().getBrands() != null && list.getData().getBrands().size()<1)) {
                            toast("暂无车型");
                            citySelectView.bindData(allCitys, null, null);
                            return;
                        }
                        if (list.getCode() == 1) {
                            if (list.getData() != null) {
                                brandData = list.getData().getBrands();
                                if (brandData != null && brandData.size() > 0) {
                                    // Every model of every brand goes into one flat list in
                                    // response order; for example, two brands with 3 and 2 models
                                    // give 5 entries.
                                    for (int i = 0; i < brandData.size(); i++) {
                                        List<CarBrandList.DataBean.BrandsBean.CarDataBean> beanList = brandData.get(i).getCar_data();
                                        for (int j = 0; j < beanList.size(); j++) {
                                            allCitys.add(new CityModel(beanList.get(j).getName(), beanList.get(j).getImage(), "", beanList.get(j).getId()));
                                        }
                                    }
                                    if (!tabLoaded){

                                    }
                                    citySelectView.bindData(allCitys, null, null);
                                }
                                List<CarBrandList.DataBean.CarbrandTypesBean> typesBeans=list.getData().getCarbrand_types();
                                if(!tabLoaded&&typesBeans!=null&&typesBeans.size()>0){
                                    for (int i = 0; i < typesBeans.size(); i++) {
                                        // TabLayout selects the first tab added to an empty
                                        // layout. That fires onTabSelected, which sets type to 1
                                        // and calls reqBrand again.
                                        tabLayout.addTab(tabLayout.newTab().setText(typesBeans.get(i).getName()));
                                    }
                                    tabLoaded=true;
                                }
                            }
                        } else {
                            // When the code is not 1, the server message is shown and the current
                            // models and tabs stay as they are.
                            PopTip.show(list.getMsg());
                        }
                    }
                    @Override
                    public void onFailure(Call<CarBrandList> call, Throwable t) {
                        // On a failed request the user sees the generic request_fail text, and the
                        // shown list is not changed.
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

}
