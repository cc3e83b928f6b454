package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.app.AppActivity;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;

import org.junit.Test;

public class FeaturesActivityTest extends AppTestCase {

    private static View row(View root, String text) {
        View v = byText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static String next(Activity a) {
        Intent i = shadowOf(a.getApplication()).getNextStartedActivity();
        return i.getComponent().getClassName();
    }

    @Test
    public void homeAllFunctionsOpensEntriesAndTogglesEditMode() {
        Activity main = launch();
        View home = main.getWindow().getDecorView();
        waitFor(() -> byText(home, "全部功能") != null);
        shadowOf(main.getApplication()).clearNextStartedActivities();
        row(home, "全部功能").performClick();
        AppActivity all = (AppActivity) next();
        ViewGroup grid = all.findViewById(R.id.rv_category_list), sections = all.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getChildCount() == 5 && texts(sections).contains("常用功能"));

        grid.getChildAt(2).performClick();
        assertEquals("com.jh.charing.ui.act.FeedbackListActivity", next(all));
        row(sections, "消息中心").performClick();
        assertEquals("com.jh.charing.user_assets.ui.act.MessageActivity", next(all));
        row(sections, "充电资讯").performClick();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());

        View edit = row(sections, "我的爱车").findViewById(R.id.edit_iv);
        assertEquals(View.GONE, edit.getVisibility());
        byText(all.getTitleBar(), "编辑").performClick();
        waitFor(() -> row(sections, "我的爱车").findViewById(R.id.edit_iv).getVisibility() == View.VISIBLE);
        assertEquals("完成", all.getTitleBar().getRightView().getText().toString());
    }
}
