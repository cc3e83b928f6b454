/*
 * Collects a cooperation request (name, phone, address, remarks and a region in three levels) and
 * posts it with the type taken from the launching intent. initView wires the views, builds the
 * region picker and at once loads the level-one regions. Each pick in the picker comes back
 * through selected, which stores that level's id and fetches the next level's list, so
 * province_id, city_id and district_id fill in that order. selectFinish shows the chosen text. The
 * submit button runs reqSubmit, which checks the fields and sends everything, closing the screen
 * when the server answers code 1.
 */
package com.jh.charing.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.widget.Lv3Dialog;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.Area1Resp;
import com.jh.charing.http.resp.Lv3Model;
import com.jh.charing.http.resp.ReqErr;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 合作提交界面
 */
@Route(path = "/main/station/cooper/submit")
public class CooperSubmitActivity extends AppActivity implements Lv3Dialog.Builder.AddressSelectedListener{
    private Button login_btn;
    private TextView type_name_tv;
    private TextView area_choose_tv;
    private EditText name_et;
    private EditText tel_et;
    private EditText address_et;

    private EditText note_et;
    /**
     * Cooperation type from the intent extra "id", 1 when absent; it picks the screen label and is
     * sent unchanged with the submission.
     */
    private int type;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Values read or picked for the submission; the three region ids are decimal strings built
     * from the picker's int ids and stay null until that level is picked.
     */
    private String name;private String mobile;private String address;private String remarks;private String province_id;private String city_id;private String district_id;
    @Override
    protected void initView() {
        type = getIntent().getIntExtra("id",1);
        login_btn = findViewById(R.id.login_btn);
        name_et = findViewById(R.id.name_et);
        tel_et = findViewById(R.id.tel_et);
        address_et = findViewById(R.id.address_et);
        note_et = findViewById(R.id.note_et);
        type_name_tv = findViewById(R.id.type_name_tv);
        area_choose_tv = findViewById(R.id.area_choose_tv);
        setOnClickListener(area_choose_tv,login_btn);
        // Only types 1 to 3 get a label; any other value leaves type_name_tv with its layout text
        // but is still submitted as it is.
        if (type==1){
            type_name_tv.setText("场地合作");
        }else if (type==2){
            type_name_tv.setText("广告合作");
        }else if (type==3){
            type_name_tv.setText("桩主合作");
        }
        // The picker is built and this activity registered as its listener before the first list
        // is requested, so the level-one reply has somewhere to go when it arrives.
        lv3Dialog = new Lv3Dialog.Builder(this);
        lv3Dialog.setAddressSelectedListener(this);
        reqProvince();
    }
    private void reqProvince() {
        RetrofitUtil.addUrlApi(BusinessApi.class).province_list().enqueue(new Callback<Area1Resp>() {
            @Override
            public void onResponse(Call<Area1Resp> call, Response<Area1Resp> response) {
                hideDialog();
                Area1Resp resp = response.body();
                // Only code 1 with a non-empty list fills level 1; a code-1 reply with no items
                // shows the server message, and a non-1 code or an empty body shows nothing.
                if (resp != null && resp.getCode() == 1){
                    List<Area1Resp.DataBean> data = resp.getData();
                    if (data!=null && data.size()>0){
                        List<Lv3Model> list = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            // Each server region becomes a name and id pair; that id is what
                            // selected later receives.
                            list.add(new Lv3Model(data.get(i).getName(), data.get(i).getId()));
                        }
                        lv3Dialog.setAddress(1,list);
                    }else{
                        PopTip.show(resp.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(Call<Area1Resp> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                // The failure's message is wrapped in a new Throwable and reported to Bugly as a
                // caught exception.
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
    private  void reqSubmit(){
        name = name_et.getText().toString().trim();
        mobile = tel_et.getText().toString().trim();
        address = address_et.getText().toString().trim();
        remarks = note_et.getText().toString().trim();
        // Only district_id is checked among the region ids, because level 3 can only be reached
        // after levels 1 and 2 were picked, and those picks set province_id and city_id.
        if (name.equals("") || mobile.equals("") || address.equals("")|| remarks.equals("")
         ||	district_id == null || district_id.equals("") ){
            PopTip.show(getString(R.string.input_empty));
            return;
        }
        // Arguments follow the API method's order: type, contact, region ids from coarse to fine,
        // then address and remarks.
        RetrofitUtil.addUrlApi(BusinessApi.class).cooperation_post(type, name, mobile,province_id,city_id,district_id,
            address,remarks).enqueue(new Callback<ReqErr>() {
            @Override
            public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                hideDialog();
                ReqErr err = response.body();
                // The server message is shown for every parsed reply, but the screen closes only
                // on code 1, so on any other code the user can correct the form and send again.
                if (err == null) return;
                PopTip.show(err.getMsg());
                if (err.getCode() == 1){
                    finish();
                }
            }
            @Override
            public void onFailure(Call<ReqErr> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
    private Lv3Dialog.Builder lv3Dialog;
    @Override
    public void onClick(View v) {
        // A tap on the area field only opens the picker; the picker's lists are loaded by
        // reqProvince and by the selected callbacks.
        int id = v.getId();
        if (id==R.id.area_choose_tv){
            if (lv3Dialog!=null) {
                lv3Dialog.show();
            }
        }else if (id == R.id.login_btn){
            reqSubmit();
        }
    }
    /**
     * Fetches the cities of the picked province and hands them to the picker as level 2; an empty
     * list is still passed on as level 2.
     */
    private void reqCity(int provinceId) {
        RetrofitUtil.addUrlApi(BusinessApi.class).city_list(provinceId).enqueue(new Callback<Area1Resp>() {
            @Override
            public void onResponse(Call<Area1Resp> call, Response<Area1Resp> response) {
                hideDialog();
                Area1Resp resp = response.body();
                if (resp == null) return;
                if (resp.getCode() == 1){
                    List<Area1Resp.DataBean> data = resp.getData();
                    List<Lv3Model> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(new Lv3Model(data.get(i).getName(), data.get(i).getId()));
                    }
                    lv3Dialog.setAddress(2,list);
                }else{
                    PopTip.show(resp.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Area1Resp> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
    /**
     * Same as reqCity one level down: the districts of the picked city become level 3.
     */
    private void reqDistrict(int cityId) {
        RetrofitUtil.addUrlApi(BusinessApi.class).area_list(cityId).enqueue(new Callback<Area1Resp>() {
            @Override
            public void onResponse(Call<Area1Resp> call, Response<Area1Resp> response) {
                hideDialog();
                Area1Resp resp = response.body();
                if (resp == null) return;
                if (resp.getCode() == 1){
                    List<Area1Resp.DataBean> data = resp.getData();
                    List<Lv3Model> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(new Lv3Model(data.get(i).getName(), data.get(i).getId()));
                    }
                    lv3Dialog.setAddress(3,list);
                }else{
                    PopTip.show(resp.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Area1Resp> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
    @Override
    public void selected(int level, int id) {
        if (level == 1){
            province_id = id + "";
            reqCity(id);
        }else if (level == 2){
            city_id = id + "";
            reqDistrict(id);
        }else if (level == 3){
            district_id = id + "";
            lv3Dialog.dismiss();
        }
    }
    @Override
    public void selectFinish(String e) {
        area_choose_tv.setText(e);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooper_submit;
    }
    @Override
    protected void initData() {
    }
}
