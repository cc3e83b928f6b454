/*
 * Shows a running charge for the order id passed in the "order" extra, and moves the user on when
 * the charge ends, fails or never starts. A background loop sends a realtime-data request every 2
 * seconds. Pile events posted on EventBus and delivered on the main thread fill in the readings
 * and switch the screen's state. The loop, the event handler and the stop button share the flags
 * canQuery, isCharging and hasReceiveDeviceMessage. Start and stop requests first check the MMKV
 * flag "WebSocketConnecting"; when it is false they rebind the PileInter service instead of
 * calling the server.
 */
package com.jh.charing.ui.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.manager.ThreadPoolManager;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.FlowApi;
import com.jh.charing.http.resp.EndorderM;
import com.jh.charing.http.resp.OrderInfo;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.StartCharge;
import com.jh.charing.service.Pile;
import com.jh.charing.service.PileConnect;
import com.jh.charing.service.PileError;
import com.jh.charing.service.PileInter;
import com.jh.charing.user_assets.ui.act.money.PaymentActivity;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充电中界面
 */
@Route(path = "/main/charging")
public class ChargingActivity extends AppActivity {

    private TextView charged_tv;
    private Button login_btn;
    @BindView(R.id.title4)
    TextView title4;
    // 剩余时间
    @BindView(R.id.time_remain_tv)
    TextView time_remain_tv;
    // 充电电压
    @BindView(R.id.total_electricity_tv)
    TextView total_electricity_tv;

    // SOC 值
    @BindView(R.id.tv_soc)
    TextView tv_soc;
    // 充电电流
    @BindView(R.id.tv_charge_time)
    TextView tv_charge_time;
    // 电费
    @BindView(R.id.bill_tv)
    TextView bill_tv;
    // 服务费
    @BindView(R.id.tv_service_fee)
    TextView tv_service_fee;
    /**
     * Set true by a start command (code 3) or by any realtime upload, and set false when a stop is
     * requested. It decides whether the button offers to stop.
     */
    private boolean isCharging;
    private int gunId = 0;
    private int orderId = 0;
    /**
     * Number of start retries sent after a timeout. The timeout check allows a retry only while
     * this is below 4, so there are at most 4 retries.
     */
    private int retryCount = 0;
    //检测订单是否要查询
    private boolean canQuery;
    /**
     * Becomes true on the first non-null Pile event of any type and is never reset. Once true, it
     * turns off the start timeout in realTimeRun.
     */
    private boolean hasReceiveDeviceMessage;
    /**
     * Poll cycles since the loop began or since the last retry. Each cycle sleeps 2 seconds, so 15
     * cycles take about 30 seconds plus request time.
     */
    private int queryCount = 0;
    /**
     * Last order data from reqOrderInfo. It stays null until that request succeeds, and the
     * timeout treats null as a reason to end the order instead of retrying.
     */
    private OrderInfo.DataDTO orderInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charging;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        canQuery = true;
        // Registers with EventBus so both chargeRec handlers receive events; onDestroy unregisters
        // so a closed screen is no longer called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A run that is already in its sleep sees this false when it wakes and does not queue
        // another run.
        canQuery = false;
        ThreadPoolManager.getInstance().remove(realTimeRun);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {

        // Without the extra the order id is 0, and every request below is then sent for order 0.
        orderId = getIntent().getIntExtra("order", 0);
        charged_tv = findViewById(R.id.charged_tv);
        login_btn = findViewById(R.id.login_btn);
        title4.setText("联系电话：" + MmkvUtil.getString(MmkvUtil.ServiceTel, ""));
        setOnClickListener(login_btn);
        // This wait dialog is dismissed in chargeRec once a message shows the device charging.
        WaitDialog.show("正在获取设备状态，请稍等").setOnBackPressedListener(dialog -> true);
    }


    @Override
    protected void initData() {
        // Starts the poll loop once; after that, each run queues the next one itself.
        ThreadPoolManager.getInstance().execute(realTimeRun);
    }

