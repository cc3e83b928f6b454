/*
 * Exercises the main screen after launch. The service hotline from the config request is stored in
 * MMKV, and an update dialog offers version 1.2.0. Each of the four bottom tabs moves the
 * ViewPager and highlights only its own icon and label. A first back press only warns, and a
 * second one finishes the activity.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ChargeMainActivityTest extends AppTestCase {

    /** Start: tabs switch page, icon and label; config stores the hotline; the newer version is offered; back twice exits. */
    @Test
    public void start() {
        Activity main = launch();
        // The hotline and the update dialog come from separate requests, so the wait covers both
        // before either is asserted.
        waitFor(() -> !MmkvUtil.getString(MmkvUtil.ServiceTel, "").isEmpty() && update() != null);
        assertEquals("400-800-8888", MmkvUtil.getString(MmkvUtil.ServiceTel, ""));
        assertTrue(texts(update().getWindow().getDecorView()).contains("1.2.0"));
        update().dismiss();

        ViewPager pager = main.findViewById(R.id.vp_home_pager);
        int[] tabs = {R.id.line_home, R.id.line_station, R.id.line_community, R.id.line_me};
        int[] icons = {R.id.icon_home, R.id.nav_station_iv, R.id.icon_community, R.id.icon_mine};
        int[] on = {R.mipmap.f01_on, R.mipmap.f02_on, R.mipmap.f04_on, R.mipmap.f05_on};
        int[] labels = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4};
        int blue = main.getColor(R.color.text_blue);
        // The tabs are clicked from last to first, so every click moves the pager away from its
        // current page, which starts at 0. Clicking tab 0 first would pass without any change.
        for (int t = 3; t >= 0; t--) {
            main.findViewById(tabs[t]).performClick();
            assertEquals(t, pager.getCurrentItem());
            for (int k = 0; k < 4; k++) {
                ImageView icon = main.findViewById(icons[k]);
                // Only the selected tab shows its _on mipmap and the text_blue label. For example,
                // with t = 2, only icon_community has f04_on and only tv3 is blue.
                assertEquals(k == t, shadowOf(icon.getDrawable()).getCreatedFromResId() == on[k]);
                assertEquals(k == t, ((TextView) main.findViewById(labels[k])).getCurrentTextColor() == blue);
            }
        }

        // The first press only shows the "press again to exit" toast and keeps the activity.
        // Idling the looper for 300 ms after the second press lets any posted finish run before
        // isFinishing is checked.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the first shown dialog that is still showing and holds the "new version found" text,
     * or null while none does.
     */
    private static Dialog update() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains("发现新版本")) {
                return d;
            }
        }
        return null;
    }
}
