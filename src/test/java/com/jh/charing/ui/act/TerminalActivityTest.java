/*
 * Checks the terminal screen opened from a station's terminal tab: its pile type, status and
 * electrical ranges, the price schedule with exactly one current period, and reserving, which
 * leads to the reservation list and its detail. The terminal helper opens station 1 and waits for
 * the tab's three rows before tapping the first. A last case checks that the reservation list
 * shows its data again after the screen is recreated.
 */
package com.jh.charing.ui.act;

import static com.jh.charing.ui.frag.HomeFragTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.user_assets.ui.ReservationActivity;
import com.jh.charing.user_assets.ui.act.ReserDetailActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class TerminalActivityTest extends AppTestCase {

    /** The first terminal of the seed's first station, opened from the station's terminal tab. */
    private Activity terminal() {
        PileActivity.show(launch(), 1, 30.572816, 104.066801, 2);
        Activity pile = next();
        RecyclerView guns = pile.findViewById(R.id.list_termial);
        // The adapter is filled before the tab is shown, so its three items are awaited first.
        waitFor(() -> guns.getAdapter().getItemCount() == 3);
        ((TabLayout) pile.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // After the tab is selected the three rows must also be laid out as child views, since
        // getChildAt needs them.
        waitFor(() -> guns.getChildCount() == 3);
        guns.getChildAt(0).performClick();
        Activity t = next();
        // An empty title means the terminal's data has not arrived yet.
        waitFor(() -> ((TextView) t.findViewById(R.id.title_tv)).getText().length() > 0);
        return t;
    }

    @Test
    public void terminalShowsItsPileStatusAndPrice() {
        List<String> t = texts(terminal().getWindow().getDecorView());
        // All listed values must appear on screen, including the "前2小时免费" note also shown on the
        // station page.
        assertTrue(t.toString(), t.containsAll(List.of("1号直流桩", "快充", "空闲", "01", "60-120", "200-750", "750V", "前2小时免费")));
    }

    @Test
    public void thePriceScheduleListsEveryPeriod() throws Exception {
        terminal().findViewById(R.id.tv_price).performClick();
        Activity price = next();
        RecyclerView periods = price.findViewById(R.id.rv_order);
        waitFor(() -> periods.getAdapter().getItemCount() == 3);
        List<String> t = texts(periods);
        assertTrue(t.toString(), t.containsAll(List.of("谷", "00:00-08:00", "0.75", "峰", "08:00-18:00", "1.65", "平", "18:00-24:00", "1.20")));
        // Exactly one of the three periods is marked as the current one.
        assertEquals(1, Collections.frequency(t, "当前"));
        // the whole schedule came at once: pulling up adds nothing
        ((RefreshLayout) price.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Gives the load-more time to run and any response time to be handled before counting
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, periods.getAdapter().getItemCount());
    }

    @Test
    public void reservingOpensTheReservationsAndTheirDetail() {
        terminal().findViewById(R.id.login_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Confirming the reservation dialog opens the reservation list.
        ask.findViewById(R.id.btn_dialog_custom_ok).performClick();
        Activity list = next();
        assertEquals(ReservationActivity.class, list.getClass());
        waitFor(() -> byText(list.getWindow().getDecorView(), "0 %") != null);
        // The row is found by its "0 %" text, which the list shows once loaded.
        clickRow(list.getWindow().getDecorView(), "0 %");
        Activity detail = next();
        assertEquals(ReserDetailActivity.class, detail.getClass());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("我的预约"));
    }

    /** The reservation pages are there again when the system recreates the screen. */
    @Test
    public void reservationsAfterRecreate() {
        ActivityController<ReservationActivity> list = Robolectric.buildActivity(ReservationActivity.class).setup();
        // Recreating the activity must load the reservations again, so the "0 %" row reappears.
        list.recreate();
        waitFor(() -> byText(list.get().getWindow().getDecorView(), "0 %") != null);
    }
}
