/*
 * Builds the home page: a navigation grid, a banner, a row of vouchers, a "often used" station
 * list and a nearby station list. initData checks location permissions, binds the PileInter
 * service and fires both station requests. onResume fires req(), which loads vouchers, navigation
 * entries and ads. Both station requests send latitude, longitude and the shared currPage. A
 * location fix updates the coordinates and requests the nearby list again. Pull-to-refresh resets
 * currPage to 1 and repeats all three requests, and load-more moves currPage forward. Both station
 * responses write the shared nextPage.
 */
package com.jh.charing.ui.frag;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.aop.Jump;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.HomeCategoryAdapter;
import com.jh.charing.adapter.ImageAdapter;
import com.jh.charing.adapter.OftenAdapter;
import com.jh.charing.adapter.StationAdapter;
import com.jh.charing.adapter.TicketAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.Index;
import com.jh.charing.http.resp.MenuModel;
import com.jh.charing.http.resp.StationList;
import com.jh.charing.service.PileConnect;
import com.jh.charing.service.PileInter;
import com.jh.charing.ui.act.ChargeMainActivity;
import com.jh.charing.ui.act.FeaturesActivity;
import com.jh.charing.ui.act.PileActivity;
import com.jh.charing.ui.act.SearchActivity;
import com.jh.charing.ui.act.ServiceCentreActivity;
import com.jh.charing.ui.act.StationActivity;
import com.jh.charing.ui.act.VoucherActivity;
import com.jh.charing.user_assets.ui.act.money.PaymentActivity;
import com.jh.charing.util.LBSUtil;
import com.kongzue.dialogx.dialogs.PopTip;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 */
public class HomeFrag extends AppFragment<ChargeMainActivity> {
    private TencentLocationManager mLocationManager;
    @BindView(R.id.rv_category_list)
    WrapRecyclerView rv_category_list;
    @BindView(R.id.often_title_tv)
    TextView often_title_tv;
    @BindView(R.id.often_title1_tv)
    TextView often_title1_tv;
    private WrapRecyclerView ticket_recy, often_recy, nearby_recy;
    private TicketAdapter ticketAdapter;
    private boolean isLocated;
    /**
     * Both stay 0.0 until a location fix arrives, so a request sent before that carries "0.0" for
     * each coordinate.
     */
    private double latitude;
    private double longitude;
    private StationAdapter stationAdapter;
    private OftenAdapter oftenAdapter;
    private TextView more1;

    private HomeCategoryAdapter homeCategoryAdapter;
    /**
     * Kept from the last index response. The grid click uses it by position, so it must stay in
     * the same order as the MenuModel list given to the grid.
     */
    private List<Index.DataBean.NavigationsBean> navs;

    private AppCompatTextView tv_test_address;
    private Banner banner;
    private LinearLayout tv_test_hint;

    private ImageView kefu_iv, msg_iv;

    // 传感器管理器
    private SensorManager sensorManager;
    /**
     * Stations from the stationList call whose last argument is 1. They are shown in the
     * often-used section.
     */
    private List<StationList.DataDTO.DataDTO1> allData;

    /**
     * ButterKnife binds this method to clicks on more2 and more1, and it opens StationActivity.
     */
    @OnClick({R.id.more2, R.id.more1})
    void list() {
        startActivity(StationActivity.class);
    }

