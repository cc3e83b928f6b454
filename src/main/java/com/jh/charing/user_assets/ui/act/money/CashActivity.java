/*
 * Runs a withdrawal screen. initData loads the withdrawal info, which fills the balance, the
 * default bank card, the fee ratio, the minimum-amount hint and the WeChat binding state, and the
 * reply is kept in data for cashAll. The tab listener sets payWay and shows either the WeChat
 * panel or the bank panel. The bank-card picker, started for result 998, overwrites bankCardId.
 * submit sends payWay, the typed amount and bankCardId together, so the server receives whichever
 * tab and card are current when the button is tapped; a reply code of 1 closes the screen.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.other.DoubleClickHelper;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.OrderApi;
import com.jh.charing.http.resp.BankList;
import com.jh.charing.http.resp.WithdrawInfoM;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.user_assets.ui.act.BankCardActivity;
import com.jh.charing.util.WeChatOpenPlatform;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashActivity extends AppActivity {
    @BindView(R2.id.cash_min_et)
    EditText cash_min_et;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R2.id.money_tv)
    TextView money_tv;

    @BindView(R2.id.cash_info)
    TextView cash_info;

    @BindView(R2.id.bind_tv)
    TextView bind_tv;

    @BindView(R2.id.opt_fee_tv)
    TextView opt_fee_tv;
    @BindView(R2.id.opt_fee)
    TextView opt_fee;
    @BindView(R2.id.bind_btn)
    Button bind_btn;
    @BindView(R2.id.login_btn)
    Button login_btn;

    @BindView(R2.id.we_root)
    ConstraintLayout we_root;

    @BindView(R2.id.bank_root)
    ConstraintLayout bank_root;

    /**
     * First argument of withdrawReq. dealCheck sets 1 for the 微信 tab and 4 for the 银行卡 tab, and 1
     * is also the starting value.
     */
    private int payWay = 1;


    @BindView(R2.id.bind_bank_tv)
    TextView bind_bank_tv;
    MaterialTimePicker p;
    @BindView(R2.id.iv4)
    ImageView bankLogo;


    @BindView(R2.id.bankname_tv)
    TextView bankname_tv;
    /**
     * Sent with every submit whatever payWay is. It stays 0 until reqData finds a bound card or
     * the picker returns one, and whichever of the two assigns it last wins.
     */
    private int bankCardId = 0;
    /**
     * Holds the last withdrawal info from reqData, which cashAll reads. A submit's reply does not
     * replace it.
     */
    private WithdrawInfoM data;
    /**
     * Copied from the info reply and used only in reqData, to choose whether bind_btn is hidden or
     * shown.
     */
    private boolean isBindWechat = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initView() {
        getTitleBar().getRightView().setOnClickListener(v -> startActivity(CashRecordActivity.class));

        // Selected and reselected both run dealCheck, so tapping the current tab again reapplies
        // its panel. Unselected does nothing because the newly selected tab's callback sets the
        // state.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                dealCheck(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                dealCheck(tab);
            }
        });
        // Runs after the listener is attached, so dealCheck fires at start and the panels match
        // payWay. If tab 0 is already selected, TabLayout reports a reselect, which is also
        // handled.
        tabLayout.selectTab(tabLayout.getTabAt(0));

    }

    /**
     * A tab whose text matches neither label keeps the previous payWay, and the panels then follow
     * that value. For example, the 银行卡 tab gives payWay 4, which hides we_root and shows
     * bank_root.
     */
    private void dealCheck(TabLayout.Tab tab) {
        if (tab.getText().equals("微信")) {
            payWay = 1;
        } else if (tab.getText().equals("银行卡")) {
            payWay = 4;
        }
        if (payWay == 1) {
            we_root.setVisibility(View.VISIBLE);
            bank_root.setVisibility(View.GONE);
        } else if (payWay == 4) {
            we_root.setVisibility(View.GONE);
            bank_root.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        reqData();
    }

    @OnClick(R2.id.cash_all_tv)
    void cashAll() {
        // Without loaded info, the screen shows a tip and closes, so the amount field is never
        // filled with nothing.
        if (data == null || data.getData() == null) {
            PopTip.show("数据有误，请重新进入");
            finish();
            return;
        }
        if (data.getData() != null) {
            // Copies the balance string exactly as the server sent it. No fee is taken off and no
            // rounding is done, so "88.50" fills the field with "88.50".
            String income_balance = data.getData().getOwner().getIncome_balance();
            cash_min_et.setText(income_balance);
        }

    }

    @OnClick(R2.id.bind_btn)
    void bind() {
        WeChatOpenPlatform.regToWx(this);
    }


    /**
     * onActivityResult matches request code 998 to read the chosen card.
     */
    @OnClick(R2.id.bind_bank_btn)
    void manageBankCard() {
        Intent intent = new Intent(this, BankCardActivity.class);
        startActivityForResult(intent, 998);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, for any request code, shows the warning and returns
        // before the 998 check.
        if (resultCode != Activity.RESULT_OK) {
            TipDialog.show("未操作", WaitDialog.TYPE.WARNING);
            return;
        }
        if (requestCode == 998) {

            // The picker returns the card as a Serializable extra under the key da. An intent
            // without that key gives null, and the error tip is shown.
            BankList.DataDTO.BankcardsDTO card = (BankList.DataDTO.BankcardsDTO) data.getExtras().getSerializable("da");
            if (card == null) {
                TipDialog.show("未选择卡", WaitDialog.TYPE.ERROR);
                return;
            }
            // Replaces the card that reqData preselected, so the next submit sends this id.
            bankCardId = card.getId();
            bankname_tv.setText(card.getBankname());
            bind_bank_tv.setText(card.getBankcard_number());
        }
    }

    @OnClick(R2.id.login_btn)
    public void submit() {
        // Checked before the wait dialog appears, so a rapid second tap leaves no dialog behind.
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        // The dialog is shown before the input is checked, so each early return below must dismiss
        // it.
        WaitDialog.show("处理中");
        String amountText = cash_min_et.getText().toString();
        if (amountText.equals("")) {
            WaitDialog.dismiss();
            return;
        }
        // Input that is no number, such as a lone ".", closes the wait dialog and sends nothing.
        float fMoney;
        try {
            // Float.valueOf trims spaces and accepts forms such as "100.50" (giving 100.5) or
            // "1e2" (giving 100.0). The amount is not compared here with the minimum or the
            // balance; the code in the reply decides.
            fMoney = Float.valueOf(amountText);
        } catch (NumberFormatException e) {
            WaitDialog.dismiss();
            return;
        }
        // payWay, the amount and bankCardId are read at this moment, so later tab or card changes
        // don't affect a request already sent.
        RetrofitUtil.addUrlApi(OrderApi.class)
                .withdrawReq(payWay, fMoney, bankCardId)
                .enqueue(new Callback<WithdrawInfoM>() {
                    @Override
                    public void onResponse(Call<WithdrawInfoM> call, Response<WithdrawInfoM> response) {

                        hideDialog();
                        // The submit reply is kept apart from the withdrawal info held in the field.
                        WithdrawInfoM data = response.body();
                        if (data == null) {
                            return;
                        }
                        // Code 1 closes the screen. Any other code only dismisses the wait dialog
                        // and keeps the typed amount, so it can be sent again.
                        if (data.getCode() == 1) {
                            finish();//关闭了Activity
                        } else {
                            WaitDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<WithdrawInfoM> call, Throwable t) {
                        // A network failure dismisses both dialogs and keeps the amount in the
                        // field for a retry.
                        WaitDialog.dismiss();
                        hideDialog();
                    }
                });

    }

    /**
     * 网络请求
     */
    private void reqData() {
        // Each nested part of the reply is checked before use. A reply with no data block leaves
        // every view as the layout set it.
        RetrofitUtil.addUrlApi(OrderApi.class)
                .withdrawInfo()
                .enqueue(new Callback<WithdrawInfoM>() {
                    @Override
                    public void onResponse(Call<WithdrawInfoM> call, Response<WithdrawInfoM> response) {
                        hideDialog();
                        // Assigned before the null checks, so a null body also clears previously
                        // held info, and cashAll then closes the screen.
                        data = response.body();
                        if (data == null) {
                            return;
                        }
                        if (data.getData() == null) {
                            return;
                        }
                        if (data.getData().getOwner() != null) {
                            // The balance string follows a ￥ prefix, so "100.00" is shown as "￥
                            // 100.00".
                            money_tv.setText("￥ " + data.getData().getOwner().getIncome_balance());
                        }
                        WithdrawInfoM.DataDTO.BankcardDTO bc = data.getData().getBankcard();
                        // A card bound on the server becomes the default for submit. Its logo is
                        // loaded only when the URL is non-empty; otherwise the image view keeps
                        // what it had.
                        if (bc != null) {
                            bankCardId = bc.getId();
                            bankname_tv.setText(bc.getBankname());
                            bind_bank_tv.setText(bc.getBankcard_number());
                            String logo_image = bc.getLogo_image();
                            if (logo_image != null && !logo_image.equals("")) {
                                GlideApp.with(getContext()).load(logo_image).into(bankLogo);
                            }
                        }
                        isBindWechat = data.getData().isIs_bind_wx();
                        // The ratio comes as a string and is shown as a float with a percent sign:
                        // "0.6" displays "0.6%" and "5" displays "5.0%". A ratio of zero or less
                        // hides opt_fee instead.
                        float fee = Float.valueOf(data.getData().getWithdraw_handling_fee_ratio());
                        if (fee > 0) {
                            opt_fee_tv.setText(fee + "%");
                        } else {
                            opt_fee.setVisibility(View.GONE);
                        }

                        // The minimum is joined into the hint text, so "10" gives 最低可提现10元.
                        cash_min_et.setHint("最低可提现" + data.getData().getWithdraw_min_amount() + "元");
                        // INVISIBLE keeps bind_btn's space in the layout. In the unbound case
                        // bind_tv keeps its layout text and is only made visible.
                        if (isBindWechat) {
                            bind_btn.setVisibility(View.INVISIBLE);
                            bind_tv.setText("您已绑定微信可提现");
                        } else {
                            bind_btn.setVisibility(View.VISIBLE);
                            bind_tv.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(Call<WithdrawInfoM> call, Throwable t) {
                        // A failure only hides the progress dialog. data keeps its previous value,
                        // which is null on the first load.
                        hideDialog();
                    }
                });
    }


}
