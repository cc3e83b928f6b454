/*
 * Runs a checkout screen for three flows chosen by the "type" extra: 1 pays an order by id, 3
 * first buys a coupon and then pays for it, and 2 pays with only WeChat or Alipay. For type 1 it
 * loads the order's amounts, the user's balance and voucher money and any enterprise account, then
 * lets the user tick payment boxes whose listeners keep them consistent and fold the ticks into a
 * payWay code. The pay button routes that code to WeChat, or to Alipay run on a worker thread
 * whose result is posted back through a Handler, or to a password dialog followed by a direct
 * server payment. Fields such as payInfo, userData, userCouponId and isEnough are filled by
 * asynchronous callbacks and read later by listeners and pay calls, so those calls depend on the
 * earlier requests having finished.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.ui.dialog.PayPasswordDialog;
import com.hjq.demo.widget.BrowserView;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.http.resp.AliPay;
import com.jh.charing.http.resp.ArticleInfo;
import com.jh.charing.http.resp.CouponBuyResp;
import com.jh.charing.http.resp.PayInfo;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.WeUniform;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.util.WeChatOpenPlatform;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * However the screen is opened, initView reads the "type", "id" and "amount" extras, and each
 * defaults to 0 when absent.
 */
@Route(path = "/user/pay")
public class PaymentActivity extends AppActivity {

