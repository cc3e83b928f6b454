/*
 * A form for adding a bank card. The user picks a bank from a bottom menu, types the issuing
 * branch, holder name and card number, and may mark the card as the default. Each onResume calls
 * reqBankList, which fetches the banks and rebuilds the menu. Picking a menu item stores that
 * bank's id in selectBankId and shows its name. Tapping the submit button sends the bank id, the
 * trimmed text fields and the default flag through addbankcard, and the form closes only when the
 * server answers with code 1.
 */
package com.jh.charing.user_assets.ui.act;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.app.AppActivity;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AgentUserApi;
import com.jh.charing.http.resp.BankListData;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardActivity extends AppActivity {

    @BindView(R2.id.bank_choose)
    TextView bank_choose;

    @BindView(R2.id.name_et)
    EditText name_et;

    @BindView(R2.id.publish_bank_et)
    EditText publish_bank_et;

    @BindView(R2.id.card_num_et)
    EditText card_num_et;

    @BindView(R2.id.isdefault_check)
    CheckBox isdefault_check;

    /**
     * Bottom menu of bank names. It is null until the first bank list arrives, which is why choose
     * checks it before showing it.
     */
    private BottomMenu spinner;
    /**
     * Id of the chosen bank. It stays 0 until a menu item is picked, and add sends whatever value
     * it holds.
     */
    private int selectBankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bank list is fetched again on every resume, so the menu is rebuilt each time the
        // screen comes back to the foreground.
        reqBankList();

    }

    @Override
    protected void initView() {

    }

    @OnClick(R2.id.login_btn)
    void add(){

        // Default-card flag sent to the server: 1 when the box is checked, otherwise 0.
        int isdefault = 0;
        if (isdefault_check.isChecked()){
            isdefault = 1;
        }

        // Arguments go in this order: bank id, branch, holder name, card number, default flag.
        // Each text field is trimmed of surrounding whitespace first.
        RetrofitUtil.addUrlApi(AgentUserApi.class).addbankcard(selectBankId,
                publish_bank_et.getText().toString().trim(),
                name_et.getText().toString().trim(),
                card_num_et.getText().toString().trim(), isdefault).enqueue(new Callback<ReqErr>() {
            @Override
            public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                hideDialog();
                ReqErr r = response.body();
                if (r == null) {
                    return;
                }
                PopTip.show(r.getMsg());
                // The server's message is shown whatever the code, but only code 1 closes the form
                // so the user can correct the input otherwise.
                if (r.getCode()==1){
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ReqErr> call, Throwable t) {
                // 设置吐司内容
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                // The failure is also reported to Bugly as a caught exception that carries the
                // error's localized message.
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });

    }

    @Override
    protected void initData() {

    }

    private void reqBankList(){
        RetrofitUtil.addUrlApi(AgentUserApi.class).bankList(0).enqueue(new Callback<BankListData>() {
            @Override
            public void onResponse(Call<BankListData> call, Response<BankListData> response) {
                hideDialog();
                // Without a body or its list there is no bank list to choose from, so the screen
                // closes.
                if (response.body() == null || response.body().getData() == null) {
                    finish();
                    return;
                }
                List<BankListData.DataDTO> data = response.body().getData();

                // Labels are added in the same order as data, so the index of a clicked label maps
                // straight back to data.get(index).
                List<CharSequence> menuList = new ArrayList<>();

                for (BankListData.DataDTO d : data){
                    menuList.add(d.getBankname());
                }

                spinner = BottomMenu.build()
                        .setMenuList(menuList)
                        .setOnIconChangeCallBack(new OnIconChangeCallBack<BottomMenu>(true) {
                            @Override
                            public int getIcon(BottomMenu dialog, int index, String menuText) {
                                return 0;
                            }
                        })
                        .setOnMenuItemClickListener((dialog, text, index) -> {
                            PopTip.show(text);
                            bank_choose.setText(text);
                            // For example, clicking the third label (index 2) shows that bank's
                            // name in bank_choose and stores data.get(2).getId() for add to send.
                            selectBankId = data.get(index).getId();
                            return false;
                        });
            }

            @Override
            public void onFailure(Call<BankListData> call, Throwable t) {
                // 设置吐司内容
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });

    }

    @OnClick(R2.id.bank_choose)
    void choose(){

        // The menu opens only when it has been built and is not already showing. Before the bank
        // list loads, or while the menu is open, a tip is shown instead.
        if (spinner!=null && !spinner.isShow()){
            spinner.show();
        }else{
            PopTip.show("请稍候再试");
        }

    }

}
