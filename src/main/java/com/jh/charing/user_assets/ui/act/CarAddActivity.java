/*
 * Screen for adding a new car or editing an existing one. It collects the car style (shown in
 * name_et), the plate prefix and number, the production year and the range, and posts them with
 * create_user_car. Province prefixes and production years are each fetched once on start and
 * turned into pick dialogs. Tapping the car name goes to BrandActivity and finishes this screen,
 * so the form is kept in MMKV: the text watchers, the pickers and reqCarInfo write keys such as
 * plate, year_text, province_short and car_id_editing, and initData reads them back when the
 * screen reopens in edit mode.
 */
package com.jh.charing.user_assets.ui.act;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.manager.ActivityManager;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.demo.ui.dialog.MenuDialog;
import com.hjq.demo.ui.dialog.ProvinceDialog;
import com.hjq.demo.widget.Lv3Dialog;
import com.hjq.widget.view.SwitchButton;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.CarAddResp;
import com.jh.charing.http.resp.CarProductYear;
import com.jh.charing.http.resp.CarShow;
import com.jh.charing.http.resp.ProvinceResp;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/user/card/edit")
public class CarAddActivity extends AppActivity implements Lv3Dialog.Builder.AddressSelectedListener {

    private TextView name_et;
    /**
     * Built in initView with this activity as its listener, so its picks come back through
     * selected() and selectFinish().
     */
    private Lv3Dialog.Builder lv3Dialog;

    private TextView date_tv;
    private EditText car_num_et, distance_et;
    private TextView province_tv;
    private Button login_btn;
    /**
     * Province picker; it stays null until reqProvince succeeds with data, and onClick checks for
     * null before showing it.
     */
    private ProvinceDialog.Builder builder;
    private SwitchButton switch_renzheng;
    private ConstraintLayout ren_root;
    /**
     * Year entries in the same order as the menu labels built from them, so a menu position
     * indexes straight into this list.
     */
    private List<CarProductYear.DataBean> dataList;
    /**
     * Year menu; it stays null until reqYears succeeds with data.
     */
    private MenuDialog.Builder yearBuilder;
    private String yearId;
    /**
     * Id of the car being edited, taken from the bundle's "id"; 0 means none, and reqSubmit sends
     * this value as the car id.
     */
    private int carId = 0;
    private String carInfo;

