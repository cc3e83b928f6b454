/*
 * Tests the pile owner's order list: rows for the picked day, the day filter, and paging that
 * neither repeats nor skips after a failed page, on return or on a new day. more and rows are also
 * used by other money tests.
 */
package com.jh.charing.user_assets.ui.act.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class AgentOrderActivityTest extends AppTestCase {

    @Test
    public void listsPileOrdersOfPickedDay() throws Exception {
        login();
        // Makes one charge on the user's own pile, so the list gets a row by 车主小王.
        MyPileActivityTest.chargeOnOwnPile();
        Activity a = Robolectric.buildActivity(AgentOrderActivity.class).setup().get();
        waitFor(() -> byText(a.getWindow().getDecorView(), "车主小王") != null);
        assertEquals("1", ((TextView) a.findViewById(R.id.can_cash_tv)).getText().toString());
        a.findViewById(R.id.tv_test_hint).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        DatePicker picker = d.findViewById(R.id.dp_date_picker);
        // DatePicker months start at 0, so month 0 is the first month.
        picker.updateDate(2020, 0, 2);
        d.findViewById(R.id.tv_date_confirm).performClick();
        // No order falls on the picked day, so the row vanishes.
        waitFor(() -> byText(a.getWindow().getDecorView(), "车主小王") == null);
        assertEquals("2020-01-02", ((TextView) a.findViewById(R.id.et1)).getText().toString());
    }

    /** A failed page comes with the next pull; coming back or picking a day starts again at page 1. */
    @Test
    public void pagesNeitherRepeatNorSkip() throws Exception {
        login();
        // Eleven charges, one more than a page of 10.
        for (int i = 0; i < 11; i++) MyPileActivityTest.chargeOnOwnPile();
        ActivityController<AgentOrderActivity> c = Robolectric.buildActivity(AgentOrderActivity.class).setup();
        Activity a = c.get();
        waitFor(() -> rows(a, R.id.recyclerView) == 10);
        server.fail("charging/pileowner/orders", 0);
        more(a);
        // The failed pull shows the request-failed text and adds no rows.
        waitFor(() -> byText(a.getWindow().getDecorView(), "请求失败，请检查网络") != null);
        more(a);
        // The next pull brings the eleventh row, so the failed page is asked for again rather than
        // skipped.
        waitFor(() -> rows(a, R.id.recyclerView) == 11);
        c.pause().resume();
        // Returning to the screen reloads page 1 only.
        waitFor(() -> rows(a, R.id.recyclerView) == 10);
        more(a);
        waitFor(() -> rows(a, R.id.recyclerView) == 11);
        a.findViewById(R.id.tv_test_hint).performClick();
        // Confirming the date dialog also starts again at page 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_confirm).performClick();
        waitFor(() -> rows(a, R.id.recyclerView) == 10);
    }

    /** Pulls the list up to load its next page, and lets the footer close again (some 2 s). */
    static void more(Activity a) {
        ((RefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Three seconds leaves a margin over the footer's closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The rows the list holds. */
    static int rows(Activity a, int list) {
        // Counts the adapter's items, so rows scrolled out of view still count.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }
}
