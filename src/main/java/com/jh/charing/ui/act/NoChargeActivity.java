/*
 * Guides a user from a scanned charging gun to a running charge session. The integer status field
 * decides both the button label and what onClick does. It is first set from intent extras in
 * initView, and reqDevStatus replaces it with the device-check reply, which initData's labels also
 * depend on. Creating an order stores orderId and then calls reqStartRecharge. On success that
 * opens the charging screen and finishes this one, and a Lock event with state 2 starts the same
 * request. The EventBus registration made in onCreate is removed in onDestroy, so lockRec only
 * receives events while this screen exists.
 */
package com.jh.charing.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.manager.ActivityManager;
import com.hjq.demo.manager.ThreadPoolManager;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.demo.ui.activity.MyZxingActivity;
import com.hjq.demo.ui.dialog.MessageDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.FlowApi;
import com.jh.charing.http.resp.EndorderM;
import com.jh.charing.http.resp.OrderAddResp;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.StartCharge;
import com.jh.charing.http.resp.StartParking;
import com.jh.charing.http.resp.UserTestResp;
import com.jh.charing.service.Lock;
import com.jh.charing.user_assets.ui.act.money.BalanceActivity;
import com.king.zxing.CameraScan;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 未接车引导界面
 * 充电枪状态
 */
