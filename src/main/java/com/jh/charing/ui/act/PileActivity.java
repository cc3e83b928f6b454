/*
 * Shows one charging station's details, picking the station id and the user's coordinates out of
 * the Intent in initView, with stored coordinates as a fallback. Each onResume calls req, which
 * fetches the station, keeps it in data and fills the views and the label and gun lists. The click
 * handlers for share, image preview, navigation, collect and the gun list all read that shared
 * data field. The scan button asks for the camera, opens the scanner with request code 1, and
 * onActivityResult turns the scanned text into a device code for reqDevStatus. Two tabs switch
 * between the detail panel and the gun panel.
 */
package com.jh.charing.ui.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseDialog;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.http.glide.GlideConfig;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.demo.ui.activity.ImagePreviewActivity;
import com.hjq.demo.ui.activity.MyZxingActivity;
import com.hjq.demo.ui.dialog.MessageDialog;
import com.hjq.demo.ui.dialog.MyShareDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.Hour2Adapter;
import com.jh.charing.adapter.TermailLabelAdapter;
import com.jh.charing.adapter.TerminalAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.api.FlowApi;
import com.jh.charing.http.resp.ReqErr;
import com.jh.charing.http.resp.StationDetail;
import com.jh.charing.http.resp.UserTestResp;
import com.jh.charing.user_assets.ui.act.money.BalanceActivity;
import com.jh.charing.util.Constant;
import com.jh.charing.util.FileSaveListener;
import com.jh.charing.util.FileUtil;
import com.jh.charing.util.MapUtil;
import com.jh.charing.util.WeChatOpenPlatform;
import com.king.zxing.CameraScan;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnIconChangeCallBack;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered under this route path so the screen can be opened by path, besides the explicit
 * Intent built by show().
 */
@Route(path = "/main/pile")
public class PileActivity extends AppActivity {

    private ImageView back_iv, pos_iv;
    private Button login_btn;
    private TabItem tabItem2;
    /**
     * All of these views are looked up in initView, and req writes into most of them once a
     * station response with code 1 arrives.
     */
    private TextView desc2_tv, desc_tv, desc1_tv, last_use_tv, all_empty_tv, all_total_tv, round_total_tv, round_empty_tv, address_tv, distance_tv,pic_count_tv,desc_fee_tv,time_stage_tv,name_tv,unit_price_tv,tel_tv,pay_way_tv,date_tv,support_tv;


    /**
     * recyclerView is the horizontal hour list fed by initData; list_termial is the vertical gun
     * list that req fills from the station's gun list.
     */
    private WrapRecyclerView recyclerView, list_termial;
    /**
     * Only one of these two panels is visible at a time; myTabListener swaps them by tab position.
     */
    private ConstraintLayout detail_root, terminal_root;

    private TabLayout tab_layout;
    private Hour2Adapter hour2Adapter;
    private TerminalAdapter terminalAdapter;
    private TermailLabelAdapter termailLabelAdapter;
    private ImageView icon_iv, share_iv, service_iv;
    private ImageView star_img;
    /**
     * Station id from the Intent, 0 when absent. It is sent with both the station request and the
     * collect request.
     */
    private int id;
    /**
     * Last station returned by req. It stays null until the first response with a non-null body
     * and data, and every click handler that needs the station checks for this.
     */
    private StationDetail.DataDTO data;

    /**
     * Sent to the station request as strings. They come from the Intent or, when no latitude was
     * passed, from MMKV.
     */
    private double latitude, longitude;

    /**
     * dianfei, tv_fuwufei and list_label are injected by ButterKnife rather than looked up in
     * initView. Binding has to be done before initView runs, because initView calls
     * setLayoutManager on list_label.
     */
    @BindView(value = R.id.dianfei)
    TextView dianfei;

    @BindView(value = R.id.tv_fuwufei)
    TextView tv_fuwufei;

