/*
 * Shows the user's profile page inside ChargeMainActivity: avatar, level, score progress, balance,
 * coupons, the current car and a grid of shortcut entries. Views come from two sources. The
 * @BindView fields are filled by MineFrag_ViewBinding, and the rest by findViewById in initView,
 * which also creates the grid adapter that initData later fills. Each onResume calls req, which
 * fetches user info, keeps the response body in model and updates the views. onClick later reads
 * model to pass the balance on, and taps lead to other screens either by activity class or by
 * ARouter path.
 */
package com.jh.charing.ui.frag;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.glide.GlideApp;
import com.hjq.demo.other.MmkvUtil;
import com.hjq.demo.other.UIUtil;
import com.hjq.widget.layout.WrapRecyclerView;
import com.jh.charing.R;
import com.jh.charing.adapter.HomeCategoryAdapter;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.MenuModel;
import com.jh.charing.http.resp.UserResp;
import com.jh.charing.ui.act.ChargeMainActivity;
import com.jh.charing.ui.act.CourseActivity;
import com.jh.charing.ui.act.SystemActivity;
import com.jh.charing.user_assets.ui.ReservationActivity;
import com.jh.charing.user_assets.ui.act.CarAddActivity;
import com.jh.charing.user_assets.ui.act.FavoriteActivity;
import com.jh.charing.user_assets.ui.act.LoginActivity;
import com.jh.charing.user_assets.ui.act.RegActivity;
import com.jh.charing.user_assets.ui.act.VipActivity;
import com.jh.charing.user_assets.ui.act.money.AgentOrderActivity;
import com.jh.charing.user_assets.ui.act.money.BalanceActivity;
import com.jh.charing.user_assets.ui.act.money.CashActivity;
import com.jh.charing.user_assets.ui.act.money.CouponActivity;
import com.jh.charing.user_assets.ui.act.money.IncomeActivity;
import com.jh.charing.user_assets.ui.act.money.MyPileActivity;
import com.jh.charing.user_assets.ui.act.money.ScoreActivity;
import com.jh.charing.user_assets.ui.act.order.MonthlyActivity;
import com.jh.charing.user_assets.ui.act.order.OrderActivity;
import com.jh.charing.util.Helper;
import com.kongzue.dialogx.dialogs.PopTip;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFrag extends AppFragment<ChargeMainActivity> {

    private ConstraintLayout design_enter;
    private ConstraintLayout partner_enter;
    private ConstraintLayout vip_enter;
    private WrapRecyclerView recy_function, recy_service;
    /**
     * Adapter for the shortcut grid. Its item positions are mapped to screens in the listener set
     * in initView.
     */
    private HomeCategoryAdapter mineAdapter;
    @Deprecated
    private HomeCategoryAdapter servicesAdapter;
    /**
     * Balance text of the last user loaded by req, also shown in num_money.
     */
    private String userBalance;
    private ImageView setting_iv, car_iv, avatar_iv, level_iv,msg_iv;
    private TextView nick_tv, car_license, car_serial, num_money, num_ticket, num_voucher, remain_exp_tv,
            num_license_tv, car_add;
    private ProgressBar progress_bar;
    /**
     * Body of the latest user-info response. It is replaced on every response, including a null
     * body.
     */
    private UserResp model;

    /**
     * Filled by MineFrag_ViewBinding from the layout. req checks charge_tv2 and card_zhuangzhu for
     * null before using them.
     */
    @BindView(R.id.charge_tv2)
    TextView charge_tv2;
    @BindView(R.id.charge_tv4)
    TextView charge_tv4;
    @BindView(R.id.charge_tv6)
    TextView charge_tv6;
    @BindView(R.id.card_zhuangzhu)
    CardView card_zhuangzhu;
    @BindView(R.id.earn_tv)
    TextView earn_tv;
    @BindView(R.id.coupon_tv)
    TextView coupon_tv;
    @BindView(R.id.charge_tv1)
    TextView charge_tv1;
    @BindView(R.id.charge_tv5)
    TextView charge_tv5;
    @BindView(R.id.charge_tv3)
    TextView charge_tv3;

    /**
     * zz1 to zz4 are wired through MineFrag_ViewBinding, not through onClick. req shows or hides
     * zz2.
     */
    @OnClick(R.id.zz1)
    void jump1() {
        startActivity(MyPileActivity.class);
    }


    @OnClick(R.id.zz2)
    void jump2() {
        startActivity(AgentOrderActivity.class);
    }

    @OnClick(R.id.zz3)
    void jump3() {
        startActivity(IncomeActivity.class);
    }

    @OnClick(R.id.zz4)
    void jump4() {
        startActivity(CashActivity.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    /**
     * Must run before initData, which fills mineAdapter and writes to nick_tv, both set up here.
     */
    @Override
    protected void initView() {
        // 8.1 系统上不设置状态栏颜色
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            UIUtil.setStatusBarColor(getAttachActivity(), getColor(R.color.text_blue));
        }

        recy_function = findViewById(R.id.recy_function);
        vip_enter = findViewById(R.id.vip_enter);
        design_enter = findViewById(R.id.design_enter);
        partner_enter = findViewById(R.id.partner_enter);
        car_add = findViewById(R.id.car_add);
        setting_iv = findViewById(R.id.setting_iv);
        car_license = findViewById(R.id.car_license);
        num_money = findViewById(R.id.num_money);
        level_iv = findViewById(R.id.level_iv);
        num_ticket = findViewById(R.id.num_ticket);
        avatar_iv = findViewById(R.id.avatar_iv);
        progress_bar = findViewById(R.id.progress_bar);
        nick_tv = findViewById(R.id.nick_tv);
        car_iv = findViewById(R.id.car_iv);
        remain_exp_tv = findViewById(R.id.remain_exp_tv);
        num_voucher = findViewById(R.id.num_voucher);
        car_serial = findViewById(R.id.car_serial);
        num_license_tv = findViewById(R.id.num_license_tv);
        msg_iv = findViewById(R.id.msg_iv);

        // Four columns, so the four menu entries from initData fill exactly one row.
        recy_function.setLayoutManager(new GridLayoutManager(getAttachActivity().getApplication(), 4));
        mineAdapter = new HomeCategoryAdapter(getAttachActivity());
        // position is the index in the list built by initData: 0 orders, 1 monthly bill, 2
        // favorites, 3 course. Positions without a case do nothing.
        mineAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            switch (position) {
                case 0:
                    startActivity(OrderActivity.class);
                    break;
                case 1:
                    startActivity(MonthlyActivity.class);
                    break;
                case 2:
                    startActivity(FavoriteActivity.class);
                    break;
                case 3:
                    startActivity(CourseActivity.class);
                    break;
                case 5:
                    startActivity(ReservationActivity.class);
                    break;
            }
        });
        recy_function.setAdapter(mineAdapter);
        // Every view listed here sends its taps to onClick below, which switches on the view id.
        setOnClickListener(car_iv, coupon_tv, earn_tv, partner_enter, design_enter, vip_enter, car_add, setting_iv, avatar_iv
                , msg_iv, nick_tv, progress_bar, num_money, num_voucher, num_ticket);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, including when the user returns from a screen started here.
        req();
    }


    private void req() {
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so they can touch
        // views directly. They may arrive after the fragment has left its activity.
        RetrofitUtil.addUrlApi(AuthApi.class).userinfo().enqueue(new Callback<UserResp>() {
            @Override
            public void onResponse(Call<UserResp> call, Response<UserResp> response) {
                // Returns early once the fragment is detached, because getAttachActivity and
                // getResources need an attached fragment.
                if (!isAdded()) return;
                hideDialog();
                model = response.body();
                // A null body, for example from a non-2xx HTTP status, gives a logged-out look.
                // The car, level and charge texts are hidden and the avatar becomes the app logo.
                if (model == null) {
                    car_iv.setVisibility(View.INVISIBLE);
                    car_license.setVisibility(View.GONE);
                    num_license_tv.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                    charge_tv1.setVisibility(View.GONE);
                    charge_tv3.setVisibility(View.GONE);
                    charge_tv4.setVisibility(View.GONE);
                    charge_tv6.setVisibility(View.GONE);
                    charge_tv5.setVisibility(View.GONE);
                    remain_exp_tv.setVisibility(View.GONE);
                    level_iv.setVisibility(View.GONE);
                    GlideApp.with(getAttachActivity()).load(R.mipmap.logo).circleCrop().into(avatar_iv);

                } else if (model.getCode() == 1) {
                    UserResp.DataDTO data = model.getData();
                    if (data == null) {
                        car_iv.setVisibility(View.INVISIBLE);
                        car_license.setVisibility(View.INVISIBLE);
                        num_license_tv.setVisibility(View.INVISIBLE);
                    } else {
                        UserResp.DataDTO.UserDTO user = model.getData().getUser();
                        if (user != null) {
                            GlideApp.with(getAttachActivity()).load(user.getAvatar()).circleCrop().into(avatar_iv);
                            GlideApp.with(getAttachActivity()).load(user.getLevel_icon()).into(level_iv);
                            // For example, an upgrade score of 30 shows as "30升级".
                            remain_exp_tv.setText(new Integer(user.getUpgrade_score()) + "升级");
                            progress_bar.setProgress(user.getPercent());
                            num_ticket.setText(user.getCoupon_num() + "");
                            num_voucher.setText(user.getVoucher_money());
                            String nickname = user.getNickname();
                            // An empty or missing nickname keeps whatever initData put in nick_tv.
                            if (nickname != null && !nickname.equals("")) {
                                nick_tv.setText(nickname);
                            }
                            // charge_tv4 and charge_tv6 are bound together with charge_tv2, so
                            // this one check covers all three. A score of 120 shows as "120,".
                            if (charge_tv2 != null) {
                                charge_tv2.setText(user.getScore() + ",");
                                charge_tv4.setText(user.getLack_score() + "");
                                charge_tv6.setText(user.getNext_level_name());
                            }
                            userBalance = user.getMoney();
                            // Shown with a "￥ " prefix, so "12.50" becomes "￥ 12.50".
                            num_money.setText("￥ " + userBalance);
                        }
                        // The car views show only when a car is present. Otherwise they become
                        // INVISIBLE, which keeps their layout space.
                        if (model.getData().getCar() != null) {
                            car_iv.setVisibility(View.VISIBLE);
                            car_license.setVisibility(View.VISIBLE);
                            num_license_tv.setVisibility(View.VISIBLE);
                            GlideApp.with(getAttachActivity()).load(model.getData().getCar().getImage()).into(car_iv);
                            car_serial.setText(model.getData().getCar().getStyle_name());
                            num_license_tv.setText(model.getData().getCar().getPlatenumber());
                        } else {
                            car_iv.setVisibility(View.INVISIBLE);
                            car_license.setVisibility(View.INVISIBLE);
                            num_license_tv.setVisibility(View.INVISIBLE);
                        }
                        if (card_zhuangzhu != null) {
                            // data is non-null in this branch. is_pileowner equal to 1 shows the
                            // pile-owner card, and any other value hides it.
                            if (data.getIs_pileowner() == 1) {
                                card_zhuangzhu.setVisibility(View.VISIBLE);
                            } else {
                                card_zhuangzhu.setVisibility(View.GONE);
                            }
                        }

                        // A show_pileowner_order of 0 shows the zz2 entry, and any other value
                        // hides it.
                        if (model.getData().getShow_pileowner_order() == 0) {
                            findViewById(R.id.zz2).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.zz2).setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserResp> call, Throwable t) {
                // A network failure shows a short tip only while the fragment is attached. The
                // views keep their previous values.
                if (!isAdded()) return;
                PopTip.show(getResources().getString(R.string.request_fail));
                hideDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles every view registered in initView. An id without a case is ignored.
        switch (view.getId()) {
            case R.id.setting_iv:
                startActivity(SystemActivity.class);
                break;
            case R.id.msg_iv:
                ARouter.getInstance().build("/user/message").navigation();
                break;
            case R.id.car_iv:
                // Opens the car route with an id extra of 0.
                ARouter.getInstance().build("/user/cars").withInt("id", 0).navigation();
                break;
            // Both views open BalanceActivity with a "money" extra. It is "0" when no response with a
            // user has been stored yet.
            case R.id.num_money:
            case R.id.earn_tv:
                Intent intent = new Intent(getAttachActivity(), BalanceActivity.class);
                if (model == null || model.getData() == null || model.getData().getUser() == null) {
                    intent.putExtra("money", "0");
                } else {
                    intent.putExtra("money", model.getData().getUser().getMoney());
                }
                startActivity(intent);
                break;
            case R.id.num_ticket:
            case R.id.num_voucher:
            case R.id.coupon_tv:
                startActivity(CouponActivity.class);
                break;
            case R.id.partner_enter:
                // Shows a tip instead of opening a screen.
                PopTip.show("敬请期待");
                break;
            case R.id.design_enter:
                startActivity(ScoreActivity.class);
                break;
            case R.id.avatar_iv:
            case R.id.nick_tv:
                // A logged-in user gets no action here. Otherwise a WeChat-authorized user goes to
                // registration and everyone else goes to login.
                if (!Helper.isLogin()) {
                    if (Helper.isWechatAuth()) {
                        startActivity(RegActivity.class);
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
                break;
            // progress_bar and vip_enter both open VipActivity.
            case R.id.progress_bar:
                startActivity(VipActivity.class);
                break;
            case R.id.vip_enter:
                startActivity(VipActivity.class);
                break;
            case R.id.car_add:
                startActivity(CarAddActivity.class);
                break;
        }
    }


    @Override
    protected void initData() {
        // This order must match the positions handled by the click listener in initView.
        List<MenuModel> menuList = new ArrayList<>();
        menuList.add(new MenuModel("我的订单", R.mipmap.wodedingdan));
        menuList.add(new MenuModel("月账单", R.mipmap.zhangdan));
        menuList.add(new MenuModel("我的收藏", R.mipmap.shoucang));
        menuList.add(new MenuModel("星课堂", R.mipmap.ketang));

        // If no name is stored, the default is the login prompt. Only a stored empty string
        // changes nick_tv in the next check.
        String name = MmkvUtil.getString("name", "请登录");
        mineAdapter.setData(menuList);
        if (name.equals("")) {
            nick_tv.setText("登录/注册");
        }
        // This check comes after the name check, so a WeChat-authorized user sees the bind-phone
        // prompt whatever the stored name is.
        if (Helper.isWechatAuth()) {
            nick_tv.setText("点击绑定手机号");
        }
    }


}
