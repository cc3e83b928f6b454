/*
 * Opens the FAQ from the settings screen, checks that the two questions are listed in order, and
 * that tapping the second opens an answer page titled with the question whose WebView receives the
 * answer's HTML.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class QuestionActivityTest extends AppTestCase {

    @Test
    public void settingsFaqOpensAnAnswer() {
        Activity system = Robolectric.buildActivity(SystemActivity.class).setup().get();
        system.findViewById(R.id.wenti_tv).performClick();
        Activity faq = next();
        RecyclerView list = faq.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        // The row texts are compared as one joined string, so both the count and the order of the
        // questions are checked.
        assertEquals("[如何开始充电？, 充电费用如何计算？]", texts(list).toString());
        list.getChildAt(1).performClick();
        Activity answer = next();
        waitFor(() -> texts(answer.getWindow().getDecorView()).contains("充电费用如何计算？"));
        WebView desc = answer.findViewById(R.id.desc);
        // The answer body is loaded as HTML data with a base URL, not as a URL, so it is read back
        // through the shadow WebView.
        assertTrue(shadowOf(desc).getLastLoadDataWithBaseURL().data.contains("按时段计价"));
    }
}