    @BindView(value = R.id.list_label)
    WrapRecyclerView list_label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The extras are put under the keys that initView reads: "id", "latitude" and "Longitude" with
     * a capital L. Passing a negative latitude, such as -1, makes initView use the stored
     * coordinates instead. The type extra is put into the Intent, but this class reads no "type"
     * value back.
     */
    public static void show(Context context, int id, double latitude, double longitude, int type) {
        Intent intent = new Intent(context, PileActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("latitude", latitude);
        intent.putExtra("Longitude", longitude);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pile;
    }

    @Override
    protected void initView() {

        // A missing latitude gives -1.
        latitude = getIntent().getDoubleExtra("latitude", -1);
        longitude = getIntent().getDoubleExtra("Longitude", 0);
        // A negative latitude (none given) switches both coordinates to the MMKV values. The
        // longitude key is spelled with a capital L, both in the Intent and in MMKV.
        if (latitude < 0) {
            latitude = MmkvUtil.getDouble("latitude", 0);
            longitude = MmkvUtil.getDouble("Longitude", 0);
        }
        // A missing id gives 0, which req then sends as the string "0".
        id = getIntent().getIntExtra("id", 0);


        detail_root = findViewById(R.id.detail_root);

        back_iv = findViewById(R.id.back_iv);
        pos_iv = findViewById(R.id.pos_iv);

        unit_price_tv = findViewById(R.id.unit_price_tv);

        login_btn = findViewById(R.id.login_btn);

        desc2_tv = findViewById(R.id.desc2_tv);
        desc_tv = findViewById(R.id.desc_tv);
        desc1_tv = findViewById(R.id.desc1_tv);
        tabItem2 = findViewById(R.id.tabItem2);
        last_use_tv = findViewById(R.id.last_use_tv);
        all_empty_tv = findViewById(R.id.all_empty_tv);
        all_total_tv = findViewById(R.id.all_total_tv);
        round_total_tv = findViewById(R.id.round_total_tv);
        round_empty_tv = findViewById(R.id.round_empty_tv);
        address_tv = findViewById(R.id.address_tv);
        distance_tv = findViewById(R.id.distance_tv);
        pic_count_tv = findViewById(R.id.pic_count_tv);
        icon_iv = findViewById(R.id.icon_iv);
        terminal_root = findViewById(R.id.terminal_root);
        time_stage_tv = findViewById(R.id.time_stage_tv);
        name_tv = findViewById(R.id.name_tv);


        desc_fee_tv = findViewById(R.id.desc_fee_tv);

        share_iv = findViewById(R.id.share_iv);
        service_iv = findViewById(R.id.service_iv);
        star_img = findViewById(R.id.web_menu_img);

        recyclerView = findViewById(R.id.recyclerView);
        pay_way_tv= findViewById(R.id.pay_way_tv);
        date_tv= findViewById(R.id.date_tv);
        support_tv= findViewById(R.id.support_tv);
        tel_tv= findViewById(R.id.tel_tv);



        list_termial = findViewById(R.id.list_termial);

        // Labels and hours scroll sideways. The gun list set up further down scrolls vertically.
        list_label.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        hour2Adapter = new Hour2Adapter(this);
        recyclerView.setAdapter(hour2Adapter);
        terminalAdapter = new TerminalAdapter(this);
        termailLabelAdapter = new TermailLabelAdapter(this);
        list_label.setAdapter(termailLabelAdapter);


        // position indexes straight into data.getGun().getList(). That is the same list req hands
        // to terminalAdapter, so a row and its gun line up as long as the adapter holds that list.
        // The gun id goes out as "id" and the station's strategy id under the key "age".
        terminalAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            Intent intent = new Intent(getContext(), TerminalActivity.class);
            StationDetail.DataDTO.GunDTO.ListDTO d = data.getGun().getList().get(position);
            intent.putExtra("id", d.getGun_id());
            intent.putExtra("age", data.getStrategy_id());
            startActivity(intent);
        });
        list_termial.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list_termial.setAdapter(terminalAdapter);

        tab_layout = findViewById(R.id.tabLayout);
        // The listener only reacts to a new selection. Reselecting the current tab changes
        // nothing.
        tab_layout.addOnTabSelectedListener(myTabListener);


