/*
 * Walks the cooperation flow: it opens the join feature from the launched app, then the
 * site-cooperation form, and fills in name, phone and address. It chooses province, city and
 * district from a dialog whose lists load one level at a time. Submitting without remarks must
 * keep the form open with an "incomplete" message, while a complete form finishes with a success
 * message. A second test opens the form against a failing province list and checks that it stays
 * open.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CooperActivityTest extends AppTestCase {

    /**
     * Climbs from the view showing the text to the RecyclerView's direct child, the item row that
     * takes the click. byText must find the text and a RecyclerView ancestor must exist, or the
     * walk fails.
     */
    private static void pick(View root, String text) {
        View v = byText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void siteCooperationIsSubmittedOnlyWhenComplete() {
        Activity cooper = feature(launch(), "合作加盟");
        cooper.findViewById(R.id.coop_btn).performClick();
        Activity form = next();
        View screen = form.getWindow().getDecorView();
        assertTrue(texts(screen).contains("场地合作"));
        ((EditText) form.findViewById(R.id.name_et)).setText("王先生");
        ((EditText) form.findViewById(R.id.tel_et)).setText(PHONE);
        ((EditText) form.findViewById(R.id.address_et)).setText("科技园南区12号停车场");

        form.findViewById(R.id.area_choose_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View picker = dialog.getWindow().getDecorView();
        // Each level's list arrives only after the previous pick, so every pick waits for its next
        // name to appear in the dialog.
        waitFor(() -> byText(picker, "广东省") != null);
        pick(picker, "广东省");
        waitFor(() -> byText(picker, "深圳市") != null);
        pick(picker, "深圳市");
        waitFor(() -> byText(picker, "南山区") != null);
        pick(picker, "南山区");
        // Picking the district closes the dialog and puts the district name into the area field.
        assertFalse(dialog.isShowing());
        assertEquals("南山区", ((TextView) form.findViewById(R.id.area_choose_tv)).getText().toString());
        // The remarks field is still empty here, so this submit must be refused.
        form.findViewById(R.id.login_btn).performClick(); // no remarks
        waitFor(() -> texts(screen).contains("请填写完整信息"));
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.note_et)).setText("可提供20个车位");
        form.findViewById(R.id.login_btn).performClick();
        waitFor(form::isFinishing);
        assertTrue(texts(screen).contains("提交成功"));
    }

    /** The province list answers with an error status: the form stays open, with nothing to pick yet. */
    @Test
    public void aFailedProvinceListKeepsTheForm() throws Exception {
        server.fail("csms/cooperation/province_list", 500);
        Activity form = Robolectric.buildActivity(CooperSubmitActivity.class).setup().get();
        // The sleep lets the failing request answer off the main thread, and idling the main
        // looper then runs whatever the activity posted for that answer.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isFinishing());
    }
}
