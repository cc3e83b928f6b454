/*
 * Checks the all-stations list reached from the home "more" link: it loads 10 stations, a pull-up
 * adds the 11th, and a row starts the station page with type 2. The second case fails the first
 * page request and expects a pull-up to fetch page 1 rather than page 2.
 */
package com.jh.charing.ui.act;

import static com.jh.charing.ui.frag.HomeFragTest.frag;
import static com.jh.charing.ui.frag.HomeFragTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.ui.frag.HomeFrag;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StationActivityTest extends AppTestCase {

    @Test
    public void allStationsComePagedAndARowOpensItsStation() {
        Activity main = launch();
        frag(main, HomeFrag.class).findViewById(R.id.more_tv).performClick();
        Activity all = next();
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // The first page holds 10 stations and the load-more brings the one remaining, making 11.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((RefreshLayout) all.findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        list.getChildAt(0).performClick();
        Intent pile = started();
        assertEquals(PileActivity.class.getName(), pile.getComponent().getClassName());
        // Rows open the station page with type 2.
        assertEquals(2, pile.getIntExtra("type", 0));
    }

    @Test
    public void pullingUpAfterAFailedFirstPageLoadsPageOne() throws Exception {
        // The station list answers 500 from the start, so opening the screen loads nothing.
        server.fail("charging/Station/stationList", 500);
        Activity all = Robolectric.buildActivity(StationActivity.class).setup().get();
        // Waits for the failed request to finish before pulling up.
        Thread.sleep(500);
        ((RefreshLayout) all.findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView list = all.findViewById(R.id.recyclerView);
        // Ten rows means the pull-up fetched page 1 after the failure, not page 2.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }
}
