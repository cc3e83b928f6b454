/*
 * Hosts the charging app's main screen: a four-page pager switched by a bottom tab bar, plus the
 * checks that run around it. Each tab click swaps the tab icons and label colours and moves the
 * pager to a fixed page index. The scan button asks the server about the user's latest order and
 * routes to payment, an ongoing charge or the charge screen. Scan results with the request code
 * are sent to a device-status lookup that opens a status screen or a dialog. Every resume checks
 * for an app update, an EventBus event can jump to the third page, and start-up caches the service
 * hotline from a config call.
 */
package com.jh.charing.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.base.BaseDialog;
import com.hjq.base.FragmentPagerAdapter;
import com.hjq.demo.aop.Jump;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.manager.ActivityManager;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.DebugLogUtil;
import com.hjq.demo.other.DoubleClickHelper;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.demo.ui.dialog.MessageDialog;
import com.hjq.demo.ui.dialog.UpdateDialog;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.api.FlowApi;
import com.jh.charing.http.resp.CommonAppUpdate;
import com.jh.charing.http.resp.Config;
import com.jh.charing.http.resp.RunningOrder;
import com.jh.charing.http.resp.UserTestResp;
import com.jh.charing.ui.frag.HomeFrag;
import com.jh.charing.ui.frag.MineFrag;
import com.jh.charing.ui.frag.NewsFrag;
import com.jh.charing.ui.frag.StationFrag;
import com.jh.charing.user_assets.ui.act.money.BalanceActivity;
import com.king.zxing.CameraScan;
import com.kongzue.dialogx.dialogs.PopTip;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with ARouter under this path, so other modules can open the main screen by route
 * rather than by class.
 */
@Route(path = "/main/charge/index")
public class ChargeMainActivity extends AppActivity {


    /**
     * Shows the four fragments added in initData, with indices 0 home, 1 station, 2 news/community
     * and 3 mine; onClick and jump use these indices directly.
     */
    private ViewPager mViewPager;

    /**
     * Clickable containers for the four bottom tabs; each one's id picks a branch in onClick.
     */
    private LinearLayout line_me, line_community, line_station, line_home;

    /**
     * Tab icons switched between on and off images; the station tab's icon is held separately in
     * nav_station_iv.
     */
    private ImageView icon_community, icon_home, icon_mine;

    private FragmentPagerAdapter<Fragment> mPagerAdapter;

    private ImageView scan_iv;

    /**
     * Only activity results carrying this code are parsed as QR scan results in onActivityResult.
     */
    private int REQUEST_CODE = 989;

    private ImageView nav_station_iv;

    /**
     * Tab labels in tab order (home, station, community, mine); the selected tab's label is drawn
     * in text_blue and the rest in main_nav_text.
     */
    private TextView tv1, tv2, tv3, tv4;

    /**
     * Set once an update dialog has been shown and never cleared here, so reqUpdate offers the
     * dialog at most once per activity instance even though it runs on every resume.
     */
    private boolean isUpdateDialogShow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_charge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills any ARouter-annotated fields from the launch extras before the activity is used.
        ARouter.getInstance().inject(this);
        // Must be matched by the unregister in onDestroy, or EventBus keeps a reference to the
        // destroyed activity and still delivers Jump events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

        scan_iv = findViewById(R.id.scan_iv);

        nav_station_iv = findViewById(R.id.nav_station_iv);

        // initData sets the adapter on this pager, so it must be looked up before initData runs.
        mViewPager = findViewById(R.id.vp_home_pager);

        line_me = findViewById(R.id.line_me);
        line_community = findViewById(R.id.line_community);
        icon_home = findViewById(R.id.icon_home);
        icon_community = findViewById(R.id.icon_community);

