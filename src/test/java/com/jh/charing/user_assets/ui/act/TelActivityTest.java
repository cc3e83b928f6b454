/*
 * Tests changing the bound phone from the account screen, using the server's recorded SMS code,
 * and confirms that the new number logs in.
 */
package com.jh.charing.user_assets.ui.act;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TelActivityTest extends AppTestCase {

    /** Job 8: change the bound phone from the account screen (its WeChat line is not the phone); sending a code without a phone is refused. */
    @Test
    public void changePhone() throws Exception {
        login();
        Activity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The WeChat line reads 去绑定, which shows it is a separate binding line and not the phone.
        assertEquals("去绑定", ((TextView) account.findViewById(R.id.bind_we_tv)).getText().toString());
        account.findViewById(R.id.tel_tv).performClick();
        Activity tel = next();
        // Asking for a code with no phone typed must be refused with 请填写手机号.
        tel.findViewById(R.id.code_btn).performClick();
        waitFor(() -> texts(tel.getWindow().getDecorView()).contains("请填写手机号"));

        String phone = "13900000004";
        ((EditText) tel.findViewById(R.id.new_tel_et)).setText(phone);
        tel.findViewById(R.id.code_btn).performClick();
        waitFor(() -> server.smsCode(phone) != null);
        ((EditText) tel.findViewById(R.id.fankui_tv)).setText(server.smsCode(phone));
        tel.findViewById(R.id.login_btn).performClick();
        waitFor(() -> texts(tel.getWindow().getDecorView()).contains("手机号已更换"));
        // Logging in with the new phone and the old PASSWORD returns code 1, so the change was
        // stored on the server.
        assertEquals(1, RetrofitUtil.addUrlApi(AuthApi.class).login(phone, PASSWORD).execute().body().getCode());
    }
}
