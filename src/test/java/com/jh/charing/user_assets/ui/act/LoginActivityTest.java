/*
 * A single Robolectric test drives LoginActivity through its views and then reads the stored
 * session with MmkvUtil. PHONE, PASSWORD and launch come from AppTestCase.
 */
package com.jh.charing.user_assets.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.ui.act.ChargeMainActivity;

import org.junit.Test;

public class LoginActivityTest extends AppTestCase {

    /** Job 1: Mine's avatar opens the login; the unticked privacy box is refused; the login stores the session and reopens the main screen. */
    @Test
    public void loginFromMine() {
        Activity main = launch();
        main.findViewById(R.id.line_me).performClick();
        main.findViewById(R.id.avatar_iv).performClick();
        Activity login = next();
        ((EditText) login.findViewById(R.id.tel_et)).setText(PHONE);
        ((EditText) login.findViewById(R.id.pass_et)).setText(PASSWORD);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> texts(login.getWindow().getDecorView()).contains(login.getString(R.string.readprivacy)));
        // An empty token shows that the refused attempt never reached saving a session.
        assertEquals("", MmkvUtil.getString("token", ""));

        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        assertFalse(MmkvUtil.getString("token", "").isEmpty());
        assertEquals(PHONE, MmkvUtil.getString("phone", ""));
        // The uid 1 is expected for the PHONE account.
        assertEquals(1, MmkvUtil.getInt("uid", 0));
        // The old main screen is finished because a successful login opens a new
        // ChargeMainActivity instead of going back to it.
        assertTrue(main.isFinishing());
        assertTrue(next() instanceof ChargeMainActivity);
        // the password goes in the request's body, not in its address
        assertNull(RetrofitUtil.addUrlApi(AuthApi.class).login(PHONE, PASSWORD).request().url().queryParameter("password"));
    }
}
