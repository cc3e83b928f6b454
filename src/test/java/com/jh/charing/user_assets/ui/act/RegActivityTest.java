/*
 * Tests registration reached from the login screen, using the SMS code that the server recorded,
 * and then logs in with the new account.
 */
package com.jh.charing.user_assets.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegActivityTest extends AppTestCase {

    /** Job 3: register from the login screen with phone, SMS code and password; empty fields are refused. */
    @Test
    public void register() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.reg_enter).performClick();
        Activity reg = next();
        // Submitting the empty form must show the input_empty message.
        reg.findViewById(R.id.login_btn).performClick();
        waitFor(() -> texts(reg.getWindow().getDecorView()).contains(reg.getString(R.string.input_empty)));

        String phone = "13900000003";
        ((EditText) reg.findViewById(R.id.tel_et)).setText(phone);
        reg.findViewById(R.id.code_btn).performClick();
        // The server keeps the code it sent, so the test reads it back instead of waiting for a
        // real SMS.
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) reg.findViewById(R.id.code_et)).setText(server.smsCode(phone));
        ((EditText) reg.findViewById(R.id.pass_et)).setText("abc123");
        reg.findViewById(R.id.login_btn).performClick();
        waitFor(() -> texts(reg.getWindow().getDecorView()).contains("注册成功"));
        assertTrue(next() instanceof LoginActivity);
        // A code of 1 means the new phone and password log in.
        assertEquals(1, RetrofitUtil.addUrlApi(AuthApi.class).login(phone, "abc123").execute().body().getCode());
        // Builds a register request without sending it, only to check that the password is not in
        // the URL query.
        assertNull(RetrofitUtil.addUrlApi(AuthApi.class).register(phone, "1234", "abc123").request().url().queryParameter("password"));
    }
}
