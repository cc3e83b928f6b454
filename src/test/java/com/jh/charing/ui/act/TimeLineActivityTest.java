package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.http.resp.TimeLine;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimeLineActivityTest extends AppTestCase {

    private void send(View decor, String text) {
        waitFor(() -> decor.findViewById(R.id.edit_reply_commit) != null);
        ((EditText) decor.findViewById(R.id.edit_reply_commit)).setText(text);
        decor.findViewById(R.id.btn_reply_commit).performClick();
        waitFor(() -> decor.findViewById(R.id.edit_reply_commit) == null);
    }

    private static List<String> comments(BusinessApi api) throws Exception {
        List<String> out = new ArrayList<>();
        for (TimeLine.DataBean.ForumBean.CommentBean c : api.forum_list(1).execute().body().getData().getForum().get(0).getComment()) out.add(c.getContent());
        return out;
    }

    @Test
    public void likesCommentsRepliesAndDeletes() throws Exception {
        login();
        BusinessApi api = RetrofitUtil.addUrlApi(BusinessApi.class);
        RetrofitUtil.addUrlApi(AuthApi.class).forum_post("", "周末哪里充电不排队？", "").execute();
        int forumId = api.forum_list(1).execute().body().getData().getForum().get(0).getId();
        api.forum_comment_post("" + forumId, "科技园晚上人少").execute();

        Activity timeline = feature(launch(), "社区动态");
        RecyclerView list = timeline.findViewById(R.id.community_recy);
        View decor = timeline.getWindow().getDecorView();
        waitFor(() -> texts(list).contains("车主小王：科技园晚上人少"));
        View row = list.getChildAt(0);

        row.findViewById(R.id.like_iv).performClick();
        waitFor(() -> texts(row).contains("取消"));
        assertTrue(texts(row).containsAll(Arrays.asList("(1)", "车主小王,")));
        assertEquals(1, api.forum_list(1).execute().body().getData().getForum().get(0).getThumbup_num());

        row.findViewById(R.id.comment_iv).performClick();
        send(decor, "同问");
        waitFor(() -> texts(row).contains("车主小王：同问"));

        RecyclerView thread = row.findViewById(R.id.comment_recy);
        thread.getChildAt(0).performClick();
        send(decor, "谢谢推荐");
        waitFor(() -> texts(row).contains("车主小王：谢谢推荐"));

        thread.getChildAt(0).performLongClick();
        waitFor(() -> {
            try {
                return comments(api).equals(Arrays.asList("同问", "谢谢推荐"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
