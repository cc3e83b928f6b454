/*
 * Tests that the home screen's message icon opens a message centre, whose two entries list
 * platform messages and an empty order list, each under its own title.
 */
package com.jh.charing.user_assets.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.hjq.demo.app.AppActivity;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;

import org.junit.Test;

public class MessageActivityTest extends AppTestCase {

    @Test
    public void homeMessagesListsPlatformAndOrderMessages() throws Exception {
        login();
        Activity main = launch();
        // Clears the queue of started activities before msg_iv is clicked, so the next() calls
        // below find what these clicks started.
        shadowOf(main.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.msg_iv).performClick();
        Activity centre = next();
        centre.findViewById(R.id.root_system).performClick();
        AppActivity platform = (AppActivity) next();
        waitFor(() -> texts(platform.findViewById(R.id.recyclerview)).contains("欢迎使用充电服务。"));
        // The second text in the title bar is the screen's title.
        assertEquals("平台消息", texts(platform.getTitleBar()).get(1));

        centre.findViewById(R.id.root_order).performClick();
        AppActivity order = (AppActivity) next();
        // The order list is empty, so the no-data view is shown in place of rows.
        waitFor(() -> order.findViewById(R.id.nodata_cons).getVisibility() == View.VISIBLE);
        assertEquals("订单消息", texts(order.getTitleBar()).get(1));
    }
}