        icon_mine = findViewById(R.id.icon_mine);
        line_station = findViewById(R.id.line_station);
        line_home = findViewById(R.id.line_home);


        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);

        // Marks the home label as selected at start, matching pager page 0; the other labels keep
        // their layout colour until a tab is clicked.
        tv1.setTextColor(ContextCompat.getColor(this, R.color.text_blue));


        setOnClickListener(scan_iv, line_me, line_community, line_station, line_home);

    }


    /**
     * Runs on the main thread, since it changes views. It needs mPagerAdapter from initData,
     * otherwise getItem throws a NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jump(Jump jump) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", jump.pos);
        // Hands the requested position to the page-2 fragment through its arguments, under the key
        // "index", before the tab switch shows that fragment.
        mPagerAdapter.getItem(2).setArguments(bundle);
        // Reuses the community tab's click branch, so icons, label colours and the pager page
        // change exactly as if the user had tapped it.
        line_community.performClick();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                // A result with no extras carries no scan payload to parse, so it is ignored with
                // no message.
                if (data.getExtras() == null) {
                    return;
                }
                if (resultCode == RESULT_OK && data != null) {
                    String result = CameraScan.parseScanResult(data);
                    DebugLogUtil.getInstance().Debug("二维码解码结果:" + result);
                    // Strips the device-page URL prefix so only the trailing device code is sent.
                    // A scan result without that prefix is passed through unchanged.
                    reqDevStatus(result.replace("https://device.example/device_code/", ""));
                } else {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }


            }
        }
    }

    /**
     * Looks up the scanned device and branches on the returned state. States 1 to 5 open
     * NoChargeActivity with the state as "status". State 3 also passes the order id and gun id,
     * and 4 and 5 pass only the order id. States 6 and 201 show a confirm dialog that leads to
     * BalanceActivity, and any other state does nothing.
     */
    private void reqDevStatus(String code) {
        RetrofitUtil.addUrlApi(FlowApi.class).userTest(code).enqueue(new Callback<UserTestResp>() {
            @Override
            public void onResponse(Call<UserTestResp> call, Response<UserTestResp> response) {
                // Hides any loading dialog before the body is inspected, so it also closes when
                // the body is null or the code is not 1.
                hideDialog();
                UserTestResp body = response.body();
                if (body == null) {
                    return;
                }
                // Only code 1 is treated as success; any other code is dropped with no message.
                if (body.getCode() == 1) {
                    int state = body.getData().getState();
                    switch (state) {
                        case 1:
                            Intent intent1 = new Intent(ChargeMainActivity.this, NoChargeActivity.class);
                            intent1.putExtra("status", state);
                            startActivity(intent1);
                            break;

                        case 2:
                            Intent intent2 = new Intent(ChargeMainActivity.this, NoChargeActivity.class);
                            intent2.putExtra("status", state);
                            startActivity(intent2);
                            break;

                        case 3:
                            Intent intent3 = new Intent(ChargeMainActivity.this, NoChargeActivity.class);
                            intent3.putExtra("status", state);
                            intent3.putExtra("id", body.getData().getOrder_id());
                            intent3.putExtra("gun_id", body.getData().getGun_id());
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4 = new Intent(ChargeMainActivity.this, NoChargeActivity.class);
                            intent4.putExtra("status", state);
                            intent4.putExtra("id", body.getData().getOrder_id());
                            startActivity(intent4);
                            break;

                        case 5:
                            Intent intent5 = new Intent(ChargeMainActivity.this, NoChargeActivity.class);
                            intent5.putExtra("status", state);
                            intent5.putExtra("id", body.getData().getOrder_id());
                            startActivity(intent5);
                            break;
                        case 6:
                            // Unpaid-order case: confirming opens the balance screen, cancelling
                            // just closes the dialog.
                            new MessageDialog.Builder(getActivity())
                                    .setTitle(R.string.app_name)
                                    .setMessage("有未支付订单，去支付")
                                    // 确定按钮文本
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
                        // Insufficient-balance case: the same dialog shape as state 6, with a
                        // different message, also leading to the balance screen.
                        case 201:
                            new MessageDialog.Builder(getActivity())
                                    .setTitle(R.string.app_name)
                                    .setMessage("余额不足，请充值")
                                    // 确定按钮文本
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
            }

            @Override
            public void onFailure(Call<UserTestResp> call, Throwable t) {
                hideDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first back press only shows the exit hint. A second press inside DoubleClickHelper's
        // window sends the task to the background and closes all activities 300 ms later.
        if (DoubleClickHelper.isOnDoubleClick()) {
            moveTaskToBack(false);
            postDelayed(() -> ActivityManager.getInstance().finishAllActivities(), 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }


    /**
     * Each tab branch sets all four icons and all four labels, not just the new selection, so the
     * previously selected tab is always reset whichever tab it was.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_station:
                icon_home.setImageResource(R.mipmap.f01_off);
                nav_station_iv.setImageResource(R.mipmap.f02_on);
                icon_community.setImageResource(R.mipmap.f04_off);
                icon_mine.setImageResource(R.mipmap.f05_off);
                mViewPager.setCurrentItem(1);
                tv1.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));
                break;

            case R.id.line_community:
                icon_home.setImageResource(R.mipmap.f01_off);
                nav_station_iv.setImageResource(R.mipmap.f02_off);
                icon_community.setImageResource(R.mipmap.f04_on);
                icon_mine.setImageResource(R.mipmap.f05_off);
                mViewPager.setCurrentItem(2);

                tv1.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));

                break;
            case R.id.line_home:
                icon_home.setImageResource(R.mipmap.f01_on);
                nav_station_iv.setImageResource(R.mipmap.f02_off);
                icon_community.setImageResource(R.mipmap.f04_off);
                icon_mine.setImageResource(R.mipmap.f05_off);
                mViewPager.setCurrentItem(0);
                tv1.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));
                break;

            case R.id.scan_iv:
                // The scan button does not open a scanner here; it first checks the user's latest
                // order through reqHasCharge.
                reqHasCharge();
                break;


            case R.id.line_me:
                icon_home.setImageResource(R.mipmap.f01_off);
                nav_station_iv.setImageResource(R.mipmap.f02_off);
                icon_community.setImageResource(R.mipmap.f04_off);
                icon_mine.setImageResource(R.mipmap.f05_on);
                mViewPager.setCurrentItem(3);
                tv1.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.main_nav_text));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
                break;

            default:
                break;
        }
    }

    /**
     * Routes on the state of the user's latest order. State 6 shows a pay-first tip and opens
     * "/user/pay" with the order id and type 1. States 4 and 5 open "/main/charging" with the
     * order id. Any other state opens "/main/charge/charge" with the order id and gun id. A null
     * body does nothing, and a body without data shows an error tip.
     */
    private void reqHasCharge() {

        RetrofitUtil.addUrlApi(FlowApi.class).myOrder().enqueue(new Callback<RunningOrder>() {
            @Override
            public void onResponse(Call<RunningOrder> call, Response<RunningOrder> response) {
                RunningOrder body = response.body();
                if (body != null) {
                    if (body.getData() != null) {
                        switch (body.getData().getState()) {
                            case 6:
                                PopTip.show("请先支付上笔订单");
                                ARouter.getInstance().
                                        build("/user/pay").
                                        withInt("id", body.getData().getOrder_id())
                                        .withInt("type", 1)
                                        .navigation();
                                break;

                            // This default sits between the cases, but switch matching does not
                            // depend on order, so states 4 and 5 still reach their own branch
                            // below.
                            default:
                                ARouter.getInstance().build("/main/charge/charge")
                                        .withInt("order", body.getData().getOrder_id())
                                        .withInt("gun_id", body.getData().getGun_id())
                                        .navigation();
                                break;

                            case 4:
                            case 5:
                                // Last branch of the switch, so it needs no break.
                                ARouter.getInstance().build("/main/charging")
                                        .withInt("order", body.getData().getOrder_id())
                                        .navigation();
                        }
                    } else {
                        PopTip.show("数据有误");
                    }
                }
            }

            @Override
            public void onFailure(Call<RunningOrder> call, Throwable t) {
                // Network failures are reported to Bugly as a handled exception and are not shown
                // to the user.
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking on every resume also catches updates published while the app sat in the
        // background; isUpdateDialogShow keeps the dialog from reappearing.
        reqUpdate();
    }

    private void reqUpdate() {
        RetrofitUtil.addUrlApi(FlowApi.class).version_update().enqueue(new Callback<CommonAppUpdate>() {
            @Override
            public void onResponse(Call<CommonAppUpdate> call, Response<CommonAppUpdate> response) {
                if (null == response) {
                    return;
                }
                if (null == response.body()) {
                    return;
                }

                CommonAppUpdate body = response.body();
                if (body.getData() == null) {
                    return;
                }

                // A new version is one whose server version code is strictly greater than the
                // installed one. For example, server 12 against installed 11 offers the update,
                // and 11 against 11 does not.
                boolean hasNewVersion = body.getData().getVersion().intValue() > AppConfig.getVersionCode(getActivity());
                DebugLogUtil.getInstance().Debug(AppConfig.getVersionCode(getActivity()) + "-->最新：" + body.getData().getVersion());
                if (hasNewVersion && !isUpdateDialogShow) {

                    new UpdateDialog.Builder(getActivity())
                            .setVersionName(body.getData().getVersionname())
                            .setForceUpdate(body.getData().getIsForce().intValue() == 1)
                            .setUpdateLog(body.getData().getContent())
                            .setDownloadUrl(body.getData().getUrl())
                            .show();
                    // Set after show() so that later resumes in this activity skip the dialog even
                    // if the user dismissed it.
                    isUpdateDialogShow = true;
                }
            }

            @Override
            public void onFailure(Call<CommonAppUpdate> call, Throwable t) {
                DebugLogUtil.getInstance().Error(t.getLocalizedMessage());
            }
        });
    }

    @Override
    protected void initData() {
        // The order of the addFragment calls fixes the page indices used by onClick and by jump's
        // getItem(2).
        mPagerAdapter = new FragmentPagerAdapter<>(this);
        mPagerAdapter.addFragment(new HomeFrag());
        mPagerAdapter.addFragment(new StationFrag());
        mPagerAdapter.addFragment(new NewsFrag());
        mPagerAdapter.addFragment(new MineFrag());
        // With lazy mode off, the fragments are not held back until their page is shown.
        mPagerAdapter.setLazyMode(false);
        mViewPager.setAdapter(mPagerAdapter);
        // Runs once per activity creation, unlike reqUpdate, which runs on every resume.
        reqConfig();
    }


    private void reqConfig() {
        // Fetches app config (argument 1) and, on code 1, stores the customer hotline in MMKV
        // under the ServiceTel key for screens that read it later; other codes are ignored.
        RetrofitUtil.addUrlApi(BusinessApi.class).config(1).enqueue(new Callback<Config>() {
            @Override
            public void onResponse(Call<Config> call, Response<Config> response) {
                hideDialog();
                Config body = response.body();
                if (body == null) {
                    return;
                }
                switch (body.getCode()) {
                    case 1:
                        MmkvUtil.save(MmkvUtil.ServiceTel, body.getData().getCustomer_hotline());
                        break;
                }
            }

            @Override
            public void onFailure(Call<Config> call, Throwable t) {
                // On failure the user sees the generic request-fail tip, the loading dialog is
                // hidden, and the error is reported to Bugly.
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
                CrashReport.postCatchedException(new Throwable(t.getLocalizedMessage()));
            }
        });
    }
}
