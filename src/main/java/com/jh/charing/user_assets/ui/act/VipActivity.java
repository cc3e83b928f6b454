/*
 * Shows the membership levels as pages. initView starts a request for the level list and sets up a
 * ViewPager2. When the reply succeeds, one VipFrag is built per level and the pager gets an
 * adapter that serves those ready-made fragments in order. A failed request or a non-success code
 * shows a message and leaves the pager without an adapter.
 */
package com.jh.charing.user_assets.ui.act;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.VipInfo;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.ui.frag.VipFrag;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipActivity extends AppActivity {
    private ViewPager2 vp2;
    private List<AppFragment> fragments;

    /**
     * Registered in initView; it only forwards to the base implementation.
     */
    ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        // Retrofit on Android delivers callbacks on the main thread after initView returns, so
        // fragments is already set when the reply adds to it.
        req();
        fragments = new ArrayList<>();
        vp2 = findViewById(R.id.viewPager);
        vp2.registerOnPageChangeCallback(changeCallback);
    }

    @Override
    protected void initData() {

    }

    private void req() {
        RetrofitUtil.addUrlApi(AuthApi.class).levels().
                enqueue(new Callback<VipInfo>() {
                    @Override
                    public void onResponse(Call<VipInfo> call, Response<VipInfo> response) {
                        hideDialog();
                        VipInfo model = response.body();
                        if (model == null) {
                            return;
                        }

                        // Code 1 means success; otherwise the server message is shown.
                        if (model.getCode() == 1) {
                            List<VipInfo.DataBean.LevelsBean> levels = model.getData().getLevels();
                            // A null or empty level list leaves the pager without an adapter, so
                            // no pages show.
                            if (levels != null && levels.size() > 0) {
                                for (int i = 0; i < levels.size(); i++) {
                                    // Fragments follow the server's level order, one per level.
                                    fragments.add(new VipFrag(levels.get(i)));
                                }
                                // The adapter returns the pre-built instances rather than making
                                // new ones, and its page count follows the list size.
                                vp2.setAdapter(new FragmentStateAdapter(VipActivity.this) {
                                    @Override
                                    public Fragment createFragment(int position) {
                                        return fragments.get(position);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return fragments.size();
                                    }
                                });
                            }
                        } else {
                            PopTip.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<VipInfo> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }
}
