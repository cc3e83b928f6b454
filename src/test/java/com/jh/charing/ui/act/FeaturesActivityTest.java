/*
 * Tests the all-functions screen opened from home. Grid cells and section cells start their
 * activities or switch the main pager. Edit mode shows an edit icon on each cell, and tapping it
 * adds the function to the account's own list or removes it. The server-side list is checked
 * through mine(), and the home page must show the change after it resumes. A second test fails the
 * navigation request and expects an empty section list.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.app.AppActivity;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.resp.NavResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class FeaturesActivityTest extends AppTestCase {

    /**
     * getNextStartedActivity takes the intent off the queue, so each call reads the next start
     * once; it throws if no activity was started.
     */
    private static String next(Activity a) {
        Intent i = shadowOf(a.getApplication()).getNextStartedActivity();
        return i.getComponent().getClassName();
    }

    /** The account's own functions, as the server keeps them. */
    private static List<String> mine() throws Exception {
        List<String> names = new ArrayList<>();
        // Asks AuthApi.index("") for the account's navigation and collects the names in its
        // default list.
        for (NavResp.DataBean.DefaultBean d : RetrofitUtil.addUrlApi(AuthApi.class).index("").execute().body().getData().getDefaultX()) names.add(d.getName());
        return names;
    }

    @Test
    public void homeAllFunctionsOpensEntriesAndEditsTheAccountsOwn() throws Exception {
        login();
        Activity main = launch();
        View home = main.getWindow().getDecorView();
        AppActivity all = features(main);
        ViewGroup grid = all.findViewById(R.id.rv_category_list), sections = all.findViewById(R.id.recyclerView);
        // The grid must hold 5 cells and the sections must have loaded before any cell is clicked.
        waitFor(() -> grid.getChildCount() == 5 && texts(sections).contains("社区动态"));

        grid.getChildAt(2).performClick();
        assertEquals("com.jh.charing.ui.act.FeedbackListActivity", next(all));
        cell(sections, "消息中心").performClick();
        assertEquals("com.jh.charing.user_assets.ui.act.MessageActivity", next(all));
        cell(sections, "充电资讯").performClick();
        // This entry starts no activity; it turns the main screen's pager to page 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());

        View edit = cell(sections, "我的爱车").findViewById(R.id.edit_iv);
        // Edit icons stay GONE until the title bar's edit button is tapped, after which that
        // button reads "done".
        assertEquals(View.GONE, edit.getVisibility());
        byText(all.getTitleBar(), "编辑").performClick();
        waitFor(() -> cell(sections, "我的爱车").findViewById(R.id.edit_iv).getVisibility() == View.VISIBLE);
        assertEquals("完成", all.getTitleBar().getRightView().getText().toString());
        // Tapping the icons adds the community-news entry and removes the my-car entry. The wait
        // polls the server through mine(), and checked exceptions are rethrown as AssertionError
        // so the lambda compiles.
        cell(sections, "社区动态").findViewById(R.id.edit_iv).performClick();
        cell(sections, "我的爱车").findViewById(R.id.edit_iv).performClick();
        waitFor(() -> {
            try {
                return mine().contains("社区动态") && !mine().contains("我的爱车");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // back on the home page, which reloads its nav on resume
        main.findViewById(R.id.line_home).performClick();
        waitFor(() -> ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem() == 0);
        // Pausing and resuming the launched activity triggers the home page's reload on resume, so
        // the edited list shows up there.
        launched.pause().resume();
        waitFor(() -> byText(home, "社区动态") != null);
        assertFalse(texts(home).contains("我的爱车"));
        assertTrue(texts(home).contains("消息中心"));
    }

    @Test
    public void aFailedMenuRequestLeavesTheListsEmpty() throws Exception {
        server.fail("charging/Navigation/index", 500);
        Activity all = Robolectric.buildActivity(FeaturesActivity.class).setup().get();
        // The sleep lets the failing request answer, and idling runs its callback; the section
        // list must then have no children.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) all.findViewById(R.id.recyclerView)).getChildCount());
    }
}