    /**
     * Each run sends one realtime-data request, sleeps 2 seconds on its pool thread, and then,
     * while canQuery holds, counts the cycle and queues itself again. If no device message has
     * arrived by the fifteenth cycle, it has two paths. If fewer than 4 retries were made and the
     * order status is 3, it resets the count and asks the server to start again. Otherwise it ends
     * the order and shows a failure dialog whose button sends the stop request.
     */
    private Runnable realTimeRun = new Runnable() {
        @Override
        public void run() {
            orderRealtimeData();
            try {
                Thread.sleep(2000);
                DebugLogUtil.getInstance().Verbose("是否轮询" + canQuery);
                if (canQuery) {
                    queryCount++;
                    // The next run is queued before the timeout check, so polling goes on while
                    // canQuery stays true, even after the failure branch returns.
                    ThreadPoolManager.getInstance().execute(realTimeRun);
                    if (!hasReceiveDeviceMessage) {
                        // Example: with no device message and status 3, the first retry comes at
                        // cycle 15, about 30 seconds. Retries 1 to 4 each restart the count, so
                        // the failure branch comes after 75 cycles, about 150 seconds.
                        if (queryCount == 15) {
                            if (retryCount < 4 && orderInfo != null && orderInfo.getStatus() == 3) {
                                queryCount = 0;
                                retryCount++;
                                reqStartRecharge();
                            } else {
                                reqEndOrder();
                                MessageDialog d = new MessageDialog(getString(R.string.app_name), "启动充电失败请重试", "我知道了", "", "").setCancelable(false).setOkButtonClickListener((dialog, v) -> {
                                    reqStop();
                                    return false;
                                });
                                d.setButtonOrientation(LinearLayout.HORIZONTAL);
                                d.show();
                                return;
                            }
                        }
                    }

                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    };


    /**
     * 充电数据回调
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chargeRec(Pile pile) {
        // sonType 1 carries commands whose code changes state, and sonType 2 carries live
        // readings. Any other sonType only sets hasReceiveDeviceMessage.
        if (pile != null) {
            hasReceiveDeviceMessage = true;
            if (pile.getData().getSonType() == 1) {
                // isCharging here still holds its value from before this message, so the first
                // code 3 does not reach this dismiss.
                if (isCharging) {
                    //正在充电
                    WaitDialog.dismiss();
                }
                int code = pile.getData().getCode();
                DebugLogUtil.getInstance().Verbose(code + ",code  长链接");

                //判断命令
                if (code == 3) {
                    isCharging = true;
                    TipDialog.show("充电已开始", WaitDialog.TYPE.SUCCESS);
                    login_btn.setText("停止充电");
                } else if (code == 4) {
                    // Code 4 stops polling. After OK, is_pay 1 goes to chargeEnd; any other value
                    // opens ChargeMainActivity without finishing this screen.
                    canQuery = false;
                    MessageDialog d = new MessageDialog(getString(R.string.app_name), "充电已完成", "好的", "", "").setOkButtonClickListener((dialog, v) -> {
                        if (pile.getData().getIs_pay() == 1) {
                            chargeEnd();
                        }else {
                            startActivity(ChargeMainActivity.class);
                        }
                        return false;
                    }).setCancelable(false);
                    d.setButtonOrientation(LinearLayout.HORIZONTAL);
                    d.show();

                } else if (code == 20) {
                    // Code 20 means the start failed. Polling stops, and OK opens NoChargeActivity
                    // with the device's fail type and the order id, then finishes this screen.
                    canQuery = false;
                    MessageDialog d = new MessageDialog(getString(R.string.app_name), "启动充电失败", "好的", "", "").setOkButtonClickListener((dialog, v) -> {
                        isCharging = false;
                        NoChargeActivity.show(this, pile.getData().getStart_fail_type(),orderId);
                        finish();
                        return false;
                    });
                    d.setButtonOrientation(LinearLayout.HORIZONTAL);
                    d.show();
                }
            } else if (pile.getData().getSonType() == 2) {
                //充电上传中
                //需要更新 充电电量 充电金额
                login_btn.setText("停止充电");

                // Set before the check below, so every realtime upload dismisses the wait dialog.
                isCharging = true;
                Pile.DataDTO.InfoDTO info = pile.getData().getInfo();
                // tv_charge_time receives the charging current, and total_electricity_tv receives
                // the voltage.
                tv_charge_time.setText(info.getChargingCurrent() + "");
                charged_tv.setText(info.getChargedCapacity() + "");
                total_electricity_tv.setText(info.getChargingVoltage());
                time_remain_tv.setText("剩余" + info.getSurplusTime() + "分钟");
                bill_tv.setText(info.getElectricityFees() + "");
                tv_service_fee.setText(info.getServiceCharge() + "");
                tv_soc.setText(info.getSoc() + "");
                if (isCharging) {
                    //正在充电
                    WaitDialog.dismiss();
                }
            }
        } else {
            DebugLogUtil.getInstance().Error((pile == null ? true : false) + " 长链接");
        }
    }

    /**
     * 充电异常回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chargeRec(PileError pile) {

    }

    @SuppressLint("SetTextI18n")
    private void chargeEnd() {
        PopTip.show("设备已停止充电");
        isCharging = false;
        ARouter.getInstance().build("/user/pay").withInt("id",orderId).withInt("type",1).navigation();
        finish();
    }

    /**
     * 开始连接
     */
    private void reqSocket() {
        // Each call binds PileInter with a new PileConnect; BIND_AUTO_CREATE starts the service if
        // it is not already running.
        PileConnect myPile = new PileConnect();
        Intent intent = new Intent(this.getActivity(), PileInter.class);
        bindService(intent, myPile, BIND_AUTO_CREATE);
    }


    /**
     * 启动充电 *必须
     */
    private void reqStartRecharge() {
        // When the MMKV flag is false, no start request is sent; the service is bound again and
        // the user is asked to try later.
        if (!MmkvUtil.getBool("WebSocketConnecting")) {
            //没连接上需要二次连接，检查一遍
            reqSocket();
            TipDialog.show("服务器开了个小差，请默念3秒后再点击开始充电~", WaitDialog.TYPE.WARNING);
            return;
        }
        // Only a missing body is checked here; the screen changes state through chargeRec, not
        // through this response.
        RetrofitUtil.addUrlApi(FlowApi.class).startCharge(orderId)
                .enqueue(new Callback<StartCharge>() {
                    @Override
                    public void onResponse(Call<StartCharge> call, Response<StartCharge> response) {
                        hideDialog(); // 隐藏(取消)对话框
                        StartCharge result = response.body();
                        if (result == null) {
                            return;
                        }
                    }


                    @Override
                    public void onFailure(Call<StartCharge> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * 更新充电数据 *2s
     */
    private void orderRealtimeData() {
        DebugLogUtil.getInstance().Verbose("申请刷新，长链接是否连接中 " + MmkvUtil.getBool("WebSocketConnecting"));

        // The response code is read but not acted on. While the server is unreachable, the
        // request-failed tip appears once per poll cycle.
        RetrofitUtil.addUrlApi(FlowApi.class).orderRealtimeData(orderId+"")
                .enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        hideDialog(); // 隐藏(取消)对话框

                        ReqErr result = response.body();
                        if (result == null) {
                            return;
                        }
                        result.getCode();
                    }

                    @Override
                    public void onFailure(Call<ReqErr> call, Throwable t) {
                        DebugLogUtil.getInstance().Error(t.getLocalizedMessage());
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * 订单数据
     */
    private void reqOrderInfo() {
        // On code 1, stores the order for the timeout check and fills in the amount and realtime
        // fields; any other code shows the server message. A missing body or a network failure
        // leaves orderInfo as it was.
        RetrofitUtil.addUrlApi(FlowApi.class).orderInfo(orderId)
                .enqueue(new Callback<OrderInfo>() {
                    @Override
                    public void onResponse(Call<OrderInfo> call, Response<OrderInfo> response) {
                        hideDialog(); // 隐藏(取消)对话框
                        OrderInfo result = response.body();
                        if (result == null) {
                            return;
                        }
                        if (result.getCode() == 1) {
                            orderInfo = result.getData();
                            charged_tv.setText(orderInfo.getElectricityAmount());
                            OrderInfo.DataDTO.RealtimedataDTO info = orderInfo.getRealtimedata();
                            time_remain_tv.setText("剩余" + info.getSurplusTime() + "分钟");
                            tv_charge_time.setText(info.getChargingCurrent() + "");
                            bill_tv.setText(info.getElectricityFees() + "");
                            tv_service_fee.setText(info.getServiceCharge() + "");
                        } else {
                            PopTip.show(result.getMsg());
                        }


                    }

                    @Override
                    public void onFailure(Call<OrderInfo> call, Throwable t) {
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so orderInfo and the shown fields are refreshed whenever the user
        // comes back to this screen.
        reqDevState();
        reqOrderInfo();
    }

    /**
     * 查询充电状态
     */
    private void reqDevState() {
        // Sends the same realtime-data request as the poll loop, but made on resume; unlike the
        // loop, it shows no tip on failure.
        RetrofitUtil.addUrlApi(FlowApi.class).orderRealtimeData("" + orderId)
                .enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        hideDialog(); // 隐藏(取消)对话框

                        ReqErr result = response.body();
                        if (result == null) {
                            return;
                        }
                        result.getCode();

                    }

                    @Override
                    public void onFailure(Call<ReqErr> call, Throwable t) {
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_btn) {
            // Stopping is offered only while isCharging is true; before the device reports a
            // charge, a tap only shows a tip.
            if (isCharging) {
                MessageDialog d = new MessageDialog(getString(R.string.app_name), "确认停止充电吗", "是的", "我想继续充电", "").setOkButtonClickListener((dialog, v) -> {
                    reqStop();
                    return false;
                });
                d.setButtonOrientation(LinearLayout.HORIZONTAL);
                d.show();

            } else {
                PopTip.show("暂时无法操作");
            }
        }
    }

    /**
     * 停止充电
     */
    private void reqStop() {
        if (!MmkvUtil.getBool("WebSocketConnecting")) {
            //没连接上需要二次连接，检查一遍
            reqSocket();
            TipDialog.show("服务器开了个小差，请默念3秒后再点击结束充电~", WaitDialog.TYPE.WARNING);
            return;
        }

        // Cleared before the response arrives, so the button stops offering a stop even if this
        // request fails.
        isCharging = false;
        RetrofitUtil.addUrlApi(FlowApi.class).endCharge(orderId)
                .enqueue(new Callback<StartCharge>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(Call<StartCharge> call, Response<StartCharge> response) {
                        hideDialog(); // 隐藏(取消)对话框
                        StartCharge model = response.body();
                        if (model == null) {
                            return;
                        }

                        // Code 1 only means the server accepted the stop; the screen leaves
                        // through the code 4 message in chargeRec.
                        if (model.getCode() == 1) {
                            WaitDialog.show("已通知设备，请等待设备停止").setOnBackPressedListener(dialog -> false);
                        } else {
                            PopTip.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<StartCharge> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                        hideDialog();
                    }
                });
    }


    /**
     * Used when the start times out. With Is_pay 1 it opens PaymentActivity with 1, 0 and keeps
     * this screen open. Otherwise it returns to ChargeMainActivity and finishes. The server
     * message is shown whatever the code is.
     */
    private void reqEndOrder() {
        DebugLogUtil.getInstance().Verbose("订单" + orderId);
        RetrofitUtil.addUrlApi(FlowApi.class).endOrder("" + orderId)
                .enqueue(new Callback<EndorderM>() {
                    @Override
                    public void onResponse(Call<EndorderM> call, Response<EndorderM> response) {
                        hideDialog(); // 隐藏(取消)对话框
                        EndorderM result = response.body();
                        if (result == null) {
                            return;
                        }
                        // A code other than 1 leaves this screen where it is and only shows the
                        // message.
                        if (result.getCode() == 1) {
                            if (result.getData().getIsPay() == 1) {
                                //跳转
                                PaymentActivity.show(ChargingActivity.this, orderId, 1,0);
                            } else {

                                startActivity(ChargeMainActivity.class);
                                finish();
                            }
                        }
                        PopTip.show(result.getMsg());
                    }

                    @Override
                    public void onFailure(Call<EndorderM> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

}
