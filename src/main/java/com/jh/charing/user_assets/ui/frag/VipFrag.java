/*
 * Shows one membership level as a page inside VipActivity, with its name, background image,
 * progress and a four-column grid of benefits. The level arrives through the constructor and is
 * also stored as JSON in the arguments. That lets initData rebuild it when the system recreates
 * the fragment with the no-arg constructor. Progress, title and remaining text appear only for the
 * user's current level.
 */
package com.jh.charing.user_assets.ui.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.adapter.HomeCategoryAdapter;
import com.jh.charing.http.resp.MenuModel;
import com.jh.charing.http.resp.VipInfo;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.R2;
import com.jh.charing.user_assets.ui.act.VipActivity;

import java.util.ArrayList;
import java.util.List;

public class VipFrag extends AppFragment<VipActivity> {
    private WrapRecyclerView recyclerView;
    private HomeCategoryAdapter adapter;
    private TextView vip_name;
    private TextView title1;
    private ImageView vip_bg;
    private ProgressBar progress_bar;
    private VipInfo.DataBean.LevelsBean data;
    /**
     * Filled by VipFrag_ViewBinding rather than by findViewById like the other views.
     */
    @BindView(R2.id.remain_tv)
    TextView remain_tv;

    public VipFrag(VipInfo.DataBean.LevelsBean data) {
        this.data = data;
        // Also kept in the arguments, so a page that the system recreates has its level.
        Bundle args = new Bundle();
        args.putString("data", new Gson().toJson(data));
        setArguments(args);
    }

    /**
     * Used on recreation; data stays null until initData reads it back from the arguments.
     */
    public VipFrag() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_vip;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        vip_name = findViewById(R.id.vip_name);
        title1 = findViewById(R.id.title1);
        vip_bg = findViewById(R.id.vip_bg);
        progress_bar = findViewById(R.id.progress_bar);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new HomeCategoryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Restores the level from the JSON saved by the one-argument constructor.
        if (data == null) {
            data = new Gson().fromJson(getArguments().getString("data"), VipInfo.DataBean.LevelsBean.class);
        }
        // For a level that is not the current one, these three views are hidden, but the progress
        // value below is still set.
        if (!data.isIs_cur_level()){
            title1.setVisibility(View.GONE);
            remain_tv.setVisibility(View.GONE);
            progress_bar.setVisibility(View.GONE);
        }
        progress_bar.setProgress(data.getPercent());
        vip_name.setText(data.getName());
        GlideApp.with(this).load(data.getBackground_image()).into(vip_bg);
        List<MenuModel> list=new ArrayList<>();
        List<VipInfo.DataBean.LevelsBean.BenefitsBean> benefits = data.getBenefits();
        // Each benefit becomes one grid cell with its name and icon, in the server's order.
        for (int i = 0; i <benefits.size() ; i++) {
           list.add(new MenuModel(benefits.get(i).getName(),
                   benefits.get(i).getIcon()));
        }
        adapter.setData(list);
    }
}
