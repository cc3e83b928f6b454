/*
 * Checks the PileInter service. With a logged-in app, its socket connects, which the
 * WebSocketConnecting flag in MMKV marks. Actions sent to the server through FlowApi then make the
 * pile's Lock and Pile messages arrive on EventBus, and the two subscriber methods collect them in
 * events. The second test builds the service alone and waits for the connection and the "oook"
 * broadcast. It then destroys the service and checks that the flag clears and that no Rec receiver
 * is left registered.
 */
package com.jh.charing.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.hjq.demo.other.MmkvUtil;
import com.jh.charing.AppTestCase;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.FlowApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.List;

/** Job 37: the pile socket connects, logs in and posts the pile's messages on EventBus. */
public class PileInterTest extends AppTestCase {

    /**
     * EventBus delivers on the posting thread, which can be the socket's thread, while waitFor
     * lambdas read this list on the test thread, so a copy-on-write list is used.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void on(Lock lock) {
        events.add(lock);
    }

    @Subscribe
    public void on(Pile pile) {
        events.add(pile);
    }

    @Test
    public void postsLockAndPileMessages() throws Exception {
        login();
        launch();
        waitFor(() -> MmkvUtil.getBool("WebSocketConnecting"));
        // Registered only once the socket is up, so messages from before the connection are not
        // collected and events.get(0) is the first message after plugging.
        EventBus.getDefault().register(this);
        FlowApi api = RetrofitUtil.addUrlApi(FlowApi.class);
        // The order id from orderAdd(1) feeds both startCharge and the realtime-data request
        // below.
        int order = api.orderAdd(1).execute().body().getData().getOrder_id();
        // Pulling the gun out and plugging it back in on pile A10001 makes the pile send a Lock
        // message; the first collected event must be that Lock, with state 2.
        server.plug("A10001", false);
        server.plug("A10001", true);
        waitFor(() -> !events.isEmpty());
        assertEquals(2, ((Lock) events.get(0)).getData().getState());
        api.startCharge(order).execute();
        api.orderRealtimeData(order + "").execute();
        // Waits for a Pile message with sonType 2, then checks that some Pile message carries code
        // 3. The two conditions are checked independently, so they may come from different
        // messages.
        waitFor(() -> events.stream().anyMatch(e -> e instanceof Pile && ((Pile) e).getData().getSonType() == 2));
        assertTrue(events.stream().anyMatch(e -> e instanceof Pile && ((Pile) e).getData().getCode() == 3));
        EventBus.getDefault().unregister(this);
    }

    /** A destroyed service closes its socket and lets its receiver go. */
    @Test
    public void destroyClosesSocket() {
        // Only create() is run, with no start command, so the socket must open from creation
        // alone.
        ServiceController<PileInter> pile = Robolectric.buildService(PileInter.class).create();
        // Registered after Rec, so Robolectric hands it the login broadcast only after Rec.
        AtomicBoolean loginSent = new AtomicBoolean();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loginSent.set(true);
            }
        }, new IntentFilter("oook"), Context.RECEIVER_NOT_EXPORTED);
        waitFor(() -> MmkvUtil.getBool("WebSocketConnecting"));
        waitFor(loginSent::get);
        // After destroy the flag must turn false, and the application's receivers must no longer
        // include a PileInter.Rec.
        pile.destroy();
        waitFor(() -> !MmkvUtil.getBool("WebSocketConnecting"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.getBroadcastReceiver() instanceof PileInter.Rec));
    }
}
