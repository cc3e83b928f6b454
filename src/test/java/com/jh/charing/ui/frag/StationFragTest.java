/*
 * Station tab tests. After location is granted, the station list shows distances and the map holds
 * one marker view per station. Tapping a label filters both the list and the markers, and a marker
 * or a row opens PileActivity with the station's id and coordinates. Labels must filter from page
 * one after a load-more, keep applying after a resume, and combine when more than one is checked.
 */
package com.jh.charing.ui.frag;

import static com.jh.charing.ui.frag.HomeFragTest.answer;
import static com.jh.charing.ui.frag.HomeFragTest.clickRow;
import static com.jh.charing.ui.frag.HomeFragTest.frag;
import static com.jh.charing.ui.frag.HomeFragTest.leave;
import static com.jh.charing.ui.frag.HomeFragTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.ui.act.PileActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;

import java.time.Duration;

public class StationFragTest extends AppTestCase {

    @Test
    public void labelsFilterTheListAndTheMarkersWhichOpenTheStation() {
        Activity a = launch();
        // Location is granted at launch, so rows carry distances such as 0.71km.
        answer(a, true);
        a.findViewById(R.id.line_station).performClick();
        View station = frag(a, StationFrag.class);
        // The map container's first child holds one view per station marker, 10 for the first
        // page.
        ViewGroup map = (ViewGroup) ((ViewGroup) station.findViewById(R.id.map_parent)).getChildAt(0);
        RecyclerView list = station.findViewById(R.id.station_recy);
        waitFor(() -> byText(list, "0.71km") != null && byText(station.findViewById(R.id.recy_label), "快充") != null);
        assertEquals(10, map.getChildCount());

        // The 快充 label leaves one station, so the list and the markers both shrink to one.
        clickRow(station.findViewById(R.id.recy_label), "快充");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, map.getChildCount());
        map.getChildAt(0).performClick();
        Intent pile = started();
        assertEquals(PileActivity.class.getName(), pile.getComponent().getClassName());
        assertEquals(1, pile.getIntExtra("id", 0));

        clickRow(list, "科技园充电站");
        pile = started();
        assertEquals(1, pile.getIntExtra("id", 0));
        // A list row also passes the station's coordinates under latitude and Longitude.
        assertEquals(30.572816, pile.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(104.066801, pile.getDoubleExtra("Longitude", 0), 1e-9);
    }

    /** A label after more pages shows page 1 of its stations; labels kept checked over a resume still filter. */
    @Test
    public void labelsAfterMorePagesAndAResumeFilterFromPageOneWithEveryCheckedLabel() throws Exception {
        Activity a = launch();
        answer(a, true);
        a.findViewById(R.id.line_station).performClick();
        View station = frag(a, StationFrag.class), labels = station.findViewById(R.id.recy_label);
        RecyclerView list = station.findViewById(R.id.station_recy);
        waitFor(() -> byText(list, "0.71km") != null && byText(labels, "快充") != null);
        ((RefreshLayout) station.findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The load-more brings the list to 11 before any label is tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        clickRow(labels, "快充");
        // The filtered list restarts at page one, so only the one 快充 station remains, not 11 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        launched.pause().resume();
        // 快充 stays checked across the resume; with 免费停车 also checked, both apply together and no
        // station matches.
        clickRow(labels, "免费停车");
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        server.fail("charging/Station/stationList", 0);
        // Tapping another label starts a station request that is made to fail, and the screen is
        // destroyed before that reply.
        leave(server, launched, () -> clickRow(labels, "24小时"));
    }
}
