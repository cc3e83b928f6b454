/*
 * Drives the scan-to-charge flows: a pile's QR code is fed back to the screen as a scanner result,
 * and the test follows which screen opens next and what the server records for the order. The
 * helpers grant the camera, answer the scanner, open a station page and create orders directly
 * through the API, so each case can set up server state (unpaid order, unplugged gun, parking
 * lock, empty balance) before touching the UI. The expected paths are charging, paying, topping
 * up, lowering a lock, waiting for the gun and switching guns.
 */
package com.jh.charing.ui.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AuthApi;
import com.jh.charing.user_assets.ui.act.money.BalanceActivity;
import com.jh.charing.user_assets.ui.act.money.PaymentActivity;
import com.jh.charing.util.Helper;
import com.king.zxing.CameraScan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 30–34: scanning a pile and starting, continuing or giving up a charge. */
public class NoChargeActivityTest extends ChargeTestCase {

    /**
     * The scanned text is this prefix followed by the device code, e.g. "A10001".
     */
    private static final String QR = "https://charging.example/device_code/";

    /** Taps the button and answers the scanner it opens with the pile's QR code. */
    private void scan(Activity a, String device) {
        // With the camera already granted, tapping the button starts the scanner activity directly
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.login_btn).performClick();
        // The scanner the tap started is answered with RESULT_OK and the QR text, as if the user
        // had scanned the pile.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(CameraScan.SCAN_RESULT, QR + device));
    }

    /**
     * Opens the station page for station id 1 with type 2, set up through the full activity
     * lifecycle.
     */
    private Activity station() {
        return Robolectric.buildActivity(PileActivity.class, new Intent(RuntimeEnvironment.getApplication(), PileActivity.class)
                .putExtra("type", 2).putExtra("id", 1)).setup().get();
    }

    /**
     * Creates an order on the given gun through the API and returns its id; later cases use it to
     * leave an open order before the UI is used.
     */
    private static int order(int gun) throws Exception {
        return api().orderAdd(gun).execute().body().getData().getOrder_id();
    }

    @Test
    public void scanIconScansAndStartsCharging() throws Exception {
        login();
        main().findViewById(R.id.scan_iv).performClick();
        Activity nc = follow();
        scan(nc, "A10001");
        tap(nc, "开始充电");
        tap(nc, "是的");
        Activity charging = follow();
        assertEquals(ChargingActivity.class, charging.getClass());
        // After confirming, the server's current order is expected to be in state 5, and its id
        // must match the one handed to the charging screen.
        assertEquals(5, api().myOrder().execute().body().getData().getState());
        assertEquals(api().myOrder().execute().body().getData().getOrder_id(), charging.getIntent().getIntExtra("order", 0));
    }

    @Test
    public void unpaidOrderGoesToPayAndLowBalanceToTopUp() throws Exception {
        login();
        // Starting and then ending the charge leaves a finished order, which the scan icon must
        // send to payment instead of the scanner.
        int o = order(1);
        api().startCharge(o).execute();
        api().endCharge(o).execute();
        Activity main = main();
        main.findViewById(R.id.scan_iv).performClick();
        Activity pay = follow();
        assertEquals(PaymentActivity.class, pay.getClass());
        assertEquals(o, pay.getIntent().getIntExtra("id", 0));
        // The payment screen receives the order id and type 1.
        assertEquals(1, pay.getIntent().getIntExtra("type", 0));

        // a new account has no balance
        RetrofitUtil.addUrlApi(AuthApi.class).smsSend("13900000009", "register").execute();
        // The SMS code is read back from the fake server, so registration can finish without a
        // real message.
        RetrofitUtil.addUrlApi(AuthApi.class).register("13900000009", server.smsCode("13900000009"), "123456").execute();
        // Switches the app's session to the new, empty-balance account before scanning again.
        Helper.login(RetrofitUtil.addUrlApi(AuthApi.class).login("13900000009", "123456").execute().body().getData().getUserinfo().getToken(), "", "13900000009");
        main.findViewById(R.id.scan_iv).performClick();
        Activity nc = follow();
        scan(nc, "A10001");
        // Scanning with no balance must raise the top-up prompt; the confirm button then leads to
        // the balance screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足，请充值"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        assertEquals(BalanceActivity.class, follow().getClass());
    }

    @Test
    public void stationPageScanStartsCharging() throws Exception {
        login();
        Activity pile = station();
        scan(pile, "A10002");
        Activity nc = follow();
        tap(nc, "开始充电");
        tap(nc, "是的");
        assertEquals(ChargingActivity.class, follow().getClass());
    }

    @Test
    public void parkingLowersTheLockThenTheGunCharges() throws Exception {
        login();
        Activity main = main();
        main.findViewById(R.id.scan_iv).performClick();
        Activity nc = follow();
        // Pile "B20001" is used for the parking-lock path: the first scan asks the user to park
        // rather than offering to charge.
        scan(nc, "B20001");
        waitFor(() -> byText(nc.getWindow().getDecorView(), "请点击立即停车") != null);
        nc.findViewById(R.id.login_btn).performClick();
        // The same button now lowers the lock; only after that does a second scan of the same pile
        // offer "开始充电".
        waitFor(() -> byText(nc.getWindow().getDecorView(), "地锁已降下，请停车") != null);

        main.findViewById(R.id.scan_iv).performClick();
        Activity again = follow();
        scan(again, "B20001");
        tap(again, "开始充电");
        tap(again, "是的");
        assertEquals(ChargingActivity.class, follow().getClass());
    }

    @Test
    public void waitingOrderStartsWhenTheGunIsPlugged() throws Exception {
        login();
        main();
        int o = order(1);
        // With an open order on a gun that reports unplugged, the scan shows "继续充电" and waits
        // instead of starting.
        server.plug("A10001", false);
        Activity pile = station();
        scan(pile, "A10001");
        Activity nc = follow();
        waitFor(() -> byText(nc.getWindow().getDecorView(), "继续充电") != null);
        // Plugging the gun in on the server moves the screen to charging on its own, carrying the
        // order created above.
        server.plug("A10001", true);
        Activity charging = follow();
        assertEquals(ChargingActivity.class, charging.getClass());
        assertEquals(o, charging.getIntent().getIntExtra("order", 0));
    }

    @Test
    public void unpluggedGunCanBeSwitched() throws Exception {
        login();
        Activity main = main();
        int o = order(1);
        server.plug("A10001", false);
        // With an open order and an unplugged gun, the scan icon opens the waiting screen
        // directly, so no scan result is fed here.
        main.findViewById(R.id.scan_iv).performClick();
        Activity nc = follow();
        tap(nc, "继续充电");
        Activity charging = follow();
        tap(charging, "好的");
        Activity retry = follow();
        assertEquals(NoChargeActivity.class, retry.getClass());
        tap(retry, "确定");
        tap(retry, "换枪");
        assertEquals(ChargeMainActivity.class, follow().getClass());
        // Choosing "换枪" returns to the main screen and leaves the server's order in state 0.
        assertEquals(0, api().myOrder().execute().body().getData().getState());
    }
}
