/*
 * Shows the details of one charging terminal, chosen by the id passed in the intent. initView
 * finds the plain views and requests the terminal's info. The response callback fills labels for
 * the pile, the current pricing period and the parking fee, then picks a status label, background
 * and icon. It uses fields found in initView together with the @BindView fields that
 * TerminalActivity_ViewBinding assigns. The booking button opens a dialog leading to
 * ReservationActivity, and the price label opens PriceActivity with the strategy id taken from the
 * intent.
 */
package com.jh.charing.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.TerminalResp;
import com.jh.charing.user_assets.ui.ReservationActivity;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TerminalActivity extends AppActivity {

    /**
     * Terminal id from the intent; any value below 1 closes the screen before a request is made.
     */
    private int id;
    private TextView pay_way_tv;
    private TextView time_stage_tv;
    private TextView title_tv;
    private TextView date_tv;
    private TextView support_tv;
    private TextView tel_tv;
    private TextView source_tv;
    private TextView unit_price_tv;
    private TextView desc_fee_tv;
    private TerminalResp.DataDTO data;
    private Button login_btn;
    /**
     * Read from the "age" extra and passed on to PriceActivity; stays 0 when the extra is absent.
     */
    private int strategyId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    @OnClick({R.id.back_iv})
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terminal;
    }

    @Override
    protected void initView() {
        // A missing extra yields the default 0, which the check below treats as invalid.
        id = getIntent().getIntExtra("id",0);
        strategyId = getIntent().getIntExtra("age",0);
        // Returning right after finish keeps req from running without a usable id; for example no
        // "id" extra gives 0 and the screen simply closes.
        if(id<1){
            finish();
            return;
        }
        pay_way_tv = findViewById(R.id.pay_way_tv);
        time_stage_tv = findViewById(R.id.time_stage_tv);
        title_tv = findViewById(R.id.title_tv);
        date_tv = findViewById(R.id.date_tv);
        support_tv = findViewById(R.id.support_tv);
        tel_tv = findViewById(R.id.tel_tv);
        source_tv = findViewById(R.id.source_tv);
        unit_price_tv = findViewById(R.id.unit_price_tv);
        desc_fee_tv = findViewById(R.id.desc_fee_tv);
        login_btn = findViewById(R.id.login_btn);

        // Routes login_btn taps to onClick below.
        setOnClickListener(login_btn);
        // req runs only after all views are found, because its callback writes into them.
        req();
    }

    @Override
    protected void initData() {

    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.login_btn){
            // Opens the reservation dialog: the close icon dismisses it, and the OK button starts
            // ReservationActivity without dismissing it.
            new BaseDialog.Builder<>(TerminalActivity.this)
                    .setContentView(R.layout.custom_reservation)
                    .setAnimStyle(BaseDialog.ANIM_SCALE)
                    .setOnClickListener(R.id.close_iv, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
                        dialog.dismiss();

                    })
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
                        startActivity(ReservationActivity.class);
                    })
                    .setOnKeyListener((dialog, event) -> false).show();
        }
    }
    /**
     * These annotated fields are assigned by TerminalActivity_ViewBinding, not in initView.
     */
    @BindView(R.id.share_iv)
    ImageView share_iv;
    @BindView(R.id.icon_iv)
    ImageView icon_iv;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.dianfei)
    TextView dianfei;
    @BindView(R.id.tv_fuwufei)
    TextView tv_fuwufei;
    @BindView(R.id.tv_slowly)
    TextView tv_slowly;
    @BindView(R.id.tv_isfast)
    TextView tv_isfast;
    private void req(){
        // gunInfo takes the id as a string. Retrofit delivers these callbacks on Android's main
        // thread, so the views can be updated directly.
        RetrofitUtil.addUrlApi(BusinessApi.class)
                .gunInfo(""+id)
                .enqueue(new Callback<TerminalResp>() {
                    @Override
                    public void onResponse(Call<TerminalResp> call, Response<TerminalResp> response) {
                        // hideDialog comes first so any loading dialog closes on every response
                        // path, including the early returns.
                        hideDialog();
                         TerminalResp resp=response.body();
                         // Retrofit gives a null body for a non-success HTTP status or an empty
                         // body; an error tip is shown then.
                         if(resp==null){
                             TipDialog.show("空数据", WaitDialog.TYPE.ERROR);
                             return;
                         }
                         data = resp.getData();

                        // A body without data shows the server's own message as the error.
                        if(data==null){
                            TipDialog.show(resp.getMsg(), WaitDialog.TYPE.ERROR);
                            return;
                        }

                        // pile, strategy_cycle and parkingfee are read without null checks, so the
                        // response must carry all three.
                        title_tv.setText(data.getPile().getName());
                        pay_way_tv.setText(data.getNumber());
                        date_tv.setText(""+data.getPile().getCharging_port());
                        // Ranges are shown as min-max; for example a minimum of 7 and a maximum of
                        // 60 give "7-60".
                        support_tv.setText(data.getPile().getRated_power_min()+"-"+data.getPile().getRated_power_max());
                        tel_tv.setText(data.getPile().getRated_voltage_min()+"-"+data.getPile().getRated_voltage_max());
                        source_tv.setText(data.getPile().getSecondary_source_type()+"V");

                        TerminalResp.DataDTO.StrategyCycleDTO item = data.getStrategy_cycle();
                        time_stage_tv.setText("当前时段:"+item.getStarttime()+"-"+item.getEndtime());
                        unit_price_tv.setText("总价："+item.getTotal_unitprice_tax());
                        dianfei.setText("电费："+item.getElectricity_unitprice_tax());
                        tv_fuwufei.setText("服务费："+item.getService_unitprice_tax());
                        desc_fee_tv.setText(data.getParkingfee().getInfo());

                        int status = data.getStatus();
                        // fast_full_charge equal to 1 shows the fast label and hides the slow one;
                        // any other value does the reverse.
                        if(data.getPile().getFast_full_charge()==1){
                            tv_isfast.setVisibility(View.VISIBLE);
                            tv_slowly.setVisibility(View.GONE);
                        }else{
                            tv_isfast.setVisibility(View.GONE);
                            tv_slowly.setVisibility(View.VISIBLE);
                        }

                        // Statuses 1 and 5 get the stopped style. Each setText replaces the
                        // previous text, so the label ends with the last one set.
                        if(status==1||status==5){
                            tv_status.setText("故障");
                            tv_status.setText("停用 ");
                            icon_iv.setImageDrawable(getDrawable(R.mipmap.pic03_2));
                            tv_status.setBackground(getDrawable(R.drawable.bg_dev_status3));
                            return;
                        }
                        // Statuses 3 and 4 share the booked or in-use style; as above, the final
                        // setText decides the shown text.
                        if(status==4||status==3){
                            tv_status.setText("被预约");
                            tv_status.setText("使用中");
                            tv_status.setText("被预约");
                            icon_iv.setImageDrawable(getDrawable(R.mipmap.pic03_1));
                            tv_status.setBackground(getDrawable(R.drawable.bg_dev_status1));
                            return;
                        }
                        // Status 2 is the idle case.
                        if(status==2){
                            tv_status.setText("空闲");
                            icon_iv.setImageDrawable(getDrawable(R.mipmap.pic03));
                            tv_status.setBackground(getDrawable(R.drawable.bg_dev_status2));
                            return;
                        }

                        // Any status not handled above, such as 0, falls through to the offline
                        // style.
                        tv_status.setText("离线");
                        tv_status.setBackground(getDrawable(R.drawable.bg_dev_status));
                        icon_iv.setImageDrawable(getDrawable(R.mipmap.pic03_3));


                    }

                    @Override
                    public void onFailure(Call<TerminalResp> call, Throwable t) {
                        // A failed call shows a tip, closes the loading dialog and reports the
                        // error message to Bugly as a caught exception.
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }
    @OnClick({R.id.share_iv})
    void star(){
    }
    @OnClick(R.id.tv_price)
    void price(){
        // Hands over the strategyId read from the "age" extra, which is 0 when that extra was
        // missing.
        PriceActivity.show(TerminalActivity.this,strategyId);
    }
    @OnClick({R.id.service_iv})
    void service(){
        startActivity(ServiceCentreActivity.class);
    }

}
