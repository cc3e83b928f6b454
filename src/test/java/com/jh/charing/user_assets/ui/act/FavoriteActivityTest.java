/*
 * Tests the favourites list: a station collected through AuthApi shows with its distance and opens
 * its station page, and paging recovers from a failed load and starts again on return. The helpers
 * answer, frag and clickRow are shared from HomeFragTest.
 */
package com.jh.charing.user_assets.ui.act;

import static com.jh.charing.ui.frag.HomeFragTest.answer;
import static com.jh.charing.ui.frag.HomeFragTest.clickRow;
import static com.jh.charing.ui.frag.HomeFragTest.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.ui.frag.HomeFrag;
import com.jh.charing.ui.frag.MineFrag;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class FavoriteActivityTest extends AppTestCase {

    @Test
    public void myFavouritesOpenTheirStation() throws Exception {
        login();
        // Stores one favourite on the server before any screen opens, so the list has a row.
        RetrofitUtil.addUrlApi(AuthApi.class).collect("2", "1").execute();
        Activity main = launch();
        answer(main, true);
        TextView address = frag(main, HomeFrag.class).findViewById(R.id.tv_test_address);
        // The home address is filled before Mine opens; the favourite's row is then expected to
        // show its distance.
        address.performClick();
        waitFor(() -> address.getText().length() > 0);

        main.findViewById(R.id.line_me).performClick();
        View mine = frag(main, MineFrag.class);
        waitFor(() -> byText(mine, "我的收藏") != null);
        clickRow(mine, "我的收藏");
        View list = next().findViewById(R.id.recyclerview);
        waitFor(() -> byText(list, "1.90km") != null);
        clickRow(list, "福田停车场充电站");
        Activity pile = next();
        waitFor(() -> byText(pile.getWindow().getDecorView(), "福田停车场充电站") != null);
        assertNotNull(byText(pile.getWindow().getDecorView(), "1.90km"));
    }

    /** 11 favourites: a failed first load, then more, then back to the screen; each station shows once. */
    @Test
    public void loadsMoreAfterAFailedLoadAndRestartsOnReturn() throws Exception {
        login();
        // Stores 11 favourites, one more than a page of 10.
        for (int i = 1; i <= 11; i++) RetrofitUtil.addUrlApi(AuthApi.class).collect(i + "", "1").execute();
        server.fail("user.collect/collect_station_list", 500);
        ActivityController<FavoriteActivity> c = Robolectric.buildActivity(FavoriteActivity.class).setup();
        // The first list request fails, so the loading dialog closes without any rows.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = c.get().findViewById(R.id.recyclerview);
        ((RefreshLayout) c.get().findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A count of 1 means that load-more fetched only the eleventh station, the one beyond the
        // first page.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        c.pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() != 1);
        // Coming back lists page 1 from the start, so the station from the second page is not kept
        // alongside it.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