    /**
     * 设置常用控件是否隐藏
     *
     * @param isShow
     */
    private void doOftenUsed(boolean isShow) {
        // Does nothing while any of the three views is null. Otherwise it shows or hides all three
        // together.
        if (often_title_tv != null && often_title1_tv != null && often_recy != null) {
            if (isShow) {
                often_title_tv.setVisibility(View.VISIBLE);
                often_title1_tv.setVisibility(View.VISIBLE);
                often_recy.setVisibility(View.VISIBLE);
            } else {
                often_title_tv.setVisibility(View.GONE);
                often_title1_tv.setVisibility(View.GONE);
                often_recy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initView() {
        tv_test_hint = findViewById(R.id.tv_test_hint);
        banner = findViewById(R.id.banner);
        kefu_iv = findViewById(R.id.kefu_iv);
        tv_test_address = findViewById(R.id.tv_test_address);
        msg_iv = findViewById(R.id.msg_iv);
        more1 = findViewById(R.id.more1);


        // Five columns, so the navigation entries wrap into rows of five.
        rv_category_list.setLayoutManager(new GridLayoutManager(getAttachActivity().getApplication(), 5));
        homeCategoryAdapter = new HomeCategoryAdapter(getContext());
        homeCategoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

            }
        });
        // An empty or null path opens FeaturesActivity. A path with "?" is split into a route and
        // a numeric argument, and any other path is used as a route directly.
        homeCategoryAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            String url = navs.get(position).getPath();
            if (url == null || url.equals("")) {
                startActivity(FeaturesActivity.class);
                return;
            }
            // Only urls[0] and urls[1] are used. The part after the first "?" must be a plain
            // integer, otherwise new Integer throws NumberFormatException.
            if (url.contains("?")) {
                String[] urls = url.split("\\?");
                //跳转fragment模式
                if (urls[0].startsWith("/main/community/index")) {
                    DebugLogUtil.getInstance().Info("跳fragment模式" + url);
                    // For example, "/main/community/index?3" posts Jump(3) on EventBus instead of
                    // navigating.
                    EventBus.getDefault().post(new Jump(new Integer(urls[1])));
                } else {
                    DebugLogUtil.getInstance().Info("带参跳转模式" + url);
                    // For example, "/a/b?7" opens route "/a/b" with the int extra "id" set to 7.
                    ARouter.getInstance().build(urls[0].trim()).withInt("id", new Integer(urls[1])).navigation();
                }
                DebugLogUtil.getInstance().Info(urls.length > 0 ? urls[0] : "...");
                DebugLogUtil.getInstance().Info(urls.length > 1 ? urls[1] : "...");
            } else {
                DebugLogUtil.getInstance().Info("普通模式" + url);
                // A path with no "?" is trimmed and opened as an ARouter route with no extras.
                ARouter.getInstance().build(url.trim()).navigation();
            }
        });
        rv_category_list.setAdapter(homeCategoryAdapter);

        ticket_recy = findViewById(R.id.ticket_recy);
        // Horizontal single row of voucher cards.
        ticket_recy.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ticketAdapter = new TicketAdapter(getContext());
        ticketAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // Sends the tapped voucher's pay amount as "amount", its id as "id", and "type" set to
            // 3.
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("amount", ticketAdapter.getData().get(position).getPay_amount());
            intent.putExtra("id", ticketAdapter.getData().get(position).getId());
            intent.putExtra("type", 3);
            startActivity(intent);
        });
        ticket_recy.setAdapter(ticketAdapter);

        often_recy = findViewById(R.id.often_recy);
        often_recy.setLayoutManager(new LinearLayoutManager(getContext()));
        oftenAdapter = new OftenAdapter(getContext());
        often_recy.setAdapter(oftenAdapter);

        nearby_recy = findViewById(R.id.nearby_recy);
        nearby_recy.setLayoutManager(new LinearLayoutManager(getContext()));
        stationAdapter = new StationAdapter(getContext());
        stationAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // Opens the tapped nearby station with the current coordinates and the fixed value 2.
            PileActivity.show(getActivity(), stationAdapter.getData().get(position).getId(), latitude, longitude, 2);
        });
        nearby_recy.setAdapter(stationAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // finishRefresh(1000) is called before the requests, so the header closes one second later
        // whether or not they have finished.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1000);
            currPage = 1;
            req();
            reqStationList();
            reqStationList1();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // currPage is shared by both station requests, which load its next page here.
            // index() takes no page argument.
            currPage++;
            req();
            reqStationList();
            reqStationList1();
            refreshLayout.finishLoadMore(1000);
        });
        setOnClickListener(tv_test_hint, kefu_iv, msg_iv, more1);
    }

    private void req() {
        // Takes no page number, so refresh and load-more both reload the same index content.
        RetrofitUtil.addUrlApi(BusinessApi.class).index().enqueue(new Callback<Index>() {
            @Override
            public void onResponse(Call<Index> call, Response<Index> response) {
                // No showDialog comes before this request. The hide here closes a dialog opened by
                // the station requests if it is still showing.
                hideDialog();
                Index index = response.body();
                if (index == null) {
                    return;
                }
                if (index.getCode() == 1) {
                    if (index.getData() != null) {
                        Index.DataBean data = index.getData();
                        ticketAdapter.setData(data.getVouchers());
                        navs = data.getNavigations();
                        if (navs != null) {
                            // Builds one MenuModel (name, icon) per navigation entry in the same
                            // order, so grid position i matches navs.get(i) in the click handler.
                            List<MenuModel> ms = new ArrayList<>();
                            for (int i = 0; i < navs.size(); i++) {
                                ms.add(new MenuModel(navs.get(i).getName(), navs.get(i).getIcon()));
                            }
                            homeCategoryAdapter.setData(ms);
                        }
                        //设置图片圆角角度
                        banner.setBannerRound(10);
                        // Sets a corner radius of 10 on the banner, then gives it a fresh
                        // ImageAdapter over this response's ads. The click listener here does
                        // nothing.
                        banner.setAdapter(new ImageAdapter(getActivity(), data.getAds()));
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(Object data, int position) {
                            }
                        });
                    }
                } else {
                    if (index != null && index.getMsg() != null) {
                        PopTip.show(index.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Index> call, Throwable t) {
                // getString needs the fragment attached, so a failure that arrives after detach
                // returns before any UI work.
                if (!isAdded()) return;
                PopTip.show(getString(R.string.request_fail));
                // Only the message is wrapped in a new Throwable, so the crash report carries this
                // callback's stack trace and not t's.
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                hideDialog();
            }
        });
    }

    private void reqStationList() {
        showDialog();
        // Coordinates go in as strings built by concatenation, for example 0.0 becomes "0.0". The
        // final argument is 1 here and 2 in reqStationList1, and the calls are otherwise the same.
        RetrofitUtil.addUrlApi(BusinessApi.class).stationList("" + latitude, "" + longitude, "", "", 1, currPage, pageSize, 1).enqueue(new Callback<StationList>() {
            @Override
            public void onResponse(Call<StationList> call, Response<StationList> response) {
                hideDialog();
                StationList body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getCode() == 1) {
                    List<StationList.DataDTO.DataDTO1> list = body.getData().getData();
                    // Page 1, or any page while no list is loaded, replaces the list. Later pages
                    // append to it.
                    if (currPage == 1 || allData == null) {
                        allData = list;
                    } else {
                        allData.addAll(list);
                    }
                    // Both station responses write this shared flag, so whichever arrives last
                    // sets it.
                    nextPage = body.getData().isNextpage();
                    oftenAdapter.setData(allData);
                    // The often-used section is shown only when the list has at least one station.
                    doOftenUsed(allData.size() > 0);
                } else {
                    if (body != null && body.getMsg() != null) {
                        PopTip.show(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<StationList> call, Throwable t) {
                // Shows the exception's own message, not the request_fail string used by req().
                PopTip.show(t.getLocalizedMessage());
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                hideDialog();
            }

        });
    }

    private List<StationList.DataDTO.DataDTO1> allData1;

    private void reqStationList1() {

        showDialog();
        // Same request as reqStationList but with a final argument of 2. The result feeds the
        // nearby list. It is also called again after a location fix so the list uses the real
        // coordinates.
        RetrofitUtil.addUrlApi(BusinessApi.class).stationList("" + latitude, "" + longitude, "", "", 1, currPage, pageSize, 2).enqueue(new Callback<StationList>() {
            @Override
            public void onResponse(Call<StationList> call, Response<StationList> response) {
                hideDialog();
                StationList body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getCode() == 1) {
                    List<StationList.DataDTO.DataDTO1> list = body.getData().getData();
                    if (currPage == 1 || allData1 == null) {
                        allData1 = list;
                    } else {
                        allData1.addAll(list);
                    }
                    // Overwrites the nextPage value written by reqStationList.
                    nextPage = body.getData().isNextpage();
                    stationAdapter.setData(allData1);
                } else {
                    if (body != null && body.getMsg() != null) {
                        PopTip.show(body.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<StationList> call, Throwable t) {
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
                PopTip.show(t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // req() runs here and on refresh or load-more only, so the index content loads on the
        // first resume and again each time the page comes back into view.
        req();
    }

    @Override
    public void onClick(View v) {
        // Search, service centre, messages, or the voucher list for more1.
        switch (v.getId()) {
            case R.id.tv_test_hint:
                startActivity(SearchActivity.class);
                break;
            case R.id.kefu_iv:
                startActivity(ServiceCentreActivity.class);
                break;
            case R.id.msg_iv:
                ARouter.getInstance().build("/user/message").navigation(getContext());
                break;
            case R.id.more1:
                startActivity(VoucherActivity.class);
                break;
        }
    }

    // 传感器事件监听器
    private SensorEventListener listener = new SensorEventListener() {

        // Shows a toast with the light level for each reading. It runs only while initLightSensor
        // has registered it, and onDestroy unregisters it.
        @Override
        public void onSensorChanged(SensorEvent event) {
            // values[0]:获取光线强度,单位是lx(勒克斯)
            Toast.makeText(getAttachActivity(), "当前光照强度：" + event.values[0] + "勒克斯", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private List<String> permissionList;

    @Override
    protected void initData() {
        // Location (coarse and fine) plus phone state. The same list is requested again in
        // initLocation.
        permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        // True only when all three permissions are already granted. Otherwise locating waits until
        // the user taps more3.
        if (XXPermissions.isGrantedPermission(getAttachActivity(), permissionList)) {
            initLocation();
        } else {
            PopTip.show("请点击左上角查看附近充电站");
        }
        // These run at once whether or not locating has started. Locating is asynchronous, so
        // these first station requests normally go out with 0.0 coordinates.
        reqSocket();
        reqStationList();
        reqStationList1();
    }

    // 初始化并注册光强传感器
    private void initLightSensor() {
        sensorManager = (SensorManager) getAttachActivity().getSystemService(Context.SENSOR_SERVICE); // 获取传感器管理器
        // 拿到某个传感器
        // 参数1: 传感器的类型
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // 注册传感器
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    // 页面摧毁时反注册传感器
    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, and only when initLightSensor created the manager.
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
        super.onDestroy();
    }

    /**
     * 请求Socket
     */
    private void reqSocket() {

        PileConnect pileConnect = new PileConnect();
        Intent mIntent = new Intent(getActivity(), PileInter.class);
        // BIND_AUTO_CREATE starts PileInter if it is not already running. Each call binds with a
        // new PileConnect.
        getContext().bindService(mIntent, pileConnect, Service.BIND_AUTO_CREATE);

    }

    @OnClick(R.id.more3)
    void initLocation() {
        // The stored refusal flag only adds a tip. The permission request below still runs.
        if (MmkvUtil.getBool(MmkvUtil.isRejLocation)) {
            PopTip.show("您已拒绝定位权限，如需获取权限请卸载重装或进入权限设置重新打开~");
        }
        // 申请定位和读取手机状态权限
        XXPermissions.with(getAttachActivity())
                .permission(permissionList)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Runs on any grant, since the all flag is not checked. The manager is
                        // kept so the listener can stop updates after its first result.
                        TencentLocationRequest request = TencentLocationRequest.create();
                        mLocationManager = TencentLocationManager.getInstance(getContext());
                        LBSUtil.getTencentLocation(getContext(), request, new TencentLocationListener() {
                            @Override
                            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                                DebugLogUtil.getInstance().Debug("定位" + tencentLocation.getAddress());
                                // A non-zero error means no fix. The coordinates keep their
                                // previous values and only a tip is shown.
                                if (error != 0) {
                                    PopTip.show("请检查定位是否开启~");
                                    DebugLogUtil.getInstance().Error("定位失败" + reason);
                                } else {
                                    latitude = tencentLocation.getLatitude();
                                    longitude = tencentLocation.getLongitude();
                                    tv_test_address.setText(tencentLocation.getCity());
                                    // Only a positive longitude counts as usable: 113.2 is saved
                                    // and reloads the nearby list, while 0.0 or a negative value
                                    // shows the failure tip. latitude and longitude are already
                                    // updated either way.
                                    if (tencentLocation.getLongitude() > 0) {
                                        MmkvUtil.save("Longitude", tencentLocation.getLongitude());
                                        MmkvUtil.save("latitude", tencentLocation.getLatitude());
                                        reqStationList1();
                                    } else {
                                        PopTip.show("定位未成功");
                                    }
                                }
                                // Stops updates after the first callback, success or not, so each
                                // initLocation call gets at most one fix.
                                mLocationManager.removeUpdates(this);
                            }

                            @Override
                            public void onStatusUpdate(String name, int status, String desc) {
                                DebugLogUtil.getInstance().Debug(name + "," + status + "," + desc);
                            }
                        });

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Falls back to the library's default denial handling and adds nothing.
                        OnPermissionCallback.super.onDenied(permissions, never);
                    }
                });
    }
}
