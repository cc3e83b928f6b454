/*
 * Searches stations from the home search hint, checks that a keyword with surrounding spaces finds
 * one station, then reopens search to see the keyword kept in the history and clears it after
 * confirming. The last step checks that the server's search log is emptied too, not only the list
 * on screen.
 */
package com.jh.charing.ui.act;

import static com.jh.charing.ui.frag.HomeFragTest.frag;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.ui.frag.HomeFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SearchActivityTest extends AppTestCase {

    @Test
    public void searchFindsStationsAndKeepsAHistoryClearedAfterAsking() throws Exception {
        login();
        Activity main = launch();
        frag(main, HomeFrag.class).findViewById(R.id.tv_test_hint).performClick();
        Activity search = next();
        ((EditText) search.findViewById(R.id.tv_test_hint)).setText(" 福田 ");
        search.findViewById(R.id.search_tv).performClick();
        RecyclerView found = next().findViewById(R.id.recyclerView);
        waitFor(() -> found.getAdapter().getItemCount() == 1 && byText(found, "福田停车场充电站") != null);

        frag(main, HomeFrag.class).findViewById(R.id.tv_test_hint).performClick();
        Activity again = next();
        RecyclerView history = again.findViewById(R.id.rv_keywords);
        // The history lists the keyword by the text "福田".
        waitFor(() -> byText(history, "福田") != null);
        again.findViewById(R.id.clear_all).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        byText(ask.getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> history.getAdapter().getItemCount() == 0);
        // The server's search log must also be empty after clearing.
        assertEquals(0, RetrofitUtil.addUrlApi(BusinessApi.class).searchlog().execute().body().getData().size());
    }
}