@Route(path = "/main/charge/charge")
public class NoChargeActivity extends AppActivity {
    /**
     * Gun id sent to startParking and orderAdd; 0 when no gun_id extra was passed, and replaced
     * from the device-check reply only for states 1 and 3.
     */
    private int gunId;
    private Button login_btn;
    /**
     * Order id kept as decimal text; reqOrderCreate overwrites it with a new order, and
     * reqStartRecharge, reqEndOrder and orderRealtimeData all send whatever it holds at the time.
     */
    private String orderId;
    /**
     * Start-failure code from the "code" extra; only values above 0 open a dialog in initData,
     * where 2 means the gun is not plugged in and any other positive value is a generic failure.
     */
    private int errorCode = -1;
    /**
     * Decides the click action: 1 parks, 3 confirms and creates an order, 4 resumes charging
     * orderId, and every other value, including 2 and 5, starts a new scan.
     */
    private int status;
    @BindView(R.id.title4)
    TextView title4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for lockRec to receive Lock events; the matching unregister in onDestroy stops
        // delivery to a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_charge;
    }

    @Override
    protected void initView() {
        gunId = getIntent().getIntExtra("gun_id", 0);
        // Kept as a String built from an int, so later Integer.valueOf/parseInt calls always
        // parse; scan results pass it as "id", and with neither extra it is "0".
        orderId = getIntent().getIntExtra("order", getIntent().getIntExtra("id", 0)) + "";
        // Any value of 0 or below, including the default, shows no error dialog.
        errorCode = getInt("code", -1);
        login_btn = findViewById(R.id.login_btn);

        setOnClickListener(login_btn);

        // Order 0 means there is no order yet, so status stays 0 and a tap scans; any other order
        // resumes it, e.g. show(activity, 2, 57) gives orderId "57" and status 4.
        if (Integer.valueOf(orderId) == 0) {
            login_btn.setText("扫码充电");
        } else {
            status = 4;
            login_btn.setText("继续充电");
        }
        // A scan result's state, when the caller passes one, decides instead.
        status = getIntent().getIntExtra("status", status);

        // With no stored number the label shows the prefix alone.
        title4.setText("联系电话：" + MmkvUtil.getString(MmkvUtil.ServiceTel, ""));
    }

    @Override
    protected void initData() {
        // Only states 1, 2, 3 and 5 get a label here; every other state keeps the text initView
        // chose.
        switch (status) {
            case 1:
                login_btn.setText("立即停车");
                break;
            case 2:
                login_btn.setText("停车中");
                break;
            case 3:
                login_btn.setText("开始充电");
                break;
            case 5:
                login_btn.setText("充电中");
                // Submits realTimeRun once, so the realtime query runs a single time when the
                // screen opens in state 5.
                ThreadPoolManager.getInstance().execute(realTimeRun);
                break;
        }

        if (errorCode > 0) {
            // The first alert only acknowledges. Its OK button opens a second choice: continue,
            // which sets status 4 so the next tap calls reqStartRecharge, or change gun, which
            // ends the current order through reqEndOrder.
            if (errorCode == 2) {
                PopTip.show("充电枪未插");
                com.kongzue.dialogx.dialogs.MessageDialog.show(NoChargeActivity.this.getString(R.string.app_name), "充电枪未连接，请插抢并确定充电枪查好后重新点击开始充电，如果已插枪请更换其他充电枪重试", "确定")
                        .setOkButton(new OnDialogButtonClickListener<com.kongzue.dialogx.dialogs.MessageDialog>() {
                            @Override
                            public boolean onClick(com.kongzue.dialogx.dialogs.MessageDialog baseDialog, View v) {
                                new com.kongzue.dialogx.dialogs.MessageDialog(NoChargeActivity.this.getString(R.string.app_name), "如枪已插好请点击继续充电，也可以选择换枪充电(如有地锁请先将车辆驶出停车位后在点击换枪充电)", "继续充电", "换枪", "")
                                        .setOkButtonClickListener(new OnDialogButtonClickListener<com.kongzue.dialogx.dialogs.MessageDialog>() {
                                            @Override
                                            public boolean onClick(com.kongzue.dialogx.dialogs.MessageDialog baseDialog, View v) {
                                                status = 4;
                                                login_btn.setText("继续充电");
                                                // Returning false lets DialogX close the dialog
                                                // after the click.
                                                return false;
                                            }
                                        })
                                        .setCancelButtonClickListener(new OnDialogButtonClickListener<com.kongzue.dialogx.dialogs.MessageDialog>() {
                                            @Override
                                            public boolean onClick(com.kongzue.dialogx.dialogs.MessageDialog baseDialog, View v) {
                                                reqEndOrder();
                                                return false;
                                            }
                                        })
                                        .setButtonOrientation(LinearLayout.HORIZONTAL)
                                        .show();
                                return false;
                            }

                        });
            } else {
                // Any other positive code is a generic start failure, and acknowledging it hands
                // ChargeMainActivity.class to ActivityManager.finishAllActivities.
                com.kongzue.dialogx.dialogs.MessageDialog.show(NoChargeActivity.this.getString(R.string.app_name), "启动充电失败", "确定")
                        .setOkButton(new OnDialogButtonClickListener<com.kongzue.dialogx.dialogs.MessageDialog>() {
                            @Override
                            public boolean onClick(com.kongzue.dialogx.dialogs.MessageDialog baseDialog, View v) {
                                ActivityManager.getInstance().finishAllActivities(ChargeMainActivity.class);
                                return false;
                            }
                        });
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //解析二维码
        if (resultCode == RESULT_OK && data != null) {
            // Only request code 1, the scanner launched by scan, is handled; a cancelled scan
            // leaves status and gunId unchanged.
            if (requestCode == 1) {
                String result = CameraScan.parseScanResult(data);
                DebugLogUtil.getInstance().Debug("二维码解码结果:" + result);
                reqDevStatus(result);
            }
        }
    }


    /**
     * Runs on a ThreadPoolManager thread: it enqueues one realtime request, whose callback
     * Retrofit delivers on Android's main thread, then keeps that pool thread asleep for two
     * seconds.
     */
    private Runnable realTimeRun = new Runnable() {
        @Override
        public void run() {
            orderRealtimeData();
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    public void onClick(View view) {
        // Reads status at tap time, so a device check that lands between two taps changes what the
        // second tap does.
        if (view.getId() == R.id.login_btn) {
            switch (status) {
                case 1:
                    //立即停车
                    reqStartPark();
                    break;
                // The order is created only after the user confirms; the negative button has no
                // listener and just closes the dialog.
                case 3:
                    //开始充电
                    new com.kongzue.dialogx.dialogs.MessageDialog(NoChargeActivity.this.getString(R.string.app_name), "确认开始充电吗", "是的", "先不充了", "")
                            .setOkButtonClickListener(new OnDialogButtonClickListener<com.kongzue.dialogx.dialogs.MessageDialog>() {
                                @Override
                                public boolean onClick(com.kongzue.dialogx.dialogs.MessageDialog dialog, View v) {
                                    reqOrderCreate();
                                    return false;
                                }
                            }).setButtonOrientation(LinearLayout.HORIZONTAL).show();
                    break;

                case 4:
                    //继续充电
                    reqStartRecharge();
                    break;

                default:
                    //扫描二维码
                    scan();
                    break;
            }
        }
    }

    private void scan() {
        // Scanning starts only once camera permission is granted; request code 1 ties the scan
        // result back to onActivityResult.
        XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        //扫描二维码
                        Intent intent = new Intent(NoChargeActivity.this.getActivity(), MyZxingActivity.class);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
    }

    /**
     * 停车
     */
    private void reqStartPark() {
        // Shows the server message whatever the reply code; status and the button label are left
        // as they were.
        RetrofitUtil.addUrlApi(FlowApi.class).startParking(gunId).enqueue(new Callback<StartParking>() {
            @Override
            public void onResponse(Call<StartParking> call, Response<StartParking> response) {
                hideDialog();
                StartParking mm = response.body();
                // Retrofit gives a null body for non-2xx replies, so those end here without any
                // message after the dialog is hidden.
                if (mm == null) {
                    return;
                }

                if (mm.getCode() == 1) {
                    mm.getData().getState();
                }
                PopTip.show(mm.getMsg());

            }

            @Override
            public void onFailure(Call<StartParking> call, Throwable t) {
                // Network or parsing failures show a generic message and are reported to Bugly as
                // a caught exception that carries only the message text.
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * 确认状态
     */
    private void reqDevStatus(String deviceCode) {
        // URL-style codes keep only the text after "device_code" plus one separator character: 11
        // + 1 = 12, so "...?device_code=A1" gives "A1". If "device_code" is absent, the code is
        // sent as scanned.
        if (deviceCode.contains("http") && deviceCode.contains("device_code")) {
            deviceCode = deviceCode.substring(deviceCode.indexOf("device_code") + 12);
        }
        // Status is replaced only by a code 1 reply; code 0 shows the server message, and any
        // other code changes nothing.
        RetrofitUtil.addUrlApi(FlowApi.class).userTest(deviceCode).enqueue(new Callback<UserTestResp>() {
            @Override
            public void onResponse(Call<UserTestResp> call, Response<UserTestResp> response) {
                hideDialog();
                UserTestResp mm = response.body();
                if (mm == null) {
                    return;
                }

                if (mm.getCode() == 1) {
                    // Assigned before the switch, so warning states also change the next tap.
                    // States 0, 2, 5, 6, 7, 201, 202 and unlisted values make it scan again.
                    status = mm.getData().getState();
                    switch (status) {
                        default:
                            PopTip.show(mm.getMsg());
                            break;

                        case 0:
                        case 2:
                        case 5:
                        case 7:
                            TipDialog.show(mm.getMsg(), WaitDialog.TYPE.WARNING);
                            break;
                        // The label is left unchanged here, so the tip prompts the user to tap;
                        // the gun id is kept for startParking.
                        case 1:
                            PopTip.show("请点击立即停车");
                            gunId = mm.getData().getGun_id();
                            break;
                        // Nothing is shown; the next tap resumes charging of whatever order
                        // orderId already holds.
                        case 4:
                            break;
                        case 6:
                            // Both the unpaid-order and low-balance dialogs open BalanceActivity
                            // on confirm; status stays 6 or 201, so a later tap scans again.
                            new MessageDialog.Builder(getActivity())
                                    .setTitle(R.string.app_name)
                                    .setMessage("有未支付订单，去支付")
                                    .setConfirm(getString(R.string.common_confirm))
                                    .setCancel(getString(R.string.common_cancel))
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            startActivity(BalanceActivity.class);
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {

                                        }
                                    })
                                    .show();
                            break;
                        case 201://余额不足
                            new MessageDialog.Builder(getActivity())
                                    .setTitle(R.string.app_name)
                                    .setMessage("余额不足，请充值")
                                    .setConfirm(getString(R.string.common_confirm))
                                    .setCancel(getString(R.string.common_cancel))
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(BaseDialog dialog) {
                                            startActivity(BalanceActivity.class);
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {

                                        }
                                    })
                                    .show();
                            break;
                        case 202:
                            TipDialog.show(mm.getMsg(), WaitDialog.TYPE.WARNING);
                            break;

                        // Stores the gun for orderAdd and relabels the button, so the next tap
                        // asks for confirmation and then creates an order.
                        case 3:
                            TipDialog.show("请点击开始充电", WaitDialog.TYPE.SUCCESS);
                            login_btn.setText("开始充电");
                            gunId = mm.getData().getGun_id();
                            break;
                    }
                } else if (mm.getCode() == 0) {
                    TipDialog.show(mm.getMsg(), WaitDialog.TYPE.WARNING);
                }
            }

            @Override
            public void onFailure(Call<UserTestResp> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * 实时数据
     */
    private void orderRealtimeData() {
        // Sends the current orderId and shows the server message for any reply code.
        RetrofitUtil.addUrlApi(FlowApi.class).orderRealtimeData(orderId).enqueue(new Callback<ReqErr>() {
            @Override
            public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                hideDialog();
                ReqErr mm = response.body();
                if (mm == null) {
                    return;
                }
                mm.getCode();
                PopTip.show(mm.getMsg());
            }

            @Override
            public void onFailure(Call<ReqErr> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }


    /**
     * Reached from the change-gun choice. A code 1 reply returns to ChargeMainActivity and
     * finishes this screen. Any other code leaves the user here with no message.
     */
    private void reqEndOrder() {
        RetrofitUtil.addUrlApi(FlowApi.class).endOrder(orderId).enqueue(new Callback<EndorderM>() {
            @Override
            public void onResponse(Call<EndorderM> call, Response<EndorderM> response) {
                hideDialog();
                EndorderM mm = response.body();
                if (mm == null) {
                    return;
                }
                if (mm.getCode() == 1) {
                    startActivity(ChargeMainActivity.class);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<EndorderM> call, Throwable t) {
                DebugLogUtil.getInstance().Error(t.getLocalizedMessage());
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * 按 orderId 启动充电
     */
    private void reqStartRecharge() {
        // On code 1 the charging screen is opened with the same order id and this screen finishes;
        // other codes return without a message.
        RetrofitUtil.addUrlApi(FlowApi.class).startCharge(Integer.valueOf(orderId)).enqueue(new Callback<StartCharge>() {
            @Override
            public void onResponse(Call<StartCharge> call, Response<StartCharge> response) {
                hideDialog();
                StartCharge simpleResp = response.body();
                if (simpleResp == null) {
                    return;
                }
                if (simpleResp.getCode() == 1) {
                    ARouter.getInstance().build("/main/charging").withInt("order", Integer.parseInt(orderId)).navigation();
                    finish();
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
     * 请求订单号
     */
    private void reqOrderCreate() {
        // Only state 3 inside a code 1 reply carries a usable order. Its id replaces orderId
        // before reqStartRecharge reads it, e.g. order_id 57 gives "57" and startCharge(57). Other
        // states show a warning and other codes a tip.
        RetrofitUtil.addUrlApi(FlowApi.class).orderAdd(gunId).enqueue(new Callback<OrderAddResp>() {
            @Override
            public void onResponse(Call<OrderAddResp> call, Response<OrderAddResp> response) {
                hideDialog();
                OrderAddResp mm = response.body();
                if (mm == null) {
                    return;
                }
                if (mm.getCode() == 1) {
                    if (mm.getData().getState() == 3) {
                        orderId = mm.getData().getOrder_id() + "";
                        reqStartRecharge();
                    } else {
                        TipDialog.show(mm.getMsg(), WaitDialog.TYPE.WARNING);
                    }
                } else {
                    PopTip.show(mm.getMsg());
                }


            }

            @Override
            public void onFailure(Call<OrderAddResp> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Passes only "code" and "order". gunId therefore starts at 0 here until a scan returns state
     * 1 or 3.
     */
    static void show(Activity activity, int code, int order) {
        Intent intent = new Intent(activity, NoChargeActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("order", order);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can start the request directly; the event is not matched
     * against this order or gun, and only its state decides.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lockRec(Lock e) {
        if (e.getData().getState() == 2) {
            //锁状态为 2 时直接启动充电
            reqStartRecharge();
        }
    }
}
