/*
 * Lists the user's bank cards, each with its name, bank, number and logo, and an action to make a
 * card the default. Pressing the default button calls reqDefault. On success that posts
 * OnItemSelectedChanged(1) on EventBus, so listeners can reload the list. Delete clicks go
 * straight to the hosting BankCardActivity's onDel. The adapter's context must therefore be that
 * activity, or the cast throws ClassCastException.
 */
package com.jh.charing.user_assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aitsuki.swipe.SwipeLayout;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.aop.Jump;
import com.hjq.demo.aop.OnItemSelectedChanged;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AgentUserApi;
import com.jh.charing.http.resp.BankList;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.ui.act.BankCardActivity;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankCardAdapter extends AppAdapter<BankList.DataDTO.BankcardsDTO> {

    public BankCardAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Sends updatebankcard(id, 1) through the AgentUserApi Retrofit service. The callback is the
     * only place the outcome shows.
     */
    private void reqDefault(int id){
        RetrofitUtil.addUrlApi(AgentUserApi.class).updatebankcard(id,1).enqueue(new Callback<ReqErr>() {
            @Override
            public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                // An empty body ends the call silently. No event is posted and no tip is shown.
                if (response.body() == null) {
                    return;
                }
                ReqErr body = response.body();
                if (body!=null){
                    // Only code 1 counts as success. Any other code is ignored, and the row keeps
                    // its button until the list is reloaded.
                    if (body.getCode()==1){
                        EventBus.getDefault().post(new OnItemSelectedChanged(1));

                    }
                }
            }

            @Override
            public void onFailure(Call<ReqErr> call, Throwable t) {
                // A network failure is reported to Bugly as a caught exception, and the user sees
                // the request_fail string in a PopTip.
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                PopTip.show(getResources().getString(R.string.request_fail));
            }
        });
    }

    final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView del_btn;
        private TextView name_tv;
        private TextView default_tv;
        private TextView desc;
        private TextView unit_price_tv;
        private ImageView thumb_iv;
        private SwipeLayout swip;
        private Button btn_default;
        private ViewHolder() {
            super(R.layout.item_bankcard);
            swip = findViewById(R.id.swip);
            del_btn=findViewById(R.id.btn_del);
            name_tv=findViewById(R.id.name_tv);
            desc=findViewById(R.id.desc);
            default_tv=findViewById(R.id.default_tv);
            unit_price_tv=findViewById(R.id.unit_price_tv);
            thumb_iv=findViewById(R.id.thumb_iv);
            btn_default=findViewById(R.id.btn_default);


        }
        @Override
        public void onBindView(int position) {
            BankList.DataDTO.BankcardsDTO item = getItem(position);
            name_tv.setText(item.getBankname());
            desc.setText(item.getAccount_bank());
            unit_price_tv.setText(item.getBankcard_number());
            // Is_default 1 marks the default card. It shows the label and hides the button, so
            // only one of the two is visible at a time.
            if (item.getIs_default()==1){
                default_tv.setVisibility(View.VISIBLE);
                btn_default.setVisibility(View.GONE);
            }else {
                btn_default.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the label's space in the layout, while the GONE button in the
                // other branch gives up its space.
                default_tv.setVisibility(View.INVISIBLE);
                // The listener is set only on non-default rows. On default rows the button is
                // GONE, so an old listener kept by a recycled holder cannot be clicked.
                btn_default.setOnClickListener(view -> reqDefault(item.getId()));
            }
            String logo_image = item.getLogo_image();
            // A null or empty logo_image skips Glide entirely.
            if (logo_image!=null&&!logo_image.equals("")){
                GlideApp.with(getContext())
                        .load(logo_image)
                        .into(thumb_iv);
            }
            // The position at bind time, not the card id, goes straight to the screen: a posted
            // Jump would also reach ChargeMainActivity, which switches to its News tab on it.
            del_btn.setOnClickListener(view->{
                ((BankCardActivity) getContext()).onDel(new Jump(position));
            });
        }
    }
}