    /**
     * Amount from the "amount" extra, shown until reqPayInfo replaces the text with the server's
     * pay amount.
     */
    private int payNum = 0;
    /**
     * Code built by doPayWayTag from the ticked boxes and read by onClick and the pay requests; it
     * starts at 3, the balance-only code, so it has a value before any box is ticked.
     */
    private int payWay = 3;
    private int couponId = 0;
    /**
     * Id of the coupon bought by voucherBuy, sent with WeChat and Alipay requests; it stays 0
     * until that purchase returns a usable id.
     */
    private int userCouponId = 0;
    /**
     * Stored in the what field of each Alipay result message; handleMessage does not read it.
     */
    private int SDK_PAY_FLAG = 1;
    /**
     * Set only for type 1; other types send -1 to the pay endpoints.
     */
    private int orderId = -1;
    /**
     * Flow selector from the "type" extra: 1 order, 2 plain pay, 3 coupon purchase; -1 until
     * initView runs.
     */
    private int payType = -1;
    private Button login_btn;
    private TextView pay_num_tv;
    private CouponBuyResp.DataBean info;
    private PayInfo.DataDTO payInfo;
    private PayInfo.DataDTO.UserDTO userData;
    /**
     * Whether the balance covers the pay amount; recomputed only when the balance box is ticked
     * with data loaded, and left unchanged when it is unticked.
     */
    private boolean isEnough;
    /**
     * Enterprise account of the order; when null, reqPayInfo hides the enterprise option.
     */
    private PayInfo.DataDTO.CustomerDTO customer;
    /**
     * Bound in initView only to attach an empty listener; payment choices come from the check
     * boxes.
     */
    @Deprecated
    private NestedRadioGroup radio2;
    @BindView(R2.id.radio_environment)
    NestedRadioLayout radio_environment;
    @BindView(R2.id.webview)
    BrowserView webview;
    @BindView(R2.id.web_root)
    LinearLayoutCompat web_root;
    @BindView(R2.id.tv_env_balance)
    TextView tv_env_balance;
    @BindView(R2.id.root_env)
    ConstraintLayout root_env;
    @BindView(R2.id.root_balance)
    ConstraintLayout root_balance;
    @BindView(R2.id.root_ticket)
    ConstraintLayout root_ticket;
    @BindView(R2.id.envir_title)
    TextView envir_title;
    @BindView(R2.id.check_ticket)
    CheckBox check_ticket;
    @BindView(R2.id.ali_check)
    CheckBox ali_check;
    @BindView(R2.id.we_check)
    CheckBox we_check;
    @BindView(R2.id.env_check)
    CheckBox env_check;
    @BindView(R2.id.balance_check)
    CheckBox balance_check;
    @BindView(R2.id.tv_balance1)
    TextView tv_balance1;
    @BindView(R2.id.tv_balance1_1)
    TextView tv_balance1_1;
    @BindView(R2.id.tv_balance)
    TextView tv_balance;
    @BindView(R2.id.tv_amount1)
    TextView tv_amount1;
    @BindView(R2.id.tv_amount2)
    TextView tv_amount2;
    @BindView(R2.id.tv_amount3)
    TextView tv_amount3;
    @BindView(R2.id.tv_amount4)
    TextView tv_amount4;
    @BindView(R2.id.order_root)
    LinearLayoutCompat order_root;
    @BindView(R2.id.tv_balance_new)
    TextView tv_balance_new;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv1)
    TextView tv1;


    /**
     * Opens the screen without an amount, so the shown amount starts at 0 until order info
     * arrives.
     */
    public static void show(Context context, int id, int paytype) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("type", paytype);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Also passes priceShow, which initView shows as the amount before any server data.
     */
    public static void show(Context context, int id, int paytype, int priceShow) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("type", paytype);
        intent.putExtra("amount", priceShow);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initView() {
        payNum = getIntent().getIntExtra("amount", 0);
        payType = getIntent().getIntExtra("type", 0);
        // The order breakdown stays hidden until reqPayInfo succeeds.
        order_root.setVisibility(View.GONE);
        // Type 1 loads order info; type 3 hides the balance, enterprise and voucher rows, buys the
        // coupon and loads the purchase notice; type 2 only hides those rows; any other value does
        // none of these.
        if (payType == 1) {
            orderId = getIntent().getIntExtra("id", 0);
            reqPayInfo();
        } else if (payType == 3) {
            couponId = getIntent().getIntExtra("id", 0);
            hideMutiPay();
            // The purchase must finish before paying, because reqWe and reqAliPay send the
            // userCouponId it sets.
            voucherBuy();
            reqVoucherInfo();
        } else if (payType == 2) {
            hideMutiPay();
        }

        // Views are looked up after the requests start; Retrofit delivers the callbacks later on
        // the main thread, by which time pay_num_tv is set.
        pay_num_tv = findViewById(R.id.pay_num_tv);
        login_btn = findViewById(R.id.login_btn);
        pay_num_tv.setText("" + payNum);

        radio2 = findViewById(R.id.radio2);
        setOnClickListener(login_btn);
        radio2.setOnCheckedChangeListener((group, checkedId) -> {
        });
        // Listeners are installed last, so the box changes made by hideMutiPay above do not reach
        // doPayWayTag.
        doChoose();
    }

    //隐藏多支付
    private void hideMutiPay() {
        // Runs before doChoose installs listeners, so unticking balance here leaves payWay at its
        // default.
        root_balance.setVisibility(View.GONE);
        balance_check.setChecked(false);
        root_env.setVisibility(View.GONE);
        root_ticket.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
    }

    /**
     * Maps the checked boxes to a payWay code. Enterprise wins outright (-1). Otherwise the first
     * checked box among WeChat, Alipay, balance and voucher picks the base code, and the other
     * boxes refine it. Example: Alipay + balance + voucher sets 10, Alipay + voucher 8. With
     * nothing checked the previous value stays.
     */
    private void doPayWayTag() {
        if (env_check.isChecked()) {
            payWay = -1;
        } else if (we_check.isChecked()) {
            // WeChat with balance but no voucher stays 1; balance only counts here together with
            // the voucher, giving 9.
            payWay = 1;
            if (check_ticket.isChecked()) {
                payWay = 6;
                if (balance_check.isChecked()) {
                    payWay = 9;
                }
            }
        } else if (ali_check.isChecked()) {
            // Alipay + balance gives 7, Alipay + balance + voucher 10, Alipay + voucher alone 8.
            payWay = 2;
            if (balance_check.isChecked()) {
                payWay = 7;
                if (check_ticket.isChecked()) {
                    payWay = 10;
                }
            } else if (check_ticket.isChecked()) {
                payWay = 8;
            }
        } else if (balance_check.isChecked()) {
            // Reached only with WeChat and Alipay unticked; balance + voucher gives 11.
            payWay = 3;
            if (we_check.isChecked()) {
                payWay = 5;
            }
            if (check_ticket.isChecked()) {
                payWay = 11;
            }
        } else if (check_ticket.isChecked()) {
            // Voucher alone gives 4, which onClick accepts only when no electricity or parking fee
            // is due.
            payWay = 4;
        }
    }

    /**
     * 校验选择
     * 微信支付，支付宝支付，余额，服务费代金券。
     */
    private void doChoose() {
        check_ticket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking is undone when voucher_money is 0 or less: for example "0.00" sets the
                // box back to false, which fires this listener again with false and recomputes
                // payWay. It reads userData, so it needs reqPayInfo to have loaded it.
                if (isChecked) {
                    check_ticket.setChecked(Float.valueOf(userData.getVoucher_money()) > 0);
                }
                // Enterprise payment excludes all others; this and the matching checks in the
                // other listeners keep env_check the only ticked box when it is on.
                if (isChecked && env_check.isChecked()) {
                    TipDialog.show("选择企业支付后无法选择其他方式!", WaitDialog.TYPE.WARNING);
                    check_ticket.setChecked(false);
                    return;
                }
                doPayWayTag();
            }
        });
        env_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Enterprise can be ticked only when every other box is clear.
                if (isChecked && (check_ticket.isChecked() || balance_check.isChecked() || we_check.isChecked() || ali_check.isChecked())) {
                    TipDialog.show("如需使用企业支付，请先取消选择其他方式!", WaitDialog.TYPE.WARNING);
                    env_check.setChecked(false);
                    return;
                }
                doPayWayTag();
            }
        });
        balance_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && env_check.isChecked()) {
                    TipDialog.show("选择企业支付后无法选择其他方式!", WaitDialog.TYPE.WARNING);
                    balance_check.setChecked(false);
                    return;
                }
                // Example: money "50" and pay_amount "32.5" give 17.5 >= 0, so isEnough is true
                // and, for type 1, the WeChat and Alipay boxes refuse to be added.
                if (isChecked && userData != null && payInfo != null) {
                    isEnough = Float.valueOf(userData.getMoney()) - Float.valueOf(payInfo.getPay_amount()) >= 0;
                }
                doPayWayTag();
            }
        });
        we_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && env_check.isChecked()) {
                    TipDialog.show("选择企业支付后无法选择其他方式!", WaitDialog.TYPE.WARNING);
                    we_check.setChecked(false);
                    return;
                }

                // For orders, a third-party method is refused while the ticked balance covers the
                // amount; for other types WeChat and Alipay replace each other, and unticking the
                // other box fires its own listener before this one recomputes payWay.
                if (payType == 1) {
                    if (balance_check.isChecked() && isEnough) {
                        TipDialog.show("余额已足够支付!", WaitDialog.TYPE.WARNING);
                        we_check.setChecked(false);
                        return;
                    }
                } else {
                    if (isChecked && ali_check.isChecked()) {
                        ali_check.setChecked(false);
                    }
                }
                doPayWayTag();
            }
        });
        ali_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && env_check.isChecked()) {
                    ali_check.setChecked(false);
                    TipDialog.show("选择企业支付后无法选择其他方式!", WaitDialog.TYPE.WARNING);
                    return;
                }
                // Same rule as the WeChat listener with the roles of the two boxes swapped.
                if (payType == 1) {
                    if (balance_check.isChecked() && isEnough) {
                        TipDialog.show("余额已足够支付!", WaitDialog.TYPE.WARNING);
                        ali_check.setChecked(false);
                        return;
                    }
                } else {
                    if (isChecked && we_check.isChecked()) {
                        we_check.setChecked(false);
                    }
                }
                doPayWayTag();
            }
        });
    }

    /**
     * 代金券信息
     */
    private void reqVoucherInfo() {
        // Loads the coupon purchase notice article; the web area stays hidden when the body or its
        // data is missing.
        RetrofitUtil.addUrlApi(AuthApi.class)
                .singleDetails("coupon_purchase_notice")
                .enqueue(new Callback<ArticleInfo>() {
                    @Override
                    public void onResponse(Call<ArticleInfo> call, Response<ArticleInfo> response) {
                        hideDialog();
                        ArticleInfo article = response.body();
                        if(article == null || article.getData() == null) return;
                        web_root.setVisibility(View.VISIBLE);
                        tv_title.setText(article.getData().getTitle());
                        webview.loadDataWithBaseURL("", article.getData().getContent() + style, "text/html", "utf-8", null);
                    }

                    @Override
                    public void onFailure(Call<ArticleInfo> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view == login_btn) {
            if (payWay == 0) {
                TipDialog.show("请选择支付方式", WaitDialog.TYPE.WARNING);
                return;
            }
            // For orders, codes 1 and 2 go straight to WeChat or Alipay; every other code needs
            // the pay password first.
            if (payType == 1) {
                if (payWay == 1) {
                    reqWe();
                } else if (payWay == 2) {
                    reqAliPay();
                } else {
                    new PayPasswordDialog.Builder(this)
                            .setTitle(getString(com.hjq.demo.R.string.pay_title))
                            .setSubTitle("支付")
                            .setMoney(pay_num_tv.getText().toString().trim())
                            .setListener(new PayPasswordDialog.OnListener() {

                                @Override
                                public void onCompleted(BaseDialog dialog, String data) {
                                    // Accepted codes are enterprise -1, balance 3, voucher 4 and
                                    // the mixes 8, 9, 10 and 11; others such as 6 (WeChat +
                                    // voucher) and 7 (Alipay + balance) are refused after the
                                    // password is typed.
                                    if (payWay == -1 || payWay == 4 || payWay == 8 || payWay == 9 || payWay == 10 || payWay == 11 || payWay == 3) {
                                        if (payWay == 4) {
                                            // The voucher covers only the service fee, so voucher
                                            // alone is refused when electricity tax or either
                                            // parking fee is above zero, for example electricity
                                            // "12.5" with both parking fees 0. It reads payInfo as
                                            // loaded by reqPayInfo.
                                            if (Float.valueOf(payInfo.getElectricity_amount_tax()) > 0 ||
                                                    payInfo.getParking_fee_after() > 0 ||
                                                    payInfo.getParking_fee_before() > 0) {
                                                TipDialog.show("代金券只能支付服务费，请多选一种支付方式", WaitDialog.TYPE.ERROR);
                                                return;
                                            }
                                        }
                                        // data is the password typed in the dialog, passed on
                                        // unchanged.
                                        reqPay(data);
                                    } else {
                                        TipDialog.show("没有这种支付方式", WaitDialog.TYPE.WARNING);
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            })
                            .show();
                }

            } else if (payType == 2 || payType == 3) {
                // Types 2 and 3 accept only WeChat or Alipay, since their balance, enterprise and
                // voucher rows are hidden.
                if (payWay == 1) {
                    reqWe();
                } else if (payWay == 2) {
                    reqAliPay();
                } else {
                    TipDialog.show("没有这种支付方式", WaitDialog.TYPE.WARNING);
                }
            }

        }
    }

    /**
     * 代金券下单支付第一步卖券
     */
    private void voucherBuy() {
        // Shows the wait dialog that both the purchase and the notice callbacks hide.
        showDialog();
        RetrofitUtil.addUrlApi(OrderApi.class)
                .buy(couponId)
                .enqueue(new Callback<CouponBuyResp>() {
                    @Override
                    public void onResponse(Call<CouponBuyResp> call, Response<CouponBuyResp> response) {
                        if (response.body() != null) {
                            info = response.body().getData();
                            if (info != null) {
                                // An id below 1 means no usable coupon: the server message is
                                // shown and the screen closes.
                                userCouponId = Integer.valueOf(info.getId());
                                if (userCouponId < 1) {
                                    TipDialog.show(response.body().getMsg(), WaitDialog.TYPE.WARNING);
                                    finish();
                                }
                            } else {
                                // Missing data shows the server message but keeps the screen open
                                // with userCouponId still 0.
                                TipDialog.show(response.body().getMsg(), WaitDialog.TYPE.ERROR);
                            }
                        }
                        hideDialog();
                    }

                    @Override
                    public void onFailure(Call<CouponBuyResp> call, Throwable t) {
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                        TipDialog.show(getResources().getString(R.string.request_fail), WaitDialog.TYPE.ERROR);
                    }
                });
    }


    /**
     * Receives the Alipay result map posted from the pay thread. Only a status other than "9000"
     * shows the memo as an error. The no-argument Handler binds to the looper of the thread that
     * constructs the activity, which is the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            if (!"9000".equals(result.get("resultStatus"))) {
                TipDialog.show(result.get("memo"), WaitDialog.TYPE.ERROR);
            }
        }
    };

    private void reqAliPay() {
        // Asks the server for a signed Alipay order string for the current type, payWay, order and
        // coupon.
        RetrofitUtil.addUrlApi(OrderApi.class)
                .payAli(payType, 1, payWay, orderId, "", userCouponId)
                .enqueue(new Callback<AliPay>() {
                    @Override
                    public void onResponse(Call<AliPay> call, Response<AliPay> response) {
                        if (response != null && response.body() != null) {
                            String signStr = response.body().getData();
                            if (signStr == null) {
                                TipDialog.show(response.body().getMsg(), WaitDialog.TYPE.ERROR);
                                return;
                            }
                            // payV2 returns only when the Alipay flow ends, and its result map
                            // reaches the UI through mHandler instead of being used on this worker
                            // thread.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(signStr, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            TipDialog.show("支付数据有误", WaitDialog.TYPE.ERROR);
                        }
                        // The wait dialog is hidden once the server request returns, not when the
                        // Alipay flow finishes.
                        hideDialog();
                    }

                    @Override
                    public void onFailure(Call<AliPay> call, Throwable t) {
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                        TipDialog.show(getResources().getString(R.string.request_fail), WaitDialog.TYPE.ERROR);
                        DebugLogUtil.getInstance().Error("" + t.getLocalizedMessage().toString());
                    }
                });

    }

    private void reqWe() {
        // Takes the same arguments as the Alipay request, but the server answers with WeChat
        // prepay fields.
        RetrofitUtil.addUrlApi(OrderApi.class)
                .wePay(payType, 1, payWay, orderId, "", userCouponId)
                .enqueue(new Callback<WeUniform>() {
                    @Override
                    public void onResponse(Call<WeUniform> call, Response<WeUniform> response) {
                        if (response != null && response.body() != null) {
                            WeUniform res = response.body();
                            // Here code 1000 is shown as a failure and closes the screen, whereas
                            // reqPay treats 1000 as success.
                            if (res.getCode() == 1000) {
                                TipDialog.show("支付有误", WaitDialog.TYPE.ERROR);
                                finish();
                            }
                            if (res.getData() == null) {
                                TipDialog.show("支付返回空参数", WaitDialog.TYPE.ERROR);
                                return;
                            }
                            // Only plain WeChat (payWay 1) opens WeChat payment; the numeric
                            // timestamp is turned into a string for that call.
                            if (payWay == 1) {
                                WeUniform.DataBean data = res.getData();
                                WeChatOpenPlatform.pay(getActivity(), data.getAppid(),
                                        data.getPartnerid(), data.getPrepayid(),
                                        data.getNoncestr(), data.getTimestamp() + "", data.getSign());
                            } else {
                                TipDialog.show("支付返回空参数", WaitDialog.TYPE.ERROR);
                            }
                        } else {
                            // A missing body, such as from an HTTP error status, only shows a
                            // try-again-later tip.
                            PopTip.show("微信支付暂时不可用，请过几天再试~");
                        }
                    }

                    @Override
                    public void onFailure(Call<WeUniform> call, Throwable t) {
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                        TipDialog.show(getResources().getString(R.string.request_fail), WaitDialog.TYPE.ERROR);
                    }
                });
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, so this must be called from a
     * thread that has one, as the main-thread callbacks here do.
     */
    public void runDelayed(final Runnable runnable, long delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runnable.run();

            }
        }, delay);
    }

    /**
     * Direct server payment with the typed password; the coupon argument is always 0, so
     * userCouponId is not sent here.
     */
    private void reqPay(String password) {
        RetrofitUtil.addUrlApi(OrderApi.class)
                .pay(password, 1, 1, payWay, orderId, "", 0)
                .enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        if (response != null && response.body() != null) {
                            ReqErr resp = response.body();
                            // 1000 means paid: the success tip shows, this thread sleeps 500 ms,
                            // then finish runs 1000 ms later, about 1.5 s after the response.
                            if (resp.getCode() == 1000) {
                                TipDialog.show(resp.getMsg(), WaitDialog.TYPE.SUCCESS);
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                runDelayed(() -> finish(), 1000);
                            } else {
                                TipDialog.show(resp.getMsg(), WaitDialog.TYPE.WARNING);
                            }
                        } else {
                            TipDialog.show("支付未返回", WaitDialog.TYPE.ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<ReqErr> call, Throwable t) {
                        hideDialog();
                        TipDialog.show(getResources().getString(R.string.request_fail), WaitDialog.TYPE.ERROR);
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    private void reqPayInfo() {
        RetrofitUtil.addUrlApi(BusinessApi.class)
                .payInfo(1, orderId, 0)
                .enqueue(new Callback<PayInfo>() {
                    @Override
                    public void onResponse(Call<PayInfo> call, Response<PayInfo> response) {
                        hideDialog();
                        // The local payInfo shadows the field, which is set only when the code is
                        // 1.
                        PayInfo payInfo = response.body();
                        if (payInfo == null) return;
                        if (payInfo.getCode() == 1) {
                            PaymentActivity.this.payInfo = payInfo.getData();
                            customer = PaymentActivity.this.payInfo.getCustomer();
                            userData = PaymentActivity.this.payInfo.getUser();
                            if (userData != null) {
                                // Voucher and balance labels are filled only when the user block
                                // is present.
                                tv_balance1_1.setText("(只能支付服务费，剩余" + userData.getVoucher_money() + ")");
                                tv_balance1.setText("剩余(" + userData.getMoney() + ")");
                                tv_balance_new.setText("剩余(" + userData.getMoney() + ")");
                            }
                            order_root.setVisibility(View.VISIBLE);
                            pay_num_tv.setText(PaymentActivity.this.payInfo.getPay_amount() + "元");
                            tv_amount1.setText(PaymentActivity.this.payInfo.getElectricity_amount_tax() + "元");
                            tv_amount2.setText(PaymentActivity.this.payInfo.getServicefee_amount_tax() + "元");
                            tv_amount3.setText(PaymentActivity.this.payInfo.getParking_fee_before() + "元");
                            tv_amount4.setText(PaymentActivity.this.payInfo.getParking_fee_after() + "元");
                            // Without an enterprise account both the radio layout and the
                            // enterprise row are hidden.
                            if (customer != null) {
                                root_env.setVisibility(View.VISIBLE);
                                tv_env_balance.setText("（剩余￥" + customer.getBalance() + "）");
                            } else {
                                radio_environment.setVisibility(View.GONE);
                                root_env.setVisibility(View.GONE);
                            }
                            // The voucher row shows when the service fee is 0 or more and voucher
                            // money is positive, for example fee "0.00" with voucher "5"; voucher
                            // "0" hides it.
                            if (Float.valueOf(PaymentActivity.this.payInfo.getServicefee_amount_tax()) >= 0
                                    && userData != null && Float.valueOf(userData.getVoucher_money()) > 0) {
                                tv1.setVisibility(View.VISIBLE);
                                root_ticket.setVisibility(View.VISIBLE);
                            } else {
                                tv1.setVisibility(View.GONE);
                                root_ticket.setVisibility(View.GONE);
                            }
                        } else {
                            TipDialog.show(payInfo.getMsg(), WaitDialog.TYPE.ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<PayInfo> call, Throwable t) {
                        TipDialog.show("密码有误", WaitDialog.TYPE.ERROR);
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }

    /**
     * CSS appended to the notice HTML in reqVoucherInfo so wide images and videos scale down to
     * the web view's width.
     */
    public static String style = "<style>\n" +
            "img{max-width:100%; height:auto}\n" +
            "video{max-width:100%;height:auto}\n" +
            "</style>";

    /**
     * All loading is started from initView.
     */
    @Override
    protected void initData() {

    }
}
