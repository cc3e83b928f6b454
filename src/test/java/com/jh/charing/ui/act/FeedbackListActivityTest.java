/*
 * Checks, under Robolectric, that feedback posted through the business API appears in the feedback
 * list reached from the message centre, opens its detail, and that the title-bar action opens the
 * feedback form. A second case makes the list endpoint fail, then pulls up repeatedly and checks
 * that paging recovers without duplicate pages. Both cases log in first and post their feedback
 * through the API, so the screens read it back from the fake server rather than from local state.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.app.AppActivity;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.user_assets.ui.act.MessageActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

public class FeedbackListActivityTest extends AppTestCase {

    @Test
    public void messageCentreFeedbackListAndDetail() throws Exception {
        login();
        // Exactly one entry is posted, so the list is expected to hold a single row whose category
        // and text are both checked.
        RetrofitUtil.addUrlApi(BusinessApi.class).feedback_post("建议增加预约功能", "", PHONE, "", 4, 3).execute();
        Activity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        centre.findViewById(R.id.root3).performClick();
        AppActivity list = (AppActivity) next();
        ViewGroup rows = list.findViewById(R.id.community_recy);
        // Rows are bound after an asynchronous request, so the assertion waits until the one row
        // exists instead of reading the view at once.
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(texts(rows).containsAll(Arrays.asList("功能建议", "建议增加预约功能")));

        rows.getChildAt(0).performClick();
        Activity detail = next();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("待处理"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("建议增加预约功能"));

        // The class name and the "id" extra are compared as one string, so a failure shows both
        // values together; the form is expected to open with id 1.
        byText(list.getTitleBar(), "反馈").performClick();
        Intent form = shadowOf(list.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName() + " 1", form.getComponent().getClassName() + " " + form.getIntExtra("id", 0));
    }

    /** Page 1 fails, then a load-more: pulling up still brings pages 1 and 2 once each; coming back starts at page 1. */
    @Test
    public void failedPagesAreAskedForAgainAndReturningStartsAtPageOne() throws Exception {
        login();
        // Eleven entries make the list span two pages, since the test expects 10 rows after the
        // first page and 11 after the second.
        for (int i = 0; i < 11; i++) RetrofitUtil.addUrlApi(BusinessApi.class).feedback_post("反馈" + i, "", PHONE, "", 4, 3).execute();
        server.fail("csms/feedback/feedback_list", 500);
        ActivityController<FeedbackListActivity> c = Robolectric.buildActivity(FeedbackListActivity.class).setup();
        RecyclerView rows = c.get().findViewById(R.id.community_recy);
        RefreshLayout pull = c.get().findViewById(R.id.refreshLayout);
        // Gives the failing first-page request time to finish before the pull-up, so the load-more
        // starts from the failed state.
        Thread.sleep(500);
        pull.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Even though page 1 failed on open, the load-more is expected to fetch page 1, giving 10
        // rows rather than 0 or a skipped page.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        server.fail("csms/feedback/feedback_list", 0);
        // Two pull-ups with the endpoint answering again must end at 11 rows, which means page 2
        // is added once and page 1 is not appended again.
        for (int i = 0; i < 2; i++) {
            pull.autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Thread.sleep(500);
        }
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // Pausing and resuming reloads the list; 10 rows afterwards shows the reload starts again
        // at page 1 and replaces the 11 rows.
        c.pause().resume();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, rows.getAdapter().getItemCount());
    }
}
