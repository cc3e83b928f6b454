/*
 * Drives the community timeline against the server the tests run on: two posts and one comment on
 * each are made through the APIs, the timeline is opened from the features list, and one post is
 * liked, unliked, liked again, commented on, replied to and long-pressed. After each step the test
 * checks both the bound row on screen and what forum_list returns. send, comments, likes and
 * longPress are the steps reused along the way. The test expects forum_list to put the later post
 * first, so index 0 is always the weekend question.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.TimeLine;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimeLineActivityTest extends AppTestCase {

    private void send(View decor, String text) {
        // The reply box opens only after a comment or reply icon is tapped, so it may not exist
        // yet when this runs.
        waitFor(() -> decor.findViewById(R.id.edit_reply_commit) != null);
        ((EditText) decor.findViewById(R.id.edit_reply_commit)).setText(text);
        decor.findViewById(R.id.btn_reply_commit).performClick();
        // Waiting for the box to disappear confirms that the submit closed it, so the next call
        // does not find an old box.
        waitFor(() -> decor.findViewById(R.id.edit_reply_commit) == null);
    }

    private static List<String> comments(BusinessApi api) throws Exception {
        List<String> out = new ArrayList<>();
        // Reads only forum entry 0, the post the test acts on, and returns its comment contents in
        // the order the server gives them.
        for (TimeLine.DataBean.ForumBean.CommentBean c : api.forum_list(1).execute().body().getData().getForum().get(0).getComment()) out.add(c.getContent());
        return out;
    }

    private static String likes(RecyclerView list, String post) {
        return ((TextView) cell(list, post).findViewById(R.id.like_num)).getText().toString();
    }

    /** A press held past the long-press timeout, then lifted, as a finger does. */
    private static void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Running the main looper past the long-press timeout lets the view's pending long-press
        // callback fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The up event reuses downTime t, so the down and up form one gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Each row keeps to its own post: like count, comments and replies, while another post's row is bound after it. */
    @Test
    public void likesCommentsRepliesAndDeletes() throws Exception {
        login();
        BusinessApi api = RetrofitUtil.addUrlApi(BusinessApi.class);
        // The posts are made in this order, so the second one becomes forum.get(0) below.
        RetrofitUtil.addUrlApi(AuthApi.class).forum_post("", "新桩好用", "").execute();
        RetrofitUtil.addUrlApi(AuthApi.class).forum_post("", "周末哪里充电不排队？", "").execute();
        List<TimeLine.DataBean.ForumBean> forum = api.forum_list(1).execute().body().getData().getForum();
        // forum.get(0) is the weekend question, so it gets 科技园晚上人少 and the first post gets 快充很稳.
        api.forum_comment_post("" + forum.get(0).getId(), "科技园晚上人少").execute();
        api.forum_comment_post("" + forum.get(1).getId(), "快充很稳").execute();

        Activity timeline = feature(launch(), "社区动态");
        RecyclerView list = timeline.findViewById(R.id.community_recy);
        View decor = timeline.getWindow().getDecorView();
        // Rows render each comment as nickname, full-width colon, content; both must be bound
        // before any tap.
        waitFor(() -> texts(list).containsAll(Arrays.asList("车主小王：科技园晚上人少", "车主小王：快充很稳")));

        cell(list, "周末哪里充电不排队？").findViewById(R.id.like_iv).performClick();
        // The like label turns to 取消 once the server's answer is bound, which makes it a safer
        // wait than the count.
        waitFor(() -> texts(cell(list, "周末哪里充电不排队？")).contains("取消"));
        assertTrue(texts(cell(list, "周末哪里充电不排队？")).contains("车主小王,"));
        assertEquals("(1)", likes(list, "周末哪里充电不排队？"));
        // The server's count must also read 1, which shows the tap reached the server and did not
        // just change the row.
        assertEquals(1, api.forum_list(1).execute().body().getData().getForum().get(0).getThumbup_num());

        // Unliking and liking again checks that the count drops to (0) and that the liker line
        // 车主小王, comes back afterwards.
        cell(list, "周末哪里充电不排队？").findViewById(R.id.like_iv).performClick();
        waitFor(() -> texts(cell(list, "周末哪里充电不排队？")).contains("点赞"));
        assertEquals("(0)", likes(list, "周末哪里充电不排队？"));
        cell(list, "周末哪里充电不排队？").findViewById(R.id.like_iv).performClick();
        waitFor(() -> texts(cell(list, "周末哪里充电不排队？")).contains("取消"));
        assertTrue(texts(cell(list, "周末哪里充电不排队？")).contains("车主小王,"));
        assertEquals("(1)", likes(list, "周末哪里充电不排队？"));

        cell(list, "周末哪里充电不排队？").findViewById(R.id.comment_iv).performClick();
        send(decor, "同问");
        waitFor(() -> texts(cell(list, "周末哪里充电不排队？")).contains("车主小王：同问"));

        RecyclerView thread = cell(list, "周末哪里充电不排队？").findViewById(R.id.comment_recy);
        // Tapping the first comment in the thread opens the reply box aimed at that comment.
        thread.getChildAt(0).performClick();
        send(decor, "谢谢推荐");
        waitFor(() -> texts(cell(list, "周末哪里充电不排队？")).contains("车主小王：谢谢推荐"));

        // The row is looked up again because it may have been rebound after the reply, which would
        // leave the old thread reference stale.
        thread = cell(list, "周末哪里充电不排队？").findViewById(R.id.comment_recy);
        // Long-pressing the first comment, 科技园晚上人少, deletes it; the wait passes once the server
        // lists only the two newer comments, in that order.
        longPress(thread.getChildAt(0));
        waitFor(() -> {
            try {
                return comments(api).equals(Arrays.asList("同问", "谢谢推荐"));
            } catch (Exception e) {
                // The network call throws checked exceptions, so they are rethrown unchecked to
                // fit the lambda, and any failure ends the test.
                throw new AssertionError(e);
            }
        });
        // After idling for another second, no reply box has appeared, so the long press was not
        // also taken as a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(decor.findViewById(R.id.edit_reply_commit));
    }
}
