/*
 * Shows the user's default shortcut grid and the full navigation list from the index API, and
 * routes taps to pages by path. Item clicks in the grid and OnItemSelectedChanged events arriving
 * over EventBus both go through toPage; an event without a path is instead reported to the server
 * through reqChange. The title bar's right button toggles an edit mode that is passed to the list
 * adapter. The activity registers with EventBus in onCreate and unregisters in onDestroy, so
 * events are handled only while it exists.
 */
package com.jh.charing.ui.act;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.aop.Jump;
import com.hjq.demo.aop.OnItemSelectedChanged;
import com.hjq.demo.app.AppActivity;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.HomeCategoryAdapter;
import com.jh.charing.adapter.NavEditTitleAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.MenuModel;
import com.jh.charing.http.resp.NavResp;
import com.jh.charing.http.resp.ReqErr;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 全部功能列表
 */
public class FeaturesActivity extends AppActivity {
    private WrapRecyclerView rv_category_list;
    private WrapRecyclerView recyclerView;
    private HomeCategoryAdapter homeCategoryAdapter;
    /**
     * Default entries from the last successful reply; grid positions index into this list, so it
     * has to stay in the same order as menus.
     */
    private List<NavResp.DataBean.DefaultBean> defaultX;
    private ArrayList<MenuModel> menus;
    private List<NavResp.DataBean.ListBean> wholeNav;
    private NavEditTitleAdapter navEditAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(OnItemSelectedChanged event){
        int pos = event.pos;
        String path = event.path;
        if (path!=null && !path.equals("")){
            toPage(path.trim());
        }else if (path==null){
            reqChange(pos);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void initView() {
        rv_category_list = findViewById(R.id.rv_category_list);
        recyclerView = findViewById(R.id.recyclerView);
        // The shortcut grid has five columns.
        rv_category_list.setLayoutManager(new GridLayoutManager(this,5));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        navEditAdapter = new NavEditTitleAdapter(this);
        homeCategoryAdapter = new HomeCategoryAdapter(this);
        homeCategoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // defaultX is set only when req succeeds, and the grid has no items before that.
                String path = defaultX.get(position).getPath();
                toPage(path.trim());
            }
        });
        navEditAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {}
        });
        recyclerView.setAdapter(navEditAdapter);
        rv_category_list.setAdapter(homeCategoryAdapter);
        // The button text shows what the next tap will do; after isEdit flips, the new value is
        // pushed to the list adapter.
        getTitleBar().getRightView().setOnClickListener(v->{
            if (!isEdit){
                getTitleBar().setRightTitle("完成");
            }else{
                getTitleBar().setRightTitle("编辑");
            }
            isEdit = !isEdit;
            navEditAdapter.refresh(isEdit);
        });
        req();
    }
    private void toPage(String path){
        // A path with a query part is split at "?", and the part after it must parse as an integer
        // or new Integer throws NumberFormatException. Example: "/main/station/cooper/submit?2"
        // opens that route with extra id 2, while "/main/community/index?1" is posted as a Jump
        // event carrying 1. Only the first two pieces of the split are used.
        if (path!=null && !path.equals("")){
            if (path.contains("?")){
                String[] split = path.split("\\?");
                if (split[0].startsWith("/main/community/index")){
                    EventBus.getDefault().post(new Jump(new Integer(split[1])));
                }else{
                    ARouter.getInstance().build(split[0].trim()).withInt("id",new Integer(split[1])).navigation();
                }
            }else{
                ARouter.getInstance().build(path.trim()).navigation();
            }
        }else{
            // An empty or null path reopens this same list screen.
            startActivity(FeaturesActivity.class);
        }
    }
    private boolean isEdit;
    private void reqChange(int pos){
        // pos is sent as a decimal string; only a non-1 code is shown to the user, and success
        // stays silent.
        RetrofitUtil.addUrlApi(AuthApi.class).functionOperation(pos+"").enqueue(new Callback<ReqErr>() {
            @Override
            public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                hideDialog();
                ReqErr err= response.body();
                if (err != null && err.getCode() != 1){
                    PopTip.show(err.getMsg());
                }
            }
            @Override
            public void onFailure(Call<ReqErr> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
    private void req() {
        RetrofitUtil.addUrlApi(AuthApi.class).index("").enqueue(new Callback<NavResp>() {
            @Override
            public void onResponse(Call<NavResp> call, Response<NavResp> response) {
                hideDialog();
                NavResp resp = response.body();
                if (resp == null) return;
                if (resp.getCode() == 1) {
                    // defaultX and menus are rebuilt from each successful reply, with one menu
                    // entry per default entry in the same order.
                    defaultX = resp.getData().getDefaultX();
                    menus = new ArrayList<>();
                    for (int i = 0, len = defaultX.size(); i < len; i++) {
                        NavResp.DataBean.DefaultBean d = defaultX.get(i);
                        menus.add(new MenuModel(d.getName(),d.getIcon(),d.getPath()));
                    }
                    homeCategoryAdapter.setData(menus);
                    
                    // The full navigation list goes to the edit adapter as returned.
                    wholeNav = resp.getData().getList();
                    navEditAdapter.setData(wholeNav);
                    
                } else {
                    PopTip.show(resp.getMsg());
                }
            }
            @Override
            public void onFailure(Call<NavResp> call, Throwable t) {
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_features;
    }
    @Override
    protected void initData() {
    }
}
