/*
 * News tab tests. The article list is shown and one article opens with its date, title and HTML
 * body in a WebView. A load-more after a failed first page ends in the empty view. Leaving before
 * the list request fails does not crash.
 */
package com.jh.charing.ui.frag;

import static com.jh.charing.ui.frag.HomeFragTest.frag;
import static com.jh.charing.ui.frag.HomeFragTest.leave;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;

import java.time.Duration;

public class NewsFragTest extends AppTestCase {

    @Test
    public void newsTabListsArticlesAndOpensOne() {
        Activity main = launch();
        // The line_community tab shows NewsFrag, as frag(main, NewsFrag.class) below confirms.
        main.findViewById(R.id.line_community).performClick();
        View screen = main.getWindow().getDecorView();
        waitFor(() -> byText(screen, "冬季充电小贴士") != null);
        View row = byText(screen, "冬季充电小贴士");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        shadowOf(main.getApplication()).clearNextStartedActivities();
        row.performClick();
        Activity article = next();
        // The date arrives with the article detail, so it serves as the sign that the screen is
        // filled.
        waitFor(() -> texts(article.getWindow().getDecorView()).contains("2023-03-01"));
        assertTrue(texts(article.getWindow().getDecorView()).contains("冬季充电小贴士"));
        WebView desc = article.findViewById(R.id.desc);
        // The body is loaded as HTML through loadDataWithBaseURL; only its start is checked.
        assertTrue(shadowOf(desc).getLastLoadDataWithBaseURL().data.startsWith("<p>行驶后趁电池温热及时充电。</p>"));
    }

    @Test
    public void pullingUpAfterAFailedFirstPageShowsWhatCame() {
        server.fail("csms/community/article_list", 0);
        Activity main = launch();
        main.findViewById(R.id.line_community).performClick();
        View news = frag(main, NewsFrag.class);
        // The failed first page shows this tip before the load-more is tried.
        waitFor(() -> byText(main.getWindow().getDecorView(), "请求失败，请检查网络") != null);
        ((RefreshLayout) news.findViewById(R.id.refreshLayout)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the load-more, nothing has been loaded, so the no-data view must be visible.
        waitFor(() -> news.findViewById(R.id.nodata_cons).getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingBeforeTheArticlesFailIsNoCrash() throws Exception {
        Activity main = launch();
        server.fail("csms/community/article_list", 0);
        // Opening the tab requests the article list; leave destroys the screen before that failing
        // reply arrives.
        leave(server, launched, () -> main.findViewById(R.id.line_community).performClick());
    }
}
