/*
 * Lets the user top up the account balance. reqMealList loads the current balance and a grid of
 * recharge packages; tapping a package fills and locks the amount field and records its id, and
 * the radio group picks WeChat (1) or Alipay (2). The button calls wpayUniform, which creates an
 * order from the amount, the stored phone and the package id, then keeps its data in info. By
 * pay_type that goes to reqPay, which hands signed fields to the WeChat SDK, or to reqAliPay,
 * which runs Alipay's PayTask on a worker thread and reports back through mHandler.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.http.resp.AliPay;
import com.jh.charing.http.resp.MealResp;
import com.jh.charing.http.resp.PayResp;
import com.jh.charing.http.resp.WeUniform;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.adapter.ChargeValueAdapter;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalChargeActivity extends AppActivity implements BaseAdapter.OnItemClickListener {

    private NestedRadioGroup radio2;
    private WrapRecyclerView recy_money;
    private ChargeValueAdapter chargeValueAdapter;

    private TextView balance_tv;
    private Button login_btn;
    private EditText num_et;
    /**
     * Balance text. It starts as the "money" intent extra and is replaced by the balance in the
     * package answer.
     */
    private String money;

    /**
     * 0 until a radio is checked. With 0, wpayUniform still creates the order but starts neither
     * payment.
     */
    private int pay_type = 0;
    private List<MealResp.DataBean.PackagesBean> allData;
    /**
     * Amount sent with the order, set from a tapped package or parsed from num_et.
     */
    private int amount;
    /**
     * Id of the last tapped package. It stays 0, and is sent as "0", when the user only types an
     * amount.
     */
    private int pkgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bal_charge;
    }

    @Override
    protected void initView() {

        money = getIntent().getStringExtra("money");

        login_btn = findViewById(R.id.login_btn);
        balance_tv = findViewById(R.id.balance_tv);
        recy_money = findViewById(R.id.recy_money);
        num_et = findViewById(R.id.num_et);

        // Packages are laid out three per row.
        recy_money.setLayoutManager(new GridLayoutManager(this, 3));
        chargeValueAdapter = new ChargeValueAdapter(this);
        chargeValueAdapter.setOnItemClickListener(this);
        recy_money.setAdapter(chargeValueAdapter);

        radio2 = findViewById(R.id.radio2);
        radio2.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestedRadioGroup group, @IdRes int checkedId) {
                // Only these two ids change pay_type; any other checked id leaves it as it was.
                if (checkedId == R.id.radio_we) {
                    pay_type = 1;
                } else if (checkedId == R.id.radio_ali) {
                    pay_type = 2;
                }
            }
        });
        reqMealList();
        setOnClickListener(login_btn);
    }

    @Override
    protected void initData() {

    }

    private void officialAlipay() {
    }

    @Override
    public void onClick(View view) {
        if (view == login_btn) {
            wpayUniform();
        }
    }

    /**
     * Tag set as msg.what on each Alipay result message.
     */
    private int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Alipay's result map, read by its keys. Only status "9000" skips the error tip, which
            // shows the memo.
            Map<String, String> result = (Map<String, String>) msg.obj;
            String resultStatus = result.get("resultStatus");

            // Comparing from the literal side means a missing status cannot throw here. The status
            // is logged either way.
            if (!"9000".equals(resultStatus)) {
                TipDialog.show(result.get("memo"), WaitDialog.TYPE.ERROR);
            }
            DebugLogUtil.getInstance().Debug("" + resultStatus);
        }
    };

    /**
     * Order created by wpayUniform. Both payment calls read its id, so they depend on it being set
     * first.
     */
    private PayResp.DataBean info;

    private void reqAliPay() {
        // The order id from info goes as text, with pay_type as the third argument; the other
        // arguments are fixed.
        RetrofitUtil.addUrlApi(OrderApi.class).payAli(2, 1, pay_type, 0, info.getId() + "", 0)
                .enqueue(new Callback<AliPay>() {
                    @Override
                    public void onResponse(Call<AliPay> call, Response<AliPay> response) {
                        AliPay bean = response.body();
                        if (bean != null) {
                            // Code 0 shows the server message as an error and starts no payment.
                            // Any other code is taken as success, and its data is the order string
                            // for Alipay.
                            if (bean.getCode() == 0) {
                                TipDialog.show(response.body().getMsg(), WaitDialog.TYPE.ERROR);
                                return;
                            }
                            String data = response.body().getData();
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // The true argument asks the SDK to show its loading view, and the
                            // result map goes back through mHandler.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(data, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);

                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                        // The dialog is hidden as soon as the thread starts, without waiting for
                        // the payment result.
                        hideDialog();
                    }

                    @Override
                    public void onFailure(Call<AliPay> call, Throwable t) {
                        hideDialog();
                        PopTip.show(getResources().getString(R.string.request_fail));
                    }
                });
    }


    private void reqMealList() {
        showDialog();
        RetrofitUtil.addUrlApi(BusinessApi.class).rechargeinfo()
                .enqueue(new Callback<MealResp>() {
                    @Override
                    public void onResponse(Call<MealResp> call, Response<MealResp> response) {
                        hideDialog();
                        MealResp bean = response.body();
                        if (bean == null) return;
                        // The balance is updated before the code check, so it shows even when code
                        // is not 1, if the answer carries data.
                        if (bean.getData() != null) {
                            money = bean.getData().getMoney();
                            balance_tv.setText(money);
                        }
                        if (bean.getCode() == 1) {
                            // Page 1 replaces the package list and other pages append to it. Items
                            // carry the select flag that onItemClick sets.
                            List<MealResp.DataBean.PackagesBean> packages = bean.getData().getPackages();
                            if (currPage == 1) {
                                allData = packages;
                            } else {
                                allData.addAll(packages);
                            }
                            chargeValueAdapter.setData(allData);
                        } else {
                            PopTip.show(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<MealResp> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                    }
                });
    }

    private void wpayUniform() {
        // The amount is read from the field, so a typed amount is used as well as one set by a
        // tapped package. An empty field stops here with a warning.
        String money = num_et.getText().toString();
        if (money.equals("")) {
            TipDialog.show("请选择充值金额", WaitDialog.TYPE.WARNING);
            return;
        }
        showDialog();
        amount = Integer.valueOf(money);
        // The phone saved in MMKV under "phone" goes with the order, or an empty string when none
        // is stored.
        String phone = MmkvUtil.getString("phone", "");
        RetrofitUtil.addUrlApi(OrderApi.class).wpayUniform(amount + "", phone, pkgId + "")
                .enqueue(new Callback<PayResp>() {
                    @Override
                    public void onResponse(Call<PayResp> call, Response<PayResp> response) {
                        // With no body or no data, nothing happens beyond closing the dialog. With
                        // data, pay_type picks the channel.
                        if (response != null && response.body() != null) {
                            info = response.body().getData();
                            if (info != null) {
                                if (pay_type == 1) {
                                    reqPay();
                                } else if (pay_type == 2) {
                                    reqAliPay();
                                }
                            }
                        }
                        hideDialog();
                    }

                    @Override
                    public void onFailure(Call<PayResp> call, Throwable t) {
                        hideDialog();
                        PopTip.show(getResources().getString(R.string.request_fail));
                    }
                });
    }

    private void reqPay() {
        // Only info's id varies between calls; the remaining arguments are fixed.
        RetrofitUtil.addUrlApi(OrderApi.class).wePay(2, 1, 1, 0, info.getId(), 0)
                .enqueue(new Callback<WeUniform>() {
                    @Override
                    public void onResponse(Call<WeUniform> call, Response<WeUniform> response) {
                        // Three checks run in turn (no body, no data, no appid). Each shows a tip,
                        // closes the dialog and stops before the WeChat SDK is touched.
                        if (response == null || response.body() == null) {
                            PopTip.show("微信支付暂时不可用，请过几天再试~");
                            hideDialog();
                            return;
                        }
                        WeUniform.DataBean bean = response.body().getData();
                        if (bean == null) {
                            PopTip.show("微信支付未返回");
                            hideDialog();
                            return;
                        }
                        String appid = bean.getAppid();
                        if (appid == null) {
                            PopTip.show("微信支付返回空参数");
                            hideDialog();
                            return;
                        }
                        // The API is created and registered with the appid from the answer before
                        // sendReq, so the WeChat app sees which app id the request comes from.
                        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), bean.getAppid());
                        api.registerApp(bean.getAppid());
                        PayReq req = new PayReq();
                        req.appId = bean.getAppid();
                        req.partnerId = bean.getPartnerid();
                        req.prepayId = bean.getPrepayid();
                        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app
                        // payments. timeStamp is a String field, hence the concatenation.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = bean.getNoncestr();
                        req.timeStamp = bean.getTimestamp() + "";
                        req.sign = bean.getSign();
                        // sendReq only hands the request to the WeChat app; nothing in this class
                        // reads the payment result.
                        api.sendReq(req);

                        hideDialog();
                    }

                    @Override
                    public void onFailure(Call<WeUniform> call, Throwable t) {
                        hideDialog();
                        PopTip.show(getResources().getString(R.string.request_fail));
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The tapped package's pay amount fills num_et, which is made unfocusable so it can no
        // longer be edited, and its id becomes pkgId.
        amount = allData.get(position).getPay_amount();
        num_et.setText(amount + "");
        num_et.setFocusable(false);
        num_et.setFocusableInTouchMode(false);
        pkgId = allData.get(position).getId();
        // Every item's flag is reset so only the tapped package shows as selected. For example,
        // tapping position 1 of three marks item 1 and clears items 0 and 2, then the adapter
        // redraws.
        int itemCount = chargeValueAdapter.getItemCount();
        List<MealResp.DataBean.PackagesBean> data = chargeValueAdapter.getData();
        for (int i = 0; i < itemCount; i++) {
            if (i == position) {
                data.get(i).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
        chargeValueAdapter.setData(data);
        chargeValueAdapter.notifyDataSetChanged();
    }
}
