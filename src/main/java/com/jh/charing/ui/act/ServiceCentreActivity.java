/*
 * Runs a service-centre screen with four parts: a five-column grid of feedback categories, a panel
 * showing the newest feedback entry or an empty state, a tab strip paired with a ViewPager2 of
 * question pages, and a service phone number read from MMKV. initView wires the views and
 * listeners, starts the question-list request and fills the phone number, and initData fills the
 * grid. onResume reloads the newest feedback each time the screen returns. The question response
 * builds one tab and one BrowserFragment per item in the same order, and two listeners keep the
 * selected tab and the pager position in step. The newest-feedback body is kept in model, which
 * the have_data click reads to open its detail.
 */
package com.jh.charing.ui.act;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.demo.ui.fragment.BrowserFragment;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.HomeCategoryAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.FeedOne;
import com.jh.charing.http.resp.MenuModel;
import com.jh.charing.http.resp.QuestionsResp;
import com.jh.charing.util.HardWareHelper;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceCentreActivity extends AppActivity implements BaseAdapter.OnItemClickListener {
    private WrapRecyclerView recy_fb;
    private HomeCategoryAdapter homeCategoryAdapter;
    private TextView enter_fb_tv;
    private ImageView call_service;
    private LinearLayout have_data;
    private LinearLayout no_data;
    private TextView date_tv;
    private TextView title_tv;
    private TabLayout tab_layout;
    private ViewPager2 vp2_community;
    /**
     * One page per tab at the same index; built only when the question list returns at least one
     * item, and read by the pager adapter.
     */
    private List<AppFragment> fragments;
    /**
     * Last non-null newest-feedback body; the have_data click takes the entry id from it.
     */
    private FeedOne model;
    /**
     * Package-private because ServiceCentreActivity_ViewBinding, in the same package, assigns it
     * directly.
     */
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_centre;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        recy_fb = findViewById(R.id.recy_fb);
        enter_fb_tv = findViewById(R.id.enter_fb_tv);
        date_tv = findViewById(R.id.date_tv);
        title_tv = findViewById(R.id.title_tv);
        no_data = findViewById(R.id.no_data);
        have_data = findViewById(R.id.have_data);
        call_service = findViewById(R.id.call_service);
        tab_layout = findViewById(R.id.tab_layout);
        vp2_community = findViewById(R.id.vp2_community);
        // Five columns fit the five entries added in initData on one row.
        recy_fb.setLayoutManager(new GridLayoutManager(this, 5));
        homeCategoryAdapter = new HomeCategoryAdapter(this);
        homeCategoryAdapter.setOnItemClickListener(this::onItemClick);
        recy_fb.setAdapter(homeCategoryAdapter);
        // All four views route to onClick; have_data is included so tapping the shown feedback
        // opens its detail.
        setOnClickListener(enter_fb_tv,call_service,have_data,tv_tel);
        // Registered before any tab exists, so selections made while reqQuestionList adds tabs
        // also reach the pager.
        tab_layout.addOnTabSelectedListener(myTabListener);
        // Called only here, so the tabs and pages are built once per activity instance.
        reqQuestionList();
        // Shows an empty string when no number has been stored.
        tv_tel.setText(MmkvUtil.getString(MmkvUtil.ServiceTel,""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after creation and again each time the activity comes back to the foreground,
        // including back from the screens opened here, so the newest-feedback panel is reloaded
        // every time.
        reqNewestFeedback();
    }

    @Override
    protected void initData() {
        // List order matters: onItemClick sends position + 1 as the id, so each entry's id is its
        // place in this list.
        List<MenuModel> beans = new ArrayList<>();
        beans.add(new MenuModel("投诉", R.mipmap.tousu));
        beans.add(new MenuModel("保修", R.mipmap.baoxiu));
        beans.add(new MenuModel("纠错", R.mipmap.jiucuo));
        beans.add(new MenuModel("反馈", R.mipmap.fankui));
        beans.add(new MenuModel("建议", R.mipmap.jianyi));
        homeCategoryAdapter.setData(beans);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.enter_fb_tv:
                startActivity(FeedbackListActivity.class);
                break;
            case R.id.call_service:
            case R.id.tv_tel:
                // The call is placed only from onGranted; no denial handler is given here, so a
                // refusal leaves the screen as it is.
                XXPermissions.with(this)
                        .permission(Manifest.permission.CALL_PHONE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The number is read again from MMKV at tap time, not taken from
                                // the text of tv_tel.
                                HardWareHelper.call(getContext(),MmkvUtil.getString(MmkvUtil.ServiceTel,""));
                            }
                        });
                break;
            case R.id.have_data:
                Intent intent = new Intent(this, FeedDetailActivity.class);
                // have_data is made visible only when the last response had data, so the id comes
                // from that loaded entry.
                intent.putExtra("id",model.getData().getId());
                startActivity(intent);
                break;
        }
    }

    private void reqQuestionList() {
        RetrofitUtil.addUrlApi(BusinessApi.class)
                .question_list()
                .enqueue(new Callback<QuestionsResp>() {
                    @Override
                    public void onResponse(Call<QuestionsResp> call, Response<QuestionsResp> response) {
                        hideDialog();
                        QuestionsResp model = response.body();
                        if (model == null) return;
                        // Code 1 means success; any other code only shows the server message and
                        // builds no tabs.
                        if (model.getCode() == 1) {
                            List<QuestionsResp.DataBean> data = model.getData();
                            int size = data.size();
                            // An empty list leaves the pager without an adapter and the tab strip
                            // empty.
                            if (size>0){
                                fragments = new ArrayList<>();
                                for (int x=0;x<size;x++){
                                    TabLayout.Tab tab = tab_layout.newTab();
                                    tab.setText(data.get(x).getTitle());
                                    tab_layout.addTab(tab);
                                    // Each page gets the item's content string, and its tab gets
                                    // the item's title at the same index.
                                    BrowserFragment bookFragment = BrowserFragment.newInstanceData(data.get(x).getContent());
                                    fragments.add(bookFragment);
                                }
                                // createFragment hands back the prebuilt instances by position
                                // instead of creating new ones.
                                FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(ServiceCentreActivity.this) {
                                    @Override
                                    public Fragment createFragment(int position) {
                                        return fragments.get(position);
                                    }

                                    @Override
                                    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
                                        super.onBindViewHolder(holder, position, payloads);
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return fragments.size();
                                    }
                                };
                                vp2_community.setAdapter(fragmentStateAdapter);
                                // Registered after the adapter is set, so page changes from swipes
                                // select the matching tab.
                                vp2_community.registerOnPageChangeCallback(changeCallback);
                            }
                        } else {
                            PopTip.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionsResp> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }
    private void reqNewestFeedback() {
        // Opens the loading dialog on every resume; both callbacks close it.
        showDialog();
        RetrofitUtil.addUrlApi(BusinessApi.class)
                .newest_feedback()
                .enqueue(new Callback<FeedOne>() {
                    @Override
                    public void onResponse(Call<FeedOne> call, Response<FeedOne> response) {
                        hideDialog();
                        FeedOne body = response.body();
                        // A null body returns without touching visibility or the entry kept from
                        // the last load, so the previous state stays on screen and can be tapped.
                        if (body == null) return;
                        model = body;
                        if (model.getCode() == 1) {
                            // Success with no data means there is no feedback yet, so the empty
                            // panel is shown.
                            if (model.getData() == null){
                                no_data.setVisibility(View.VISIBLE);
                                have_data.setVisibility(View.GONE);
                            }else {
                                have_data.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                date_tv.setText(model.getData().getCreate_date());
                                title_tv.setText(model.getData().getContent());
                            }
                        } else {
                            // A non-success code also shows the empty panel, while model still
                            // holds this body.
                            no_data.setVisibility(View.VISIBLE);
                            have_data.setVisibility(View.GONE);
                            PopTip.show(model.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<FeedOne> call, Throwable t) {
                        PopTip.show(getResources().getString(R.string.request_fail));
                        hideDialog();
                        CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                    }
                });
    }
    /**
     * The two listeners call each other. A swipe to page 2 selects tab 2, whose onTabSelected asks
     * the pager for page 2, which is already current. A tab tap moves the pager, whose callback
     * then selects the already-selected tab; that fires only the empty onTabReselected, so the
     * loop ends.
     */
    ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            tab_layout.selectTab(tab_layout.getTabAt(position));
        }
    };
    private TabLayout.OnTabSelectedListener myTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tab index equals page index because both are built from the same list in one loop.
            vp2_community.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        switch (recyclerView.getId()){
            case R.id.recy_fb:
                Intent intent = new Intent(this, FeedbackActivity.class);
                // The id is the one-based grid position; tapping the fourth entry (position 3)
                // sends id 4.
                intent.putExtra("id",position+1);
                startActivity(intent);
                break;
        }
    }
}
