/*
 * Robolectric tests of the WeChat login and binding flows. Each test drives screens by clicks, and
 * the wechat helper delivers a SendAuth.Resp carrying a chosen code as if WeChat had answered.
 * Login state is read from the token and phone stored by MmkvUtil.
 */
package com.jh.charing.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.ui.act.ChargeMainActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

public class WXEntryActivityTest extends AppTestCase {

    /** Jobs 2 and 4: a new WeChat user lands on the main screen asked to bind a phone, binds one, and later logs in with WeChat alone. */
    @Test
    public void wechatLoginThenBindPhone() {
        Activity main = launch();
        main.findViewById(R.id.line_me).performClick();
        main.findViewById(R.id.avatar_iv).performClick();
        Activity login = next();
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        // The privacy box must be ticked before the WeChat icon starts authorisation.
        login.findViewById(R.id.login_wechat_ic).performClick();
        Activity wx = wechat("wx-new");
        waitFor(wx::isFinishing);
        // A successful WeChat login closes both the callback screen and the login screen and opens
        // ChargeMainActivity.
        assertTrue(login.isFinishing());
        main = next();
        assertTrue(main instanceof ChargeMainActivity);
        main.findViewById(R.id.line_me).performClick();
        TextView nick = main.findViewById(R.id.nick_tv);
        // A WeChat-only account has no phone, so the nickname reads "点击绑定手机号" and opens the phone
        // form.
        assertEquals("点击绑定手机号", nick.getText().toString());

        nick.performClick();
        Activity reg = next();
        ((EditText) reg.findViewById(R.id.tel_et)).setText("13900000002");
        reg.findViewById(R.id.code_btn).performClick();
        // The SMS code exists only after the server handles code_btn's request, so it is waited
        // for before being typed.
        waitFor(() -> server.smsCode("13900000002") != null);
        ((EditText) reg.findViewById(R.id.code_et)).setText(server.smsCode("13900000002"));
        ((EditText) reg.findViewById(R.id.pass_et)).setText("654321");
        reg.findViewById(R.id.login_btn).performClick();
        // A stored token marks the bind as done, and the stored phone must be the number just
        // bound.
        waitFor(() -> !MmkvUtil.getString("token", "").isEmpty());
        assertEquals("13900000002", MmkvUtil.getString("phone", ""));
        assertTrue(next() instanceof ChargeMainActivity);

        // Clearing the token logs out; the same code "wx-new" must then log in again without a
        // phone step.
        MmkvUtil.save("token", "");
        wx = wechat("wx-new");
        waitFor(wx::isFinishing);
        assertFalse(MmkvUtil.getString("token", "").isEmpty());
    }

    /** Job 5: the logged-in account binds WeChat from the account screen. */
    @Test
    public void bindWechat() throws Exception {
        // The account is logged in first, so the bind attaches WeChat to PHONE.
        login();
        Activity main = launch();
        main.findViewById(R.id.line_me).performClick();
        main.findViewById(R.id.setting_iv).performClick();
        next().findViewById(R.id.acount_iv).performClick();
        next().findViewById(R.id.bind_we_tv).performClick();
        Activity wx = wechat("wx-bind");
        waitFor(() -> texts(wx.getWindow().getDecorView()).contains("绑定成功"));
        assertTrue(wx.isFinishing());
        // Logging in with "wx-bind" must return the account whose mobile is PHONE, proving the
        // bind reached the server.
        assertEquals(PHONE, RetrofitUtil.addUrlApi(AuthApi.class).wxlogin("wx-bind").execute().body()
                .getData().getUserinfo().getMobile());
    }

    /** WeChat answering the authorisation request with this code. */
    private static Activity wechat(String code) {
        // Wraps the code in a SendAuth.Resp and passes it to the overload taking the response,
        // returning the activity it gives back.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        return wechat(resp);
    }
}
