/*
 * Robolectric test of the income list, filled by one charge on the user's own pile. It checks that
 * switching tabs changes which rows appear, and that picking a date in the dialog narrows the list
 * to that day.
 */
package com.jh.charing.user_assets.ui.act.money;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.google.android.material.tabs.TabLayout;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class IncomeActivityTest extends AppTestCase {

    @Test
    public void listsIncomeByTabAndDate() throws Exception {
        login();
        // Creates the income record for pile P1001 that the first tab is expected to list.
        MyPileActivityTest.chargeOnOwnPile();
        Activity a = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> byText(root, "充电桩编号:P1001") != null);
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // The second tab must not show the pile row; going back to tab 0 brings the row, with its
        // 30 share, back.
        tabs.getTabAt(1).select();
        waitFor(() -> byText(root, "充电桩编号:P1001") == null);
        tabs.getTabAt(0).select();
        waitFor(() -> byText(root, "产权比例：30") != null);
        a.findViewById(R.id.search_root).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((DatePicker) d.findViewById(R.id.dp_date_picker)).updateDate(2020, 0, 2);
        // updateDate takes a zero-based month, so (2020, 0, 2) is 2020-01-02. No income exists on
        // that day, so the row disappears and the date text appears.
        d.findViewById(R.id.tv_date_confirm).performClick();
        waitFor(() -> byText(root, "2020-01-02") != null && byText(root, "产权比例：30") == null);
    }
}