    //最新一级二级三级数据
    private int carbrand_id, carmodel_id, carstyle_id;
    @BindView(R2.id.show_et)
    TextView show_et;
    private final int modeEdit = 2;
    private final int modeAdd = 1;
    /**
     * Only initData reads mode, together with editId, to decide whether to refill the form from
     * MMKV.
     */
    private int mode = modeAdd;
    /**
     * Car id restored from the MMKV key car_id_editing when the bundle carries no id; when above 0
     * it replaces carId on submit.
     */
    private int editId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_add;
    }

    @Override
    protected void initView() {
        // Style ids arrive as extras when a selection is passed in; 0 means none, and initData may
        // then fall back to the stored ids.
        carbrand_id = getIntent().getIntExtra("carbrand_id", 0);
        carmodel_id = getIntent().getIntExtra("carmodel_id", 0);
        carstyle_id = getIntent().getIntExtra("carstyle_id", 0);
        carInfo = getIntent().getStringExtra("car_info");
        lv3Dialog = new Lv3Dialog.Builder(this);
        lv3Dialog.setAddressSelectedListener(this);
        switch_renzheng = findViewById(R.id.switch_renzheng);
        date_tv = findViewById(R.id.date_tv);
        name_et = findViewById(R.id.name_et);
        province_tv = findViewById(R.id.province_tv);
        car_num_et = findViewById(R.id.car_num_et);
        distance_et = findViewById(R.id.distance_et);
        login_btn = findViewById(R.id.login_btn);
        ren_root = findViewById(R.id.ren_root);
        // The ren_root section is shown only while the switch is on; its starting visibility comes
        // from the layout.
        switch_renzheng.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DebugLogUtil.getInstance().Debug(isChecked + "");
            if (isChecked) {
                ren_root.setVisibility(View.VISIBLE);
            } else {
                ren_root.setVisibility(View.GONE);
            }
        });
        // Started here so the province dialog is usually ready before the user taps province_tv.
        reqProvince();
        setOnClickListener(name_et, login_btn, province_tv, date_tv);
        car_num_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                DebugLogUtil.getInstance().Debug(str);
                // Empty text is not saved, so clearing the field keeps the last stored plate;
                // setText calls in reqCarInfo and initData also fire this watcher and save the
                // value again.
                if (!str.equals("")) {
                    MmkvUtil.save("plate", str);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        distance_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                DebugLogUtil.getInstance().Debug(str);
                // Same rule for the range: deleting "350" one digit at a time saves 35, then 3,
                // then nothing, so 3 stays stored.
                if (!str.equals("")) {
                    MmkvUtil.save("getEndurance_mileage", Integer.valueOf(str).intValue());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void reqProvince() {
        RetrofitUtil.addUrlApi(BusinessApi.class).province_plate().enqueue(new Callback<ProvinceResp>() {
            @Override
            public void onResponse(Call<ProvinceResp> call, Response<ProvinceResp> response) {
                hideDialog();
                ProvinceResp provinceResp = response.body();
                // A reply with no parsed body, such as an HTTP error, is dropped without a
                // message.
                if (provinceResp == null) {
                    return;
                }
                // Code 1 is the success code in every reply handled in this class; any other code
                // shows the server's message.
                if (provinceResp.getCode() == 1) {
                    if (provinceResp.getData() != null) {
                        List<String> stringList = provinceResp.getData();
                        // Picking a province fills the prefix field and stores it, so a later
                        // return in edit mode can restore it.
                        builder = new ProvinceDialog.Builder(getContext())
                                // 设置数据
                                .setList(stringList)
                                // 设置监听器
                                .setListener(new ProvinceDialog.OnListener<String>() {
                                    @Override
                                    public void onSelected(BaseDialog dialog, int position, String province) {
                                        province_tv.setText(province);
                                        MmkvUtil.save("province_short", province);
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {

                                    }
                                });
                    }

                } else {
                    PopTip.show(provinceResp.getMsg());
                }
            }

            @Override
            public void onFailure(Call<ProvinceResp> call, Throwable t) {
                // Failures show a generic message, and only the error text, not its stack, is
                // reported to Bugly.
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Changing the style leaves this screen entirely: finish() drops the form, which is why
        // its values are kept in MMKV.
        if (R.id.name_et == v.getId()) {
            startActivity(BrandActivity.class);
            finish();
        } else if (R.id.login_btn == v.getId()) {
            reqSubmit();
        } else if (R.id.province_tv == v.getId()) {
            // Null until reqProvince has succeeded, so taps before that do nothing.
            if (builder != null) {
                builder.show();
            }
        } else if (R.id.date_tv == v.getId()) {
            // Null until reqYears has succeeded, so early taps do nothing.
            if (yearBuilder != null) {
                yearBuilder.show();
            }
        }
    }

    @Override
    protected void initData() {
        // A non-empty car_info extra fills the name field; null or empty leaves the layout's text.
        if (carInfo != null) {
            if (!carInfo.equals("")) {
                name_et.setText(carInfo);
            }
        }
        if (getBundle() != null) {
            // getInt gives 0 when "id" is absent.
            carId = getBundle().getInt("id");
            // With no id, fall back to the car id saved by an earlier reqCarInfo: bundle id 0 and
            // stored 7 give editId 7, and reqSubmit later sends car id 7.
            if (carId < 1) {
                editId = MmkvUtil.getInt("car_id_editing", 0);
            }
            // Any bundle, even one whose id is 0, switches to edit mode.
            mode = modeEdit;
        } else {
            // A new car: a stored edit id is left over from an earlier edit.
            MmkvUtil.save("car_id_editing", 0);
        }
        DebugLogUtil.getInstance().Debug("carId=" + carId);
        if (carId > 0) {
            // editId is only read when carId < 1, so on this branch it is still 0 and the details
            // are always fetched.
            if (editId < 1) {
                reqCarInfo();
            }
            getTitleBar().setTitle("爱车编辑");
            show_et.setVisibility(View.VISIBLE);
        } else {
            show_et.setVisibility(View.GONE);
        }
        // Years are fetched in every mode, since the year picker serves both add and edit.
        reqYears();
        // Refill path for a screen reopened in edit mode without an id: each field comes from
        // values saved by the watchers, the pickers and reqCarInfo.
        if (mode == modeEdit && editId > 0) {
            car_num_et.setText(MmkvUtil.getString("plate", ""));
            date_tv.setText(MmkvUtil.getString("year_text", ""));
            province_tv.setText(MmkvUtil.getString("province_short", ""));
            distance_et.setText(String.valueOf(MmkvUtil.getInt("getEndurance_mileage", 0)));
            // Style ids from the intent win; only when none came in (carstyle_id 0) are the stored
            // ids used, so a newly picked style is not overwritten.
            if (carstyle_id < 1) {
                carbrand_id = MmkvUtil.getInt("getCarbrand_id", 0);
                carmodel_id = MmkvUtil.getInt("getCarmodel_id", 0);
                carstyle_id = MmkvUtil.getInt("getCarstyle_id", 0);
            }

        }
    }

    private void reqCarInfo() {
        RetrofitUtil.addUrlApi(BusinessApi.class).car_detail(carId).enqueue(new Callback<CarShow>() {
            @Override
            public void onResponse(Call<CarShow> call, Response<CarShow> response) {
                hideDialog();
                CarShow carShow = response.body();
                if (carShow == null) {
                    return;
                }
                if (carShow.getCode() == 1) {
                    CarShow.DataDTO info = carShow.getData();
                    // Each setText on car_num_et and distance_et also runs that field's watcher,
                    // which saves the same value again.
                    name_et.setText(info.getCarstyle_name());
                    car_num_et.setText(info.getPlatenumber_after());
                    date_tv.setText(info.getProduction_year());
                    distance_et.setText(String.valueOf(info.getEndurance_mileage()));
                    province_tv.setText(info.getPlatenumber_prefix());
                    // Stored so that, if the user leaves to pick a new style and comes back with
                    // id 0, initData finds this car again as editId.
                    MmkvUtil.save("car_id_editing", carId);
                    carbrand_id = info.getCarbrand_id();
                    carmodel_id = info.getCarmodel_id();
                    carstyle_id = info.getCarstyle_id();
                    // The saved ids let initData restore them when the screen returns without new
                    // ids.
                    MmkvUtil.save("getCarbrand_id", carbrand_id);
                    MmkvUtil.save("getCarmodel_id", carmodel_id);
                    MmkvUtil.save("getCarstyle_id", carstyle_id);
                    MmkvUtil.save("getEndurance_mileage", info.getEndurance_mileage());
                    MmkvUtil.save("year_text", info.getProduction_year());

                    MmkvUtil.save("province_short", info.getPlatenumber_prefix());
                    MmkvUtil.save("plate", info.getPlatenumber_after());
                } else {
                    PopTip.show(carShow.getMsg());
                }

            }

            @Override
            public void onFailure(Call<CarShow> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });

    }

    @Override
    public void selected(int level, int id) {
        // Only level 3 acts: it records the chosen style id and closes the picker; levels 1 and 2
        // change nothing.
        if (level == 1) {
        } else if (level == 2) {
        } else if (level == 3) {
            carstyle_id = id;
            lv3Dialog.dismiss();
        }
    }

    private void reqYears() {
        RetrofitUtil.addUrlApi(BusinessApi.class).years().enqueue(new Callback<CarProductYear>() {
            @Override
            public void onResponse(Call<CarProductYear> call, Response<CarProductYear> response) {
                hideDialog();
                CarProductYear carYearsResp = response.body();
                if (carYearsResp == null) {
                    return;
                }
                // A success code with null data falls to the else branch and shows the message as
                // well.
                if (carYearsResp.getCode() == 1 && carYearsResp.getData() != null) {
                    dataList = carYearsResp.getData();
                    List<String> stringXList = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        stringXList.add(dataList.get(i).getName());
                    }
                    yearBuilder = new MenuDialog.Builder(CarAddActivity.this)
                            // 设置数据
                            .setList(stringXList)
                            // 设置监听器
                            .setListener(new MenuDialog.OnListener<String>() {
                                @Override
                                public void onSelected(BaseDialog dialog, int position, String yearText) {
                                    // The menu position picks the matching dataList entry, whose
                                    // id is kept as text in yearId; the label goes to date_tv and
                                    // MMKV.
                                    yearId = dataList.get(position).getId() + "";
                                    date_tv.setText(yearText);
                                    MmkvUtil.save("year_text", yearText);
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    toast("取消了");
                                }
                            });
                } else {
                    PopTip.show(carYearsResp.getMsg());
                }

            }

            @Override
            public void onFailure(Call<CarProductYear> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });

    }

    private void reqSubmit() {
        // The range is sent as trimmed text, so an empty field goes out as an empty string.
        String endurance_mileage = distance_et.getText().toString().trim();
        // A restored edit id replaces carId, so the request still carries that car's id although
        // the bundle had none.
        if (editId > 0) {
            carId = editId;
        }
        // Arguments in order: car id, brand, model and style ids, an empty string, range, year
        // text, province prefix and plate number, all read at tap time.
        RetrofitUtil.addUrlApi(BusinessApi.class)
                .create_user_car(carId, carbrand_id, carmodel_id,
                        carstyle_id, "", endurance_mileage, date_tv.getText().toString().trim(),
                        province_tv.getText().toString().trim(), car_num_et.getText().toString().trim())
                .enqueue(new Callback<CarAddResp>() {
                    @Override
                    public void onResponse(Call<CarAddResp> call, Response<CarAddResp> response) {
                        hideDialog();
                        CarAddResp carAddResp = response.body();
                        if (carAddResp == null) {
                            return;
                        }
                        // The server message is shown for every parsed reply, success or not.
                        PopTip.show(carAddResp.getMsg());
                        if (carAddResp.getCode() == 1) {
                            // On success ActivityManager is asked to finish BrandActivity, and
                            // this screen closes too.
                            ActivityManager.getInstance().finishThisActivities(BrandActivity.class);
                            CarAddActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CarAddResp> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Opens the detail screen for carId; CarShowActivity reads the same "id" key from its bundle.
     */
    @OnClick(R2.id.show_et)
    void show() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", carId);
        ARouter.getInstance()
                .build("/user/card/show")
                .with(bundle)
                .navigation();
    }

    @Override
    public void selectFinish(String result) {
        // The picker's text result goes straight into the name field; the style ids are not
        // changed here.
        name_et.setText(result);
    }
}
