package com.jh.charing.ui.frag;

import static com.jh.charing.ui.frag.HomeFragTest.answer;
import static com.jh.charing.ui.frag.HomeFragTest.clickRow;
import static com.jh.charing.ui.frag.HomeFragTest.frag;
import static com.jh.charing.ui.frag.HomeFragTest.started;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.ui.act.PileActivity;

import org.junit.Test;

public class StationFragTest extends AppTestCase {

    @Test
    public void labelsFilterTheListAndTheMarkersWhichOpenTheStation() {
        Activity a = launch();
        answer(a, true);
        a.findViewById(R.id.line_station).performClick();
        View station = frag(a, StationFrag.class);
        ViewGroup map = (ViewGroup) ((ViewGroup) station.findViewById(R.id.map_parent)).getChildAt(0);
        RecyclerView list = station.findViewById(R.id.station_recy);
        waitFor(() -> byText(list, "0.71km") != null && byText(station.findViewById(R.id.recy_label), "快充") != null);
        assertEquals(10, map.getChildCount());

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
        assertEquals(30.572816, pile.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(104.066801, pile.getDoubleExtra("Longitude", 0), 1e-9);
    }
}
