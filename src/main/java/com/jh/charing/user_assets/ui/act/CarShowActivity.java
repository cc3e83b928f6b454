/*
 * Read-only detail screen for one saved car, reached through the /user/card/show route with the
 * car id in the bundle's "id". initView reads the id and initData sends one car_detail request. A
 * success fills the model name, full plate, style name and range, and Glide loads the model image
 * into car_iv.
 */
package com.jh.charing.user_assets.ui.act;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.glide.GlideApp;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.CarShow;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/user/card/show")
public class CarShowActivity extends AppActivity {
    /**
     * 0 when the bundle has no "id".
     */
    private int dataId;

    @BindView(R2.id.car_info_tv)
    TextView car_info_tv;
    @BindView(R2.id.car_num_tv)
    TextView car_num_tv;
    @BindView(R2.id.car_name_tv)
    TextView car_name_tv;
    @BindView(R2.id.xuhang_tv)
    TextView xuhang_tv;
    @BindView(R2.id.car_iv)
    ImageView car_iv;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_show;
    }

    @Override
    protected void initView() {
        dataId = getBundle().getInt("id");
    }

    @Override
    protected void initData() {
        req();
    }

    private void req() {
        RetrofitUtil.addUrlApi(BusinessApi.class).car_detail(dataId)
                .enqueue(new Callback<CarShow>() {
                    @Override
                    public void onResponse(Call<CarShow> call, Response<CarShow> response) {
                        hideDialog();
                        CarShow carShow = response.body();
                        // A reply after the screen is gone has nothing left to fill.
                        if (carShow == null || isDestroyed()) {
                            return;
                        }
                        // Code 1 means success; any other code only shows the server's message and
                        // leaves the views as the layout set them.
                        if (carShow.getCode() == 1) {
                            CarShow.DataDTO info = carShow.getData();
                            car_name_tv.setText(info.getCarmodel_name());
                            car_num_tv.setText(info.getPlatenumber());
                            car_info_tv.setText(info.getCarstyle_name());
                            // The range is an int, so it is turned into text first; passing the
                            // int itself to setText would be read as a string resource id.
                            xuhang_tv.setText(String.valueOf(info.getEndurance_mileage()));
                            // Glide is tied to this activity, so the image load is stopped when
                            // the activity is destroyed.
                            GlideApp.with(CarShowActivity.this.getActivity())
                                    .load(info.getCarmodel_image()).into(car_iv);
                        } else {
                            PopTip.show(carShow.getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<CarShow> call, Throwable t) {
                        // Failures show a generic message and report only the error text to Bugly.
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });

    }
}
