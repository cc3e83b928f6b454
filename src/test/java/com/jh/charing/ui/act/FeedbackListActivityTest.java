package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.hjq.demo.app.AppActivity;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.BusinessApi;
import com.jh.charing.user_assets.ui.act.MessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class FeedbackListActivityTest extends AppTestCase {

    @Test
    public void messageCentreFeedbackListAndDetail() throws Exception {
        login();
        RetrofitUtil.addUrlApi(BusinessApi.class).feedback_post("建议增加预约功能", "", PHONE, "", 4, 3).execute();
        Activity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        centre.findViewById(R.id.root3).performClick();
        AppActivity list = (AppActivity) next();
        ViewGroup rows = list.findViewById(R.id.community_recy);
        waitFor(() -> rows.getChildCount() == 1);
        assertTrue(texts(rows).containsAll(Arrays.asList("功能建议", "建议增加预约功能")));

        rows.getChildAt(0).performClick();
        Activity detail = next();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("待处理"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("建议增加预约功能"));

        byText(list.getTitleBar(), "反馈").performClick();
        Intent form = shadowOf(list.getApplication()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName() + " 1", form.getComponent().getClassName() + " " + form.getIntExtra("id", 0));
    }
}
