package com.jh.charing.user_assets.ui.act.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jh.charing.R;
import com.jh.charing.user_assets.MoneyTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Paying a charging order (type 1), as the order list, the detail and "/user/pay" open it. */
public class PaymentActivityTest extends MoneyTestCase {

    private Activity pay(int order) {
        Activity pay = open(PaymentActivity.class, new Intent().putExtra("type", 1).putExtra("id", order));
        shown(pay, "剩余(100.00)");
        return pay;
    }

    /** Enters the payment password in the PayPasswordDialog that 确认支付 opened. */
    private void password(Activity pay, String password) {
        tap(pay, "确认支付");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_pay_password)).setText(password);
    }

    /** The balance box is ticked at start, as the code's payWay 3 is. */
    @Test
    public void balancePaysWithPassword() throws Exception {
        int id = order(4);
        Activity pay = pay(id);
        assertTrue(((CheckBox) pay.findViewById(R.id.balance_check)).isChecked());
        password(pay, "654321");
        shown(pay, "支付密码错误");
        password(pay, PASSWORD);
        shown(pay, "支付成功");
        assertEquals(5, status(id));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(pay.isFinishing());
    }

    /** Balance enough refuses WeChat; enterprise pays alone; a voucher alone cannot pay electricity. */
    @Test
    public void refusals() throws Exception {
        int id = order(4);
        voucher();
        Activity pay = pay(id);
        CheckBox balance = pay.findViewById(R.id.balance_check), we = pay.findViewById(R.id.we_check), env = pay.findViewById(R.id.env_check);
        tap(balance);
        tap(balance);
        tap(we);
        shown(pay, "余额已足够支付!");
        tap(env);
        shown(pay, "如需使用企业支付，请先取消选择其他方式!");
        assertFalse(we.isChecked() || env.isChecked());
        tap(balance);
        tap(pay.findViewById(R.id.check_ticket));
        password(pay, PASSWORD);
        shown(pay, "代金券只能支付服务费，请多选一种支付方式");
        tap(pay.findViewById(R.id.check_ticket));
        tap(env);
        tap(we);
        shown(pay, "选择企业支付后无法选择其他方式!");
        password(pay, PASSWORD);
        shown(pay, "支付成功");
        assertEquals(5, status(id));
    }

    /** Alipay with balance and voucher goes by the payment password: the voucher pays the service fee, the balance the rest. */
    @Test
    public void alipayBalanceAndVoucherPay() throws Exception {
        int id = order(4);
        voucher();
        Activity pay = pay(id);
        tap(pay.findViewById(R.id.ali_check));
        tap(pay.findViewById(R.id.check_ticket));
        password(pay, PASSWORD);
        shown(pay, "支付成功");
        assertEquals(5, status(id));
    }

    /** WeChat and Alipay leave the order unpaid (Alipay's answer is shown); only markPaid pays it. */
    @Test
    public void weChatAndAlipayStayUnpaid() throws Exception {
        int id = order(4);
        Activity pay = pay(id);
        tap(pay.findViewById(R.id.balance_check));
        tap(pay.findViewById(R.id.ali_check));
        tapForTip(pay, "确认支付");
        assertEquals(4, status(id));
        tap(pay.findViewById(R.id.ali_check));
        tap(pay.findViewById(R.id.we_check));
        tap(pay, "确认支付");
        waitFor(() -> server.markPaid(PHONE));
        assertEquals(5, status(id));
    }
}
