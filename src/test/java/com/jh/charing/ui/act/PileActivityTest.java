/*
 * Exercises the station detail screen: opening it from the home station list, its prices, hours,
 * labels and terminal tab, the picture preview, favouriting, map navigation and WeChat sharing.
 * Most cases open the page through PileActivity.show with fixed coordinates and wait until the
 * station name is filled, which marks the detail as loaded. Menu entries are hit with synthetic
 * touches because that menu's list ignores performClick. The last case makes the station request
 * fail and checks that the buttons still behave.
 */
package com.jh.charing.ui.act;

import static com.jh.charing.ui.frag.HomeFragTest.answer;
import static com.jh.charing.ui.frag.HomeFragTest.clickRow;
import static com.jh.charing.ui.frag.HomeFragTest.frag;
import static com.jh.charing.ui.frag.HomeFragTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.demo.ui.activity.ImagePreviewActivity;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.StationDetail;
import com.jh.charing.ui.frag.StationFrag;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class PileActivityTest extends AppTestCase {

    /**
     * Opens the given station with fixed coordinates and type 2, then waits for the detail to
     * load.
     */
    private Activity open(int station) {
        PileActivity.show(launch(), station, 30.572816, 104.066801, 2);
        return shown(next());
    }

    private Activity shown(Activity pile) {
        // An empty name means the station request has not answered yet, so callers must not read
        // the other fields before this returns.
        waitFor(() -> ((TextView) pile.findViewById(R.id.name_tv)).getText().length() > 0);
        return pile;
    }

    /** Taps the entry of a DialogX menu shown in the activity (its list takes only real touches). */
    private static void clickMenu(Activity a, String text) {
        // Lets the menu finish appearing and laying out before its entries are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View v = byText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        // The touch point is the row's centre in the ListView's own coordinates, because getLeft
        // and getTop are relative to that parent.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        ((View) v.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) v.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Gives the click handler time to run after the up event, e.g. to start an activity or
        // show a message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void detailShowsPricesHoursLabelsAndTerminals() throws Exception {
        Activity main = launch();
        answer(main, true);
        main.findViewById(R.id.line_station).performClick();
        View list = frag(main, StationFrag.class).findViewById(R.id.station_recy);
        waitFor(() -> byText(list, "0.71km") != null);
        clickRow(list, "科技园充电站");
        Activity pile = shown(next());
        // The same station is fetched from the API so the displayed prices can be compared with
        // the server's values instead of fixed numbers.
        StationDetail.DataDTO d = RetrofitUtil.addUrlApi(BusinessApi.class).station("30.572816", "104.066801", "1").execute().body().getData();
        List<String> t = texts(pile.getWindow().getDecorView());
        assertTrue(t.toString(), t.containsAll(List.of("科技园充电站", "0.71km", "00:00-24:00", "余额、微信、支付宝", "前2小时免费",
                "电费：" + d.getElectricity_unitprice_tax(), "服务费：" + d.getService_unitprice_tax(), "终端(3)")));

        ((TabLayout) pile.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The terminal tab shows its labels and exactly three terminals for this station.
        waitFor(() -> byText(pile.findViewById(R.id.list_label), "24小时") != null);
        assertEquals(3, ((RecyclerView) pile.findViewById(R.id.list_termial)).getAdapter().getItemCount());

        pile.findViewById(R.id.icon_iv).performClick();
        Intent preview = started();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives only the first album picture.
        assertEquals(List.of(d.getAlbum().get(0)), preview.getStringArrayListExtra("imageList"));
    }

    @Test
    public void theStarFavouritesAndUnfavourites() throws Exception {
        login();
        Activity pile = open(2);
        pile.findViewById(R.id.web_menu_img).performClick();
        waitFor(() -> byText(pile.getWindow().getDecorView(), "收藏成功") != null);
        // After the first tap the user's favourites start with station 2; the second tap must
        // leave the list empty.
        assertEquals(2, RetrofitUtil.addUrlApi(AuthApi.class).collects("0", "0", 1).execute().body().getData().getCollection().get(0).getId());
        pile.findViewById(R.id.web_menu_img).performClick();
        waitFor(() -> byText(pile.getWindow().getDecorView(), "已取消收藏") != null);
        assertEquals(0, RetrofitUtil.addUrlApi(AuthApi.class).collects("0", "0", 1).execute().body().getData().getCollection().size());
    }

    @Test
    public void navigateOffersMapAppsAndTellsWhenNoneIsInstalled() {
        Activity pile = open(1);
        pile.findViewById(R.id.pos_iv).performClick();
        waitFor(() -> byText(pile.getWindow().getDecorView(), "高德地图") != null);
        clickMenu(pile, "高德地图");
        // With no map app installed, choosing one shows a "not installed" notice rather than
        // starting anything.
        waitFor(() -> byText(pile.getWindow().getDecorView(), "高德地图未安装") != null);

        PackageInfo map = new PackageInfo();
        map.packageName = "com.tencent.map";
        // Registering the package makes the app treat that map app as installed, so the next
        // choice can launch it.
        shadowOf(pile.getPackageManager()).installPackage(map);
        pile.findViewById(R.id.pos_iv).performClick();
        waitFor(() -> byText(pile.getWindow().getDecorView(), "腾讯地图") != null);
        clickMenu(pile, "腾讯地图");
        Intent nav = started();
        assertEquals("com.tencent.map", nav.getPackage());
        // The destination in the launch data differs from the coordinates passed to show, so it
        // does not come from them.
        assertTrue(nav.getDataString(), nav.getDataString().contains("tocoord=30.579,104.065"));
    }

    @Test
    public void shareSendsTheStationToWeChat() {
        Activity pile = open(1);
        pile.findViewById(R.id.share_iv).performClick();
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信好友").performClick();
        Intent[] wx = new Intent[1];
        // Started activities are drained until one aimed at the WeChat package appears, skipping
        // any others started on the way.
        waitFor(() -> (wx[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && wx[0].getComponent() != null && wx[0].getComponent().getPackageName().equals("com.tencent.mm"));
        assertEquals("科技园充电站", wx[0].getStringExtra("_wxobject_title"));
        // back from WeChat: its reply only closes the callback screen
        SendMessageToWX.Resp reply = new SendMessageToWX.Resp();
        // The callback screen that receives WeChat's reply is expected to close itself without
        // doing more.
        assertTrue(wechat(reply).isFinishing());
    }

    /** The station request fails: the picture, a map app and the star open or break nothing; the star still favourites. */
    @Test
    public void tapsBeforeTheStationHasLoaded() throws Exception {
        login();
        // The station detail request answers 500, so the page stays without its data while the
        // buttons are tapped.
        server.fail("charging/Station/stationInfo", 500);
        PileActivity.show(launch(), 2, 30.572816, 104.066801, 2);
        Activity pile = next();
        Thread.sleep(500);
        // Drops anything started while opening, so the later null check only sees activities
        // started by these taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        pile.findViewById(R.id.icon_iv).performClick();
        PackageInfo map = new PackageInfo();
        map.packageName = "com.tencent.map";
        shadowOf(pile.getPackageManager()).installPackage(map);
        pile.findViewById(R.id.pos_iv).performClick();
        waitFor(() -> byText(pile.getWindow().getDecorView(), "腾讯地图") != null);
        clickMenu(pile, "腾讯地图");
        // Neither the picture nor the map choice started an activity while the detail was missing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        pile.findViewById(R.id.web_menu_img).performClick();
        waitFor(() -> byText(pile.getWindow().getDecorView(), "收藏成功") != null);
        // The star still works because it uses the station id given to show, not the failed
        // detail.
        assertEquals(2, RetrofitUtil.addUrlApi(AuthApi.class).collects("0", "0", 1).execute().body().getData().getCollection().get(0).getId());
    }
}