        // Every one of these views routes its clicks to onClick, which dispatches on the view id.
        // star_img answers to R.id.web_menu_img, the id it was looked up with.
        setOnClickListener(share_iv, star_img, service_iv, icon_iv, pos_iv, login_btn, back_iv);
    }

    /**
     * Tab 0 shows the detail panel and tab 1 the gun panel. Any other position leaves both panels
     * as they are.
     */
    private TabLayout.OnTabSelectedListener myTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0:
                    detail_root.setVisibility(View.VISIBLE);
                    terminal_root.setVisibility(View.GONE);
                    break;
                case 1:
                    detail_root.setVisibility(View.GONE);
                    terminal_root.setVisibility(View.VISIBLE);
                    break;

            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    /**
     * The scanner is only opened once the camera permission is granted. Request code 1 is the
     * value onActivityResult checks for. If the permission is denied, nothing happens.
     */
    private void scan() {
        XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(getActivity(), MyZxingActivity.class);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three conditions have to hold. A cancelled scan, an empty result Intent or any other
        // request code is ignored.
        if (resultCode == RESULT_OK && data != null && requestCode == 1) {
            String result = CameraScan.parseScanResult(data);
            DebugLogUtil.getInstance().Debug("二维码解码结果:" + result);

            // String.replace removes every occurrence of Constant.qrHost, not just a leading one.
            // A scan of qrHost followed by "ABC" gives the device code "ABC". A code without the
            // host passes through unchanged.
            reqDevStatus(result.replace(Constant.qrHost, ""));
        }
    }


    /**
     * deviceCode is the scanned device code, not the station id. With code 1, states
     * 1 to 5 open NoChargeActivity with "status" equal to the state. States 1 and 3 also pass the
     * gun id, 4 and 5 the order id. States 6 and 201 ask before opening BalanceActivity. Any other
     * state opens nothing.
     */
    private void reqDevStatus(String deviceCode) {
        RetrofitUtil.addUrlApi(FlowApi.class).userTest(deviceCode).enqueue(new Callback<UserTestResp>() {
            @Override
            public void onResponse(Call<UserTestResp> call, Response<UserTestResp> response) {
                // Retrofit gives a null body for a response that is not successful. In that case
                // no message is shown and no screen opens.
                hideDialog();
                UserTestResp resp = response.body();
                if (resp == null) {
                    return;
                }

                // Any code other than 1 skips the state routing. The server's message is still
                // shown below.
                if (resp.getCode() == 1) {
                    switch (resp.getData().getState()) {
                        case 1:
                            PopTip.show("请点击立即停车");
                            Intent intent1 = new Intent(PileActivity.this, NoChargeActivity.class);
                            intent1.putExtra("status", 1);
                            intent1.putExtra("gun_id", resp.getData().getGun_id());
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(PileActivity.this, NoChargeActivity.class);
                            intent2.putExtra("status", 2);
                            startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(PileActivity.this, NoChargeActivity.class);
                            intent3.putExtra("status", 3);
                            intent3.putExtra("gun_id", resp.getData().getGun_id());
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(PileActivity.this, NoChargeActivity.class);
                            intent4.putExtra("status", 4);
                            intent4.putExtra("id", resp.getData().getOrder_id());
                            startActivity(intent4);
                            break;
                        case 5:
                            Intent intent5 = new Intent(PileActivity.this, NoChargeActivity.class);
                            intent5.putExtra("status", 5);
                            intent5.putExtra("id", resp.getData().getOrder_id());
                            startActivity(intent5);
                            break;
                        case 6:
                            // Confirming opens the balance screen, and cancelling only closes the
                            // dialog. State 201 below builds the same dialog with a different
                            // message.
                            new MessageDialog.Builder(getActivity())

                                    .setTitle(R.string.app_name)
                                    .setMessage("有未支付订单，去支付")
                                    .setConfirm(getString(R.string.common_confirm))
                                    .setCancel(getString(R.string.common_cancel))
                                    .setListener(new MessageDialog.OnListener() {

                                        @Override
                                        public void onConfirm(BaseDialog dialog) {

                                            startActivity(BalanceActivity.class);
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {


                                        }
                                    })
                                    .show();
                            break;
                        case 201:
                            new MessageDialog.Builder(getActivity())

                                    .setTitle(R.string.app_name)
                                    .setMessage("余额不足，请充值")
                                    .setConfirm(getString(R.string.common_confirm))
                                    .setCancel(getString(R.string.common_cancel))
                                    .setListener(new MessageDialog.OnListener() {

                                        @Override
                                        public void onConfirm(BaseDialog dialog) {

                                            startActivity(BalanceActivity.class);
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {


                                        }
                                    })
                                    .show();
                            break;

                    }
                }


                // This runs for every non-null body: after an activity has been started, alongside
                // a dialog, and when the code is not 1.
                PopTip.show(resp.getMsg());
            }

            @Override
            public void onFailure(Call<UserTestResp> call, Throwable t) {
                // Only the failure's message is reported. It is wrapped in a new Throwable, so the
                // crash report carries this method's stack rather than the original one.
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    protected void initData() {

        // The hour list is given twelve entries, all of them empty strings. It is the number of
        // entries that sets how many items the adapter holds.
        List<String> list = new ArrayList<>();

        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        hour2Adapter.setData(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The station is fetched on every resume and not only once. Details, free counts and the
        // star therefore refresh after returning from TerminalActivity, BalanceActivity or any
        // other screen.
        req();
    }

    /**
     * type is the share dialog's position plus one, so the first choice gives 1. Nothing is shared
     * before the station has loaded. The station logo is downloaded first; if no file comes back,
     * the app's own logo resource is decoded instead. The bitmap is then shared along with the
     * station name and address.
     */
    private void share(int type) {
        if (data != null) {
            FileUtil.donwloadImg(this, data.getLogo(), new FileSaveListener() {
                @Override
                public void saved(File file) {
                    Bitmap bp;
                    if (file == null)
                        bp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);//获取图片转化为bitmap
                    else {
                        DebugLogUtil.getInstance().Debug(file.getAbsolutePath());
                        bp = BitmapFactory.decodeFile(file.getPath());//获取图片转化为bitmap
                    }

                    WeChatOpenPlatform.share(getActivity(), type, "https://charging.example/", data.getName(), data.getAddress(), bp);

                }
            });

        }
    }

    @Override
    public void onClick(View view) {

        // Each case matches one of the view ids registered in initView. Clicks on any other view
        // fall through and do nothing.
        switch (view.getId()) {
            case R.id.back_iv:
                onBackPressed();
                break;
            case R.id.service_iv:

                startActivity(ServiceCentreActivity.class);

                break;
            case R.id.share_iv:
                new MyShareDialog.Builder(this)
                        .setChooseListener(new MyShareDialog.chooseListener() {
                            @Override
                            public void onChoose(int pos) {
                                // The dialog counts from 0 and share expects types from 1, so
                                // tapping the second entry (pos 1) shares with type 2.
                                share(pos + 1);
                            }
                        })
                        .show();
                break;
            case R.id.icon_iv:
                // The preview starts at the last album image. For example, 3 images start at index
                // 2. Nothing opens before the station has loaded.
                if (data == null) break;
                ArrayList<String> list = new ArrayList<>();
                list.addAll(data.getAlbum());
                ImagePreviewActivity.start(this, list, list.size() - 1);
                break;
            case R.id.web_menu_img:
                // Toggles the favourite on the server. The star image only changes after a
                // successful response.
                collect();
                break;
            case R.id.login_btn:

                // The button with this id starts a QR scan. It does not open a login flow.
                scan();

                break;
            case R.id.pos_iv:

                nav();
                break;
        }
    }

    //导航
    private void nav() {
        // A three-entry bottom menu, one entry per map app. getIcon returns 0 for every entry.
        // Each handler checks that its app is installed before opening it, and otherwise shows an
        // error tip built from the entry's text.
        BottomMenu.build()
                .setMenuList(new String[]{"高德地图", "腾讯地图", "百度地图"})
                .setOnIconChangeCallBack(new OnIconChangeCallBack<BottomMenu>(true) {
                    @Override
                    public int getIcon(BottomMenu dialog, int index, String menuText) {
                        return 0;
                    }
                })
                .setOnMenuItemClickListener((dialog, text, index) -> {
                    // The destination comes from the station, so nothing opens before it has
                    // loaded.
                    if (data == null) return false;
                    // The indexes follow the order of the menu array. Each handler passes 0.0, 0.0
                    // and a null name as the start, so only the station's latitude, longitude and
                    // address are supplied, as the destination.
                    switch (index) {
                        case 0:
                            if (MapUtil.isGdMapInstalled()) {
                                PopTip.show(text);
                                MapUtil.openGaoDeNavi(getActivity(), 0.0, 0.0, null, Double.valueOf(data.getLatitude()), Double.valueOf(data.getLongitude()), data.getAddress());
                            } else {
                                TipDialog.show(text + "未安装", WaitDialog.TYPE.ERROR);
                            }
                            break;
                        case 1:
                            if (MapUtil.isTencentMapInstalled()) {
                                PopTip.show(text);
                                MapUtil.openTencentMap(getActivity(), 0.0, 0.0, null, Double.valueOf(data.getLatitude()), Double.valueOf(data.getLongitude()), data.getAddress());
                            } else {
                                TipDialog.show(text + "未安装", WaitDialog.TYPE.ERROR);
                            }
                            break;
                        case 2:
                            if (MapUtil.isBaiduMapInstalled()) {
                                PopTip.show(text);
                                MapUtil.openBaiDuNavi(getActivity(), 0.0, 0.0, null, Double.valueOf(data.getLatitude()), Double.valueOf(data.getLongitude()), data.getAddress());
                            } else {
                                TipDialog.show(text + "未安装", WaitDialog.TYPE.ERROR);
                            }
                            break;


                    }

                    return false;
                })
                .show();
    }


    private void req() {


        // latitude and longitude go out through String.valueOf, so 31.2 is sent as "31.2", and the
        // id is sent as text, so 0 becomes "0".
        RetrofitUtil.addUrlApi(BusinessApi.class).station(String.valueOf(latitude), String.valueOf(longitude), id + "").enqueue(new Callback<StationDetail>() {
            @Override
            public void onResponse(Call<StationDetail> call, Response<StationDetail> response) {
                // A null body means the request failed at the HTTP level. The screen keeps
                // whatever it showed before and no message appears.
                hideDialog();
                StationDetail des = response.body();
                if (des == null) {
                    return;
                }

                // data is replaced before the code check. A response with a code other than 1
                // still overwrites the station that the click handlers read. A null data returns
                // without showing any message and keeps the station loaded before.
                if (des.getData() == null) {
                    return;
                }
                data = des.getData();
                // Views are filled only for code 1. Any other code shows the server's message and
                // leaves the views untouched.
                if (des.getCode() == 1) {

                    name_tv.setText(data.getName());

                    // lately_use is shown as a number of minutes ago.
                    last_use_tv.setText(data.getLately_use() + "分钟前");
                    // Each of the three badges is shown only when its flag equals 1. Any other
                    // value, including 0, hides it.
                    if (data.getIs_open() == 1) {
                        desc1_tv.setVisibility(View.VISIBLE);
                    } else
                        desc1_tv.setVisibility(View.GONE);
                    if (data.getIs_free_parking() == 1) {
                        desc_tv.setVisibility(View.VISIBLE);
                    } else
                        desc_tv.setVisibility(View.GONE);
                    if (data.getIs_extend() == 1) {
                        desc2_tv.setVisibility(View.VISIBLE);
                    } else desc2_tv.setVisibility(View.GONE);
                    // Address and address detail are joined with no separator between them.
                    address_tv.setText(data.getAddress() + data.getAddress_detail());

                    // The count shown is the number of album images, which is also how far the
                    // icon_iv preview can go.
                    pic_count_tv.setText(data.getAlbum().size() + "");

                    distance_tv.setText(data.getJuli() + "km");
                    StationDetail.DataDTO.StrategyCycleDTO d = data.getStrategy_cycle();
                    time_stage_tv.setText("当前时段" + d.getStarttime() + "-" + d.getEndtime());
                    // The free count and the "/total" text sit next to each other. With 3 free out
                    // of 10 in total, they read "3" and "/10".
                    all_total_tv.setText("/" + data.getPile().getAll().getTotal());
                    all_empty_tv.setText(data.getPile().getAll().getEmpty() + "");
                    round_total_tv.setText("/" + data.getPile().getRound().getTotal());
                    round_empty_tv.setText(data.getPile().getRound().getEmpty() + "");

                    unit_price_tv.setText("总价：" + data.getTotal_unitprice_tax());
                    // The second tab's title shows the gun count in parentheses, so a station with
                    // 4 guns shows 4 there.
                    tab_layout.getTabAt(1).setText("终端(" + data.getGun().getCount() + ")");

                    dianfei.setText("电费：" + data.getElectricity_unitprice_tax());
                    tv_fuwufei.setText("服务费：" + data.getService_unitprice_tax());

                    desc_fee_tv.setText(data.getParkingfee().getInfo());

                    tel_tv.setText(data.getCustomer_hotline() + "");
                    support_tv.setText(data.getService_provision());
                    pay_way_tv.setText(data.getPay_way());
                    date_tv.setText(data.getBusiness_hours());
                    // The image load is skipped when no activity is available.
                    if (getActivity() != null)
                        GlideApp.with(getActivity()).load(data.getLogo()).apply(GlideConfig.getRounder()).into(icon_iv);

                    // An is_collection of 0 shows the empty star, and any other value shows the
                    // filled one. collect flips this flag locally after a successful toggle.
                    if (data.getIs_collection() == 0) {
                        star_img.setImageResource(R.mipmap.star_no);
                    } else
                        star_img.setImageResource(R.mipmap.star);

                    // Both adapters get the new lists on every successful load, replacing what the
                    // previous load put there.
                    termailLabelAdapter.setData(data.getLabel());
                    terminalAdapter.setData(data.getGun().getList());
                } else PopTip.show(des.getMsg());
            }

            @Override
            public void onFailure(Call<StationDetail> call, Throwable t) {
                // On a network failure the station loaded earlier stays in data and on screen.
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
            }


        });
    }

    private void collect() {
        // The same request is sent with the station id and "1" whether or not the station is
        // already a favourite. The server's response is what decides the toggle.
        RetrofitUtil.addUrlApi(AuthApi.class).collect(id + "", "1").enqueue(new Callback<ReqErr>() {
            @Override
            public void onResponse(Call<ReqErr> call, Response<ReqErr> response) {
                hideDialog();
                ReqErr err = response.body();
                // A null body shows a retry prompt and leaves the star alone.
                if (err == null) {
                    PopTip.show("请重试");
                    return;
                }

                PopTip.show(err.getMsg());
                // Before the station has loaded there is no star state to flip; the next load
                // shows it.
                if (err.getCode() == 1 && data != null) {
                    // The local flag and the icon are flipped instead of reloading. With
                    // is_collection 1, success sets it to 0 and shows the empty star; any other
                    // value becomes 1 and the filled star. The next req replaces this with the
                    // server's value.
                    if (data.getIs_collection() == 1) {
                        data.setIs_collection(0);
                        star_img.setImageResource(R.mipmap.star_no);
                    } else {
                        data.setIs_collection(1);
                        star_img.setImageResource(R.mipmap.star);
                    }


                }
            }

            @Override
            public void onFailure(Call<ReqErr> call, Throwable t) {
                // On failure the star and the local flag stay unchanged.
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
            }
        });

    }
}
