/*
 * Home tab tests, plus static helpers that the other fragment tests import. frag finds a shown
 * fragment's view, clickRow taps the list row holding a text, answer replies to the last
 * permission request, started skips over permission-dialog intents, and leave destroys a screen
 * while the server is held silent. The tests cover home content and its links, the location
 * permission flow and stored position, and paging. They also check that destroying the screen
 * before a failed reply does not crash.
 */
package com.jh.charing.ui.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.ui.act.FeaturesActivity;
import com.jh.charing.user_assets.ui.act.MessageActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

public class HomeFragTest extends AppTestCase {

    public static View frag(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Returns the view of the first fragment of that type; the AssertionError below means
            // none is attached.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type + " not shown");
    }

    /** Taps the list row that shows this text. */
    public static void clickRow(View root, String text) {
        View v = byText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /** Answers the pending permission request as the system's dialog would. */
    public static void answer(Activity a, boolean grant) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // The application is granted the permissions first, so later permission checks agree with
        // the result delivered below.
        if (grant) shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        int[] results = new int[r.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The permission request runs as an activity started for a result; sending back these
        // names and codes makes the activity receive the answer.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** The next activity the app started, passing over the system's permission dialogs. */
    public static Intent started() {
        Intent i;
        // Intents with the permission-request action are discarded until a real screen start is
        // found.
        do i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    /** Takes the step, then closes the screen before the server answers what the step asked for. */
    public static void leave(StubServer server, ActivityController<?> screen, Runnable step) throws InterruptedException {
        synchronized (server) { // the stand-in answers nothing while its lock is held
            step.run();
            // The screen is destroyed while the lock is still held, so no reply can reach it
            // before it is gone.
            screen.pause().stop().destroy();
        }
        // Once the lock is released, the sleep lets the failed reply arrive and idle() runs
        // whatever it posted; the test passes if nothing throws.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeShowsServerContentAndTheNavGridFollowsItsPaths() {
        Activity a = launch();
        View home = frag(a, HomeFrag.class);
        waitFor(() -> byText(home, "科技园充电站") != null && byText(home, "消息中心") != null);
        assertTrue(texts(home).containsAll(Arrays.asList("￥8购", "￥40购", "我的爱车", "全部功能", "科技园充电站")));
        // getRealCount counts the server's banner items, not the extra pages a looping banner
        // adds.
        assertEquals(1, ((Banner) home.findViewById(R.id.banner)).getRealCount());

        clickRow(home, "消息中心");
        assertEquals(MessageActivity.class.getName(), started().getComponent().getClassName());
        clickRow(home, "全部功能");
        assertEquals(FeaturesActivity.class.getName(), started().getComponent().getClassName());
        clickRow(home, "科技园充电站");
        // The station row passes the station's id, which is 1 here, as the id extra.
        assertEquals(1, started().getIntExtra("id", 0));
        clickRow(home, "充电资讯");
        // 充电资讯 starts no activity; it switches the home pager to page 2.
        waitFor(() -> ((ViewPager) a.findViewById(R.id.vp_home_pager)).getCurrentItem() == 2);
    }

    @Test
    public void locateMeTellsARefusalThenAsksAndStoresThePosition() {
        Activity a = launch();
        // Refusing the permission asked for at launch stores the isRejLocation flag.
        answer(a, false);
        assertTrue(MmkvUtil.getBool(MmkvUtil.isRejLocation));
        View home = frag(a, HomeFrag.class);
        TextView address = home.findViewById(R.id.tv_test_address);
        address.performClick();
        // Tapping the address after a refusal shows this tip, and the test then grants the request
        // that follows.
        waitFor(() -> byText(a.getWindow().getDecorView(), "您已拒绝定位权限，如需获取权限请卸载重装或进入权限设置重新打开~") != null);
        answer(a, true);
        waitFor(() -> "成都市".contentEquals(address.getText()));
        // The position is stored under latitude and Longitude, with a capital L, and the nearby
        // list then shows the distance 0.71km.
        assertEquals(30.572816, MmkvUtil.getDouble("latitude", 0), 1e-9);
        assertEquals(104.066801, MmkvUtil.getDouble("Longitude", 0), 1e-9);
        waitFor(() -> byText(home, "0.71km") != null);
    }

    @Test
    public void pullingUpAddsTheNextStationsAndLeavingBeforeAFailureIsNoCrash() throws Exception {
        Activity a = launch();
        View home = frag(a, HomeFrag.class);
        RecyclerView nearby = home.findViewById(R.id.nearby_recy);
        // The first page holds 10 stations and a load-more adds one, so the count reaches 11.
        waitFor(() -> nearby.getAdapter().getItemCount() == 10);
        ((RefreshLayout) home.findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> nearby.getAdapter().getItemCount() == 11);

        server.fail("charging/Index/index", 0);
        // Pausing and resuming makes home request the index again; leave destroys it before that
        // failing reply is seen.
        leave(server, launched, () -> launched.pause().resume());
    }
}
