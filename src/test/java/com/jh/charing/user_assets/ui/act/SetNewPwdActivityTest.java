package com.jh.charing.user_assets.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SetNewPwdActivityTest extends AppTestCase {

    /** Job 6: reset the login password from the login screen; a differing confirmation is refused. */
    @Test
    public void resetLoginPassword() throws Exception {
        Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.tv_forget).performClick();
        Activity set = next();
        ((EditText) set.findViewById(R.id.et_tel)).setText(PHONE);
        submit(set, "111111", "222222", PHONE);
        waitFor(() -> texts(set.getWindow().getDecorView()).contains("请填写完整或填写相同密码"));
        assertFalse(set.isFinishing());

        submit(set, "111111", "111111", PHONE);
        waitFor(set::isFinishing);
        assertEquals(1, RetrofitUtil.addUrlApi(AuthApi.class).login(PHONE, "111111").execute().body().getCode());
    }

    /** Job 7: set the payment password from the account screen. */
    @Test
    public void setPaymentPassword() throws Exception {
        login();
        Robolectric.buildActivity(AccountActivity.class).setup().get().findViewById(R.id.arrow6).performClick();
        Activity set = next();
        submit(set, "654321", "654321", PHONE);
        waitFor(set::isFinishing);
        assertTrue(texts(set.getWindow().getDecorView()).contains("支付密码已设置"));
    }

    /** Types the passwords, then asks for the SMS code in the safety dialog and confirms with it. */
    private void submit(Activity set, String pwd, String confirm, String phone) {
        ((EditText) set.findViewById(R.id.tel_et)).setText(pwd);
        ((EditText) set.findViewById(R.id.code_et)).setText(confirm);
        set.findViewById(R.id.commite).performClick();
        Dialog safe = ShadowDialog.getLatestDialog();
        safe.findViewById(R.id.tv_safe_send).performClick();
        // A code from an earlier send may still be stored, so wait for this send's reply to close the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        ((EditText) safe.findViewById(R.id.et_safe_code)).setText(server.smsCode(phone));
        safe.findViewById(R.id.tv_safe_confirm).performClick();
    }
}
