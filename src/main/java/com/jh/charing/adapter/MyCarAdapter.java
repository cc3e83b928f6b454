/*
 * Lists the user's cars with name, plate number and image, plus three actions per row. Show and
 * edit navigate through ARouter to their routes with the car id in a Bundle under "id". Delete
 * asks for confirmation in a MessageDialog, then reqDel sends the delete request through
 * BusinessApi and the row is removed from the local list at once. reqDel reports the server's
 * message in a PopTip, and on a transport failure shows a generic failure tip and sends a crash
 * report.
 */
package com.jh.charing.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.ui.dialog.MessageDialog;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.CarMine;
import com.jh.charing.http.resp.ReqErr;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MyCarAdapter extends AppAdapter<CarMine.DataBean> {

    public MyCarAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyCarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCarAdapter.ViewHolder();
    }

    final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView name_tv;
        private ImageView iv;
        private TextView show_tv;
        private TextView car_num_tv;
        private TextView tv_status_text;
        private TextView del_tv;
        private TextView edit_tv;

        private ViewHolder() {
            super(R.layout.item_my_car);
            name_tv = findViewById(R.id.car_name_tv);
            show_tv = findViewById(R.id.show_tv);
            car_num_tv = findViewById(R.id.car_num_tv);
            del_tv = findViewById(R.id.del_tv);
            edit_tv = findViewById(R.id.edit_tv);
            iv = findViewById(R.id.car_iv);
        }

        @Override
        public void onBindView(int position) {
            CarMine.DataBean bean = getItem(position);
            name_tv.setText(bean.getName());
            car_num_tv.setText(bean.getPlatenumber());
            GlideApp.with(getContext()).load(bean.getImage()).into(iv);
            // Listeners are reassigned on every bind, so they capture the bean and position
            // currently bound, replacing the ones from the holder's previous item.
            show_tv.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("id",bean.getId());
                ARouter.getInstance().build("/user/card/show").with(bundle).navigation();
            });
            del_tv.setOnClickListener(v -> {
                new MessageDialog.Builder(getContext())
                        .setTitle(R.string.app_name)
                        .setMessage("删除爱车吗？")
                        .setConfirm(getString(R.string.common_confirm))
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The request is only queued here; the row is removed before any
                                // reply arrives, and neither a failure nor an error code puts it
                                // back.
                                reqDel(bean.getId());
                                getData().remove(position);
                                // A full refresh rebinds every row, which also reassigns each
                                // listener with its new position after the shift.
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                            }
                        })
                        .show();
            });
            edit_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",bean.getId());
                    ARouter.getInstance().build("/user/card/edit").with(bundle).navigation();
                }
            });
        }
    }

    /**
     * Runs asynchronously through Retrofit's callback and gives the caller no result.
     */
    private void reqDel(int car_id) {
        RetrofitUtil.addUrlApi(BusinessApi.class)
                .delete_user_car(car_id)
                .enqueue(new Callback<ReqErr>() {
                    @Override
                    public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                        ReqErr resp = response.body();
                        // A null body, such as from a non-2xx reply, returns without any tip.
                        if (resp == null) {
                            return;
                        }
                        // The server message is shown for success and error codes alike.
                        PopTip.show(resp.getMsg());
                        if (resp.getCode() == 1) {
                            resp.getData();
                        }
                    }

                    @Override
                    public void onFailure(Call<ReqErr> call, Throwable t) {
                        // On transport failure the user sees the generic request_fail text, while
                        // only the error message goes to the crash reporter.
                        PopTip.show(getResources().getString(R.string.request_fail));
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }
}
