package com.jh.charing.user_assets.ui.act.money;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AgentOrderActivityTest extends AppTestCase {

    @Test
    public void listsPileOrdersOfPickedDay() throws Exception {
        login();
        MyPileActivityTest.chargeOnOwnPile();
        Activity a = Robolectric.buildActivity(AgentOrderActivity.class).setup().get();
        waitFor(() -> byText(a.getWindow().getDecorView(), "车主小王") != null);
        assertEquals("1", ((TextView) a.findViewById(R.id.can_cash_tv)).getText().toString());
        a.findViewById(R.id.tv_test_hint).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        DatePicker picker = d.findViewById(R.id.dp_date_picker);
        picker.updateDate(2020, 0, 2);
        d.findViewById(R.id.tv_date_confirm).performClick();
        waitFor(() -> byText(a.getWindow().getDecorView(), "车主小王") == null);
        assertEquals("2020-01-02", ((TextView) a.findViewById(R.id.et1)).getText().toString());
    }
}
