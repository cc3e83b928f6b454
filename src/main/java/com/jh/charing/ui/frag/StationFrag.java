/*
 * Shows charging stations near the device on a Tencent map in the upper half of the screen, with a
 * horizontal row of filter labels above a paged station list. initData checks location
 * permissions, starts a location fix through LBSUtil unless an earlier refusal is cached, and
 * requests the station list and the labels. Each station request sends the shared latitude,
 * longitude, lableid and currPage; a successful response replaces or extends allData, refreshes
 * the list and redraws all markers. The first fix triggers one more station request, and the
 * fragment acts as the map's LocationSource, passing fixes to the listener the map gives
 * activate().
 */
package com.jh.charing.ui.frag;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.base.BaseAdapter;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.LabelAdapter;
import com.jh.charing.adapter.StationAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.Labels;
import com.jh.charing.http.resp.StationList;
import com.jh.charing.ui.act.ChargeMainActivity;
import com.jh.charing.ui.act.PileActivity;
import com.jh.charing.ui.act.SearchActivity;
import com.jh.charing.ui.act.StationActivity;
import com.jh.charing.util.LBSUtil;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StationFrag extends AppFragment<ChargeMainActivity> implements BaseAdapter.OnItemClickListener, TencentLocationListener, LocationSource {

    private WrapRecyclerView recy_label ,station_recy ;
    private LabelAdapter labelAdapter ;
    private StationAdapter stationAdapter ;
    /**
     * Rows of the station list and the source of the map markers; list positions and marker tags
     * are both indexes into it.
     */
    private List<StationList.DataDTO.DataDTO1> allData ;
    private LinearLayout tv_test_hint ;
    /**
     * Checked label ids as strings; onResume rebuilds it, label taps add or remove ids, and it is
     * then joined into lableid.
     */
    private List<String> labelIdList;
    /**
     * Comma-joined ids of the checked labels, sent as the station filter. It starts empty and
     * onResume sets it again from the checked labels.
     */
    private String lableid = "";

    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout ;


    // 腾讯地图相关
    private TencentMap mTencentMap ;
    private TencentLocationManager mLocationManager ;
    private TencentLocationRequest request;
    private OnLocationChangedListener locationChangedListener;
    private MyLocationStyle locationStyle;
    /**
     * Latitude and longitude of the last successful fix; they stay 0.0 until one arrives and are
     * sent with every station request.
     */
    private double latitude ;
    private double longitude ;
    private float zoomLevel = 1f ;
    /**
     * Built in code in initView and placed into map_parent; the lifecycle overrides below forward
     * onStart, onResume, onPause, onStop and onDestroy to it.
     */
    private MapView map_view ;

    // 本地测试
    @BindView(R.id.tv_test_address)
    TextView tv_test_address ;  // 定位地址

    @BindView(R.id.map_root)
    ConstraintLayout map_root ; // 地图父容器

    @OnClick(R.id.tv_charing_more)
    void more(){

        startActivity(StationActivity.class);

    }

    public StationFrag(){
        // 充电站

    }

    @Override
    protected void initView() {

        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            }
        });

        // 新建地图 view
        map_view = new MapView(getContext());

        // The map is attached in code, not from the layout, so map_view exists only from here on;
        // onStart and the later callbacks use it.
        map_parent = findViewById(R.id.map_parent);
        map_parent.addView(map_view);

        recy_label = findViewById(R.id.recy_label);
        tv_test_hint = findViewById(R.id.tv_test_hint);
        // Labels scroll horizontally; taps on both lists come to onItemClick, which tells them
        // apart by the RecyclerView passed in.
        recy_label.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        labelAdapter = new LabelAdapter(getActivity());
        labelAdapter.setOnItemClickListener(this);
        recy_label.setAdapter(labelAdapter);

        station_recy = findViewById(R.id.station_recy);
        station_recy.setLayoutManager(new LinearLayoutManager(getContext()));
        stationAdapter = new StationAdapter(getContext());
        stationAdapter.setOnItemClickListener(this);
        station_recy.setAdapter(stationAdapter);

        // 自身高度 = 屏幕高度/2
        float height = getResources().getDisplayMetrics().heightPixels / 2 ;
        // The app bar holding the map is set to half the screen height; the division is integer,
        // so 2341 px gives 1170.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams();
        params.height = (int) height;
        appbarlayout.setLayoutParams(params);


        refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//数据不满一页时，也可以上拉
        refreshLayout.setHeaderTriggerRate(0.2f); //设置下拉触发比例
        // Refresh restarts at page 1 so the response replaces allData; the header closes after a
        // fixed one second.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.finishRefresh(1000);
            currPage = 1;
            reqStationList();

        });

        // Load-more advances currPage first; only onFailure steps it back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            currPage ++;
            reqStationList();
            refreshLayout.finishLoadMore(1000);
        });


        // Routes taps on the search hint to onClick, which opens SearchActivity.
        setOnClickListener( tv_test_hint);

        // The cast needs appbarlayout's parent to be a CoordinatorLayout; if no Behavior is
        // attached, the callback is skipped and dragging keeps its default.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbarlayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            //填一个非空的DragCallback,重写canDrag方法,在不想拖动的时候返回false即可
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_test_hint:

                startActivity(SearchActivity.class);
                break;

            default:
                break;

        }
    }

    /**
     * 设置地图上定位小蓝点的样式
     */
    private void setLocMarkerStyle() {

        // initMap passes locationStyle to the map right after this call, so it must be built
        // first.
        locationStyle = new MyLocationStyle();
        //将图片转化为BitmapDescriptor
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getBitMap(R.mipmap.nav));
        //将点标注的显示图标替换为自定义图片
        locationStyle.icon(bitmapDescriptor);
        //设置边框的宽度
        locationStyle.strokeWidth(3);
    }

    /**
     * 重设图片大小
     * @param id 图片资源 id
     * @return 返回 Bitmap
     */
    private Bitmap getBitMap(int id) {

        // Stretches the resource to 55 by 55 px without keeping its aspect ratio; for example, a
        // 110 by 220 image scales by 0.5 across and 0.25 down.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int setWidth = 55;
        int setHeight = 55;
        float scaleWidth = setWidth / (float) width;
        float scaleHeight = setHeight / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private void initLocation() {

        // initMap runs first because the fix callback below reads mTencentMap's zoom levels.
        initMap();

        // 定位
        mLocationManager = TencentLocationManager.getInstance(getContext());
        // The manager is kept so deactivate and onDestroy can remove updates; a fresh request is
        // passed with the listener to LBSUtil.getTencentLocation.
        request = TencentLocationRequest.create();
        LBSUtil.getTencentLocation(getContext(), request, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                // On a positive error code the fix is only reported and logged; the stored
                // coordinates keep their earlier values, 0.0 before any fix, and the code after
                // this branch still runs.
                if (error > 0) {
                    CrashReport.postCatchedException(new Throwable(error + "," + reason));
                    DebugLogUtil.getInstance().Error("定位失败" + reason);
                } else {
                    DebugLogUtil.getInstance().Debug(reason);
                    // A platform Location built from the fix is what the map's location listener
                    // accepts.
                    Location location = new Location(tencentLocation.getProvider());
                    latitude = tencentLocation.getLatitude();
                    longitude = tencentLocation.getLongitude();

                    location.setLatitude(latitude);
                    location.setLongitude(longitude);

                    // 显示定位的城市等基本信息
                    if (tv_test_address!=null){
                        tv_test_address.setText(tencentLocation.getCity());
                    }

                    DebugLogUtil.getInstance().Verbose("电站界面"+tencentLocation.getAddress());


                    // The listener only exists after the map has called activate(), so until then
                    // a fix only updates the stored coordinates.
                    if (locationChangedListener != null) {
                        locationChangedListener.onLocationChanged(location);
                    }
                }

                DebugLogUtil.getInstance().Info(mTencentMap.getMinZoomLevel()+","+mTencentMap.getMaxZoomLevel());

                // 当前定位点的镜头位置（未应用到地图）
                CameraPosition cameraPosition = new CameraPosition(new LatLng(latitude, longitude), zoomLevel, 0, 0);
                CameraUpdateFactory.newCameraPosition(cameraPosition);

                // 第一次 地图定位完毕

                if (!isLocated){
                    // Only the first callback of either listener sends a station request with the
                    // new coordinates; isLocated stops later ones.
                    reqStationList();
                    isLocated = true;
                }

                // Here this is the anonymous listener, so it stops after its first callback,
                // whether the fix succeeded or failed.
                mLocationManager.removeUpdates(this);

            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {

            }
        });

    }

    private LinearLayout map_parent;

    /**
     * Shared by both location callbacks so that only one post-fix station request is sent.
     */
    private boolean isLocated = false;

    private void initMap() {

        mTencentMap = map_view.getMap();
        // The zoom is set to the middle of the map's range; for example, limits 3 and 20 give
        // 11.5.
        zoomLevel = (mTencentMap.getMaxZoomLevel() + mTencentMap.getMinZoomLevel())/2f;

        setLocMarkerStyle();

        mTencentMap.setMyLocationStyle(locationStyle);

        mTencentMap.getUiSettings().setMyLocationButtonEnabled(true);

        mTencentMap.setMyLocationEnabled(true);

        // From here the map calls activate() with the listener that both location callbacks
        // forward fixes to.
        mTencentMap.setLocationSource(this);



    }

    /**
     * Runs once from initData; code 1 fills labelAdapter, any other code shows the server message,
     * and a null body is ignored. The check flags of these items are read back in onResume and
     * onItemClick.
     */
    private void reqLabels() {
        RetrofitUtil.addUrlApi(BusinessApi.class).chargingLabel().enqueue(new Callback<Labels>() {
            @Override
            public void onResponse(Call<Labels> call, Response<Labels> response) {
                hideDialog();
                Labels body = response.body();
                if (body == null){
                    return;
                }
                if (body.getCode() == 1){
                    labelAdapter.setData( body.getData());
                }else {
                    PopTip.show(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Labels> call, Throwable t) {
                if (!isAdded()) return;
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        map_view.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new id list from the labels still checked in labelAdapter's items
        // (none while its labels are loading) and sets the filter string from it.
        labelIdList = new ArrayList<>();
        for (int i = 0; i < labelAdapter.getItemCount(); i++) {
            if (labelAdapter.getItem(i).isCheck()) labelIdList.add("" + labelAdapter.getItem(i).getId());
        }
        lableid = TextUtils.join(",", labelIdList);
        map_view.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();

        map_view.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        map_view.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mLocationManager is null when location was never started or deactivate() already cleared
        // it; removeUpdates(this) detaches the fragment as a listener.
        if (mLocationManager!=null){
            mLocationManager.removeUpdates(this);
        }

        if (map_view!= null){
            map_view.onDestroy();
        }

    }

    private void reqStationList() {

        showDialog();
        // The arguments are latitude and longitude as strings ("0.0" before any fix), an empty
        // string, the joined label ids, 1, the page, the page size and 2.
        RetrofitUtil.addUrlApi(BusinessApi.class).stationList(""+latitude,""+longitude,"",""+lableid,1, currPage,pageSize,2).enqueue(new Callback<StationList>() {
            @Override
            public void onResponse(Call<StationList> call, Response<StationList> response) {
                hideDialog();
                WaitDialog.dismiss();
                StationList body = response.body();
                // A null body leaves allData, the markers and currPage as they are.
                if (body == null ){
                    return;
                }
                if (body.getCode() == 1){

                    List<StationList.DataDTO.DataDTO1> data = body.getData().getData();

                    // Page 1, or nothing loaded yet, replaces allData with the response list;
                    // later pages append, so 10 rows plus a 10-row page 2 give 20 rows and 20
                    // markers.
                    if (currPage == 1 || allData == null){
                        allData = data;
                    }else {
                        allData.addAll(data);
                    }
                    nextPage = body.getData().isNextpage();
                    DebugLogUtil.getInstance().Debug( "数据量  "+allData.size() );
                    stationAdapter.setData(allData);

                    // Markers are redrawn from the whole of allData, not just the new page.
                    renderStationPoi();

                }else {
                    PopTip.show(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<StationList> call, Throwable t) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (currPage > 1) currPage--;
                if (!isAdded()) return;
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
            }
        });

    }

    private void renderStationPoi() {


        List<LatLng> latLngs = new ArrayList<>();
        if (mTencentMap != null){
            // Clearing first removes every earlier marker, so no station is drawn twice after a
            // load-more.
            mTencentMap.clear();
        }

        if (allData!=null && allData.size()>0){

            // One descriptor is made and shared by all markers.
            BitmapDescriptor descriptor =  BitmapDescriptorFactory.fromResource( R.mipmap.dingwei_zx);

            for (int i = 0; i < allData.size(); i++) {
                StationList.DataDTO.DataDTO1 dataDTO1 = allData.get(i);
                LatLng latLng = new LatLng(new Double(dataDTO1.getLatitude()), new Double(dataDTO1.getLongitude()));
                if (mTencentMap != null){
                    Marker marker = mTencentMap.addMarker (new MarkerOptions (latLng));
                    // Each marker's tag is its index i in allData, which onMarkerClick uses to
                    // find the station.
                    marker.setTag(i);
                    marker.setIcon(descriptor);
                }
                latLngs.add(latLng);
            }

        }

        // The bounds and the marker click listener are only set up when two or more stations are
        // loaded.
        if (latLngs.size()>1){
            LatLngBounds bounds = new LatLngBounds.Builder().include(latLngs).build();


            if (mTencentMap !=null ){

                mTencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // The tag is the allData index from when the marker was added;
                        // PileActivity.show gets that station's id and the current coordinates,
                        // and returning false leaves the click unconsumed.
                        int tag = (int) marker.getTag();
                        PileActivity.show(getActivity(),allData.get(tag).getId(),latitude,longitude,1);

                        return false;
                    }
                });
            }
        }
    }

    int oldPos = 0 ;

    @Override
    protected void initData() {

        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.READ_PHONE_STATE");

        // Location starts when the permissions are granted, or when they are not but no earlier
        // refusal is cached under MmkvUtil.isRejLocation; a cached refusal only shows a tip and
        // leaves the coordinates at 0.0.
        if (!XXPermissions.isGrantedPermission(getAttachActivity(),permissions)){

            //缓存 false 开始请求并初始化地图
            if (MmkvUtil.getBool(MmkvUtil.isRejLocation)){
                PopTip.show("您已拒绝定位权限，如需获取权限请卸载重装或进入权限设置重新打开~");
            }else {
                initLocation();
            }
        }else {

            // 同意权限 获取定位 并初始化地图
            initLocation();
        }

        // The list is requested at once with whatever coordinates are stored, 0.0 before a fix,
        // and the first fix asks again through isLocated.
        reqStationList();
        reqLabels();

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

        //充电站点 标签 sl ,筛选标签 lable
        if (recyclerView == recy_label){

            // Only the tapped item changes: its check flag flips and its id is added to or removed
            // from labelIdList, with contains checks keeping each id in the list once; other items
            // keep their state.
            int itemCount = labelAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                int labId = labelAdapter.getItem(position).getId();
                if (i == position){
                    if (labelAdapter.getItem(i).isCheck()){
                        labelAdapter.getItem(i).setCheck(false);
                        if (labelIdList.contains(""+labId)){
                            labelIdList.remove(""+labId);
                        }
                    }else {
                        if (!labelIdList.contains(""+labId)){
                            labelIdList.add(""+labId);
                        }
                        labelAdapter.getItem(i).setCheck(true);
                    }
                }
            }

            // Redraws every label so the flipped check state shows.
            labelAdapter.notifyDataSetChanged();

            // String.join needs API 26; below it, lableid keeps its value from onResume or an
            // earlier tap and the SDK level is reported to CrashReport, while the request below
            // still goes out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                lableid = String.join(",", labelIdList);
            }else {
                new CrashReport();
                CrashReport.postCatchedException(new Throwable("遇到了低版本设备 ： "+Build.VERSION.SDK_INT));
            }

            // A new filter starts again from page 1, so its response replaces the list.
            currPage = 1;
            reqStationList();

        }else {

            Intent intent = new Intent(getContext(), PileActivity.class);
            // position indexes allData, the list last passed to stationAdapter.setData.
            intent.putExtra("id",allData.get(position).getId());
            // The keys are "latitude" and "Longitude". The receiving screen must read them with
            // exactly these keys.
            intent.putExtra("latitude",latitude);
            intent.putExtra("Longitude",longitude);
            startActivity(intent);

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_station;
    }

    /**
     * 定位监听回调
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {

        // Fixes delivered to the fragment itself are handled like those of the LBSUtil listener: a
        // positive error is reported; otherwise the coordinates are stored and handed to the map's
        // listener.
        if (error > 0) {
            CrashReport.postCatchedException(new Throwable(error + "," + reason));
            DebugLogUtil.getInstance().Error("定位失败" + reason);
        } else {
            DebugLogUtil.getInstance().Debug(reason);
            DebugLogUtil.getInstance().Debug(tencentLocation.getAddress());
            Location location = new Location(tencentLocation.getProvider());
            latitude = tencentLocation.getLatitude();
            longitude = tencentLocation.getLongitude();

            location.setLatitude(latitude);
            location.setLongitude(longitude);

            locationChangedListener.onLocationChanged(location);
        }

        // 当前定位点的镜头位置（未应用到地图）
        CameraPosition cameraPosition = new CameraPosition(new LatLng(latitude, longitude), zoomLevel, 0, 0);
        CameraUpdateFactory.newCameraPosition(cameraPosition);

        // 第一次 地图定位完毕
        if (!isLocated){
            // Shares isLocated with the LBSUtil listener, so whichever callback comes first sends
            // the one post-fix request.
            reqStationList();
            isLocated = true;
        }
    }

    /**
     * 定位状态回调
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

        // The map hands over its listener here after setLocationSource(this); both location
        // callbacks push fixes into it.
        locationChangedListener = onLocationChangedListener;

    }

    @Override
    public void deactivate() {

        // Removes the fragment as a listener and drops the manager and request, so onDestroy then
        // skips its own removeUpdates call.
        mLocationManager.removeUpdates(this);
        mLocationManager = null;
        request = null;

    }
}
