/*
 * Mine tab and membership screen tests. After login and a car created through the API, the
 * dashboard shows name, level, balance, coupons, car and the pile card. Logged out, a balance tap
 * passes "0"; after login, resumes refresh the tab until a later car appears, and the screen is
 * closed before a failing user request. The VIP pager shows one page per level, including after
 * the system recreates it.
 */
package com.jh.charing.ui.frag;

import static org.junit.Assert.assertEquals;
import static com.jh.charing.ui.frag.HomeFragTest.leave;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.user_assets.ui.act.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class MineFragTest extends AppTestCase {

    /** Job 12: the Mine tab fills from the account: name, level, balance, coupons, car and the pile-owner card. */
    @Test
    public void dashboard() throws Exception {
        login();
        // Creates the account's car, whose plate shows as 粤B12345 and whose model shows as 2022款
        // 创世版.
        RetrofitUtil.addUrlApi(BusinessApi.class).create_user_car(0, 1, 1, 1, "", "500", "2022", "粤", "B12345").execute();
        Activity main = launch();
        main.findViewById(R.id.line_me).performClick();
        TextView money = main.findViewById(R.id.num_money);
        // A non-empty balance is taken as the sign that the account data has been bound.
        waitFor(() -> money.getText().length() > 0);
        // The root view is used so that texts from the whole window are collected, not just the
        // card.
        List<String> shown = texts(main.findViewById(R.id.card_zhuangzhu).getRootView());
        assertEquals("￥ 100.00", money.getText().toString());
        assertTrue(shown.containsAll(List.of("车主小王", "120,", "380", "黄金会员", "2022款 创世版", "粤B12345", "我的桩")));
        assertEquals("0", ((TextView) main.findViewById(R.id.num_ticket)).getText().toString());
    }

    /** A logged-out answer then a tap on the balance; after signing in, a car added later shows; leaving before a failure. */
    @Test
    public void balanceWithoutAccountThenACarAddedLater() throws Exception {
        Activity main = launch();
        main.findViewById(R.id.line_me).performClick();
        Fragment mine = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFrag).findFirst().get();
        // The fragment's model field, read by reflection, is set once the logged-out answer has
        // arrived, so the tap below acts on that state.
        waitFor(() -> ReflectionHelpers.getField(mine, "model") != null);
        // Clearing the queue leaves the balance screen as the next started activity.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.num_money).performClick();
        assertEquals("0", shadowOf(main.getApplication()).getNextStartedActivity().getStringExtra("money"));

        login();
        // The resume after login makes the tab fetch the account again.
        launched.pause().resume();
        TextView money = main.findViewById(R.id.num_money);
        waitFor(() -> money.getText().length() > 0);
        RetrofitUtil.addUrlApi(BusinessApi.class).create_user_car(0, 1, 1, 1, "", "500", "2022", "粤", "B12345").execute();
        // A second resume is needed to pick up the car created after the last fetch.
        launched.pause().resume();
        waitFor(() -> byText(money.getRootView(), "粤B12345") != null);

        server.fail("user.user/index", 0);
        leave(server, launched, () -> launched.pause().resume());
    }

    /** Job 13: one page per membership level; the current level's page shows its progress. */
    @Test
    public void levels() throws Exception {
        login();
        Activity main = launch();
        main.findViewById(R.id.line_me).performClick();
        main.findViewById(R.id.vip_enter).performClick();
        Activity vip = next();
        View screen = vip.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("普通会员"));
        // On the first page, 普通会员, the progress bar is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        ((ViewPager2) vip.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        waitFor(() -> texts(screen).contains("白银会员"));
        assertTrue(texts(screen).containsAll(List.of("当前等级", "生日礼包")));
        // On page 1, 白银会员 is the current level and its bar shows progress 5.
        assertEquals(5, ((ProgressBar) screen.findViewById(R.id.progress_bar)).getProgress());
    }

    /** The level pages are there again when the system recreates the screen. */
    @Test
    public void levelsAfterRecreate() throws Exception {
        login();
        ActivityController<VipActivity> vip = Robolectric.buildActivity(VipActivity.class).setup();
        waitFor(() -> texts(vip.get().getWindow().getDecorView()).contains("普通会员"));
        // recreate rebuilds the activity as a configuration change would; the pages must fill
        // again.
        vip.recreate();
        waitFor(() -> texts(vip.get().getWindow().getDecorView()).contains("普通会员"));
    }
}
