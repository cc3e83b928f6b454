/*
 * Tests the bank card screen against the server that AppTestCase provides: choosing a card for
 * withdrawal, making a card the default, deleting one, adding one through the bank menu, and
 * paging. Each test logs in, seeds cards with AgentUserApi calls, drives the activities by
 * clicking their views, and then checks both the screen and the server's own list read by
 * serverCards. Each check waits with waitFor until the expected text or count appears, because the
 * lists fill only after a server reply.
 */
package com.jh.charing.user_assets.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jh.charing.AppTestCase;
import com.jh.charing.R;
import com.jh.charing.http.RetrofitUtil;
import com.jh.charing.http.api.AgentUserApi;
import com.jh.charing.http.resp.BankList;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

public class BankCardActivityTest extends AppTestCase {

    /**
     * Reads page 1 of the cards straight from the server, so the assertions check what was stored
     * rather than what the screen shows.
     */
    private List<BankList.DataDTO.BankcardsDTO> serverCards() throws Exception {
        return RetrofitUtil.addUrlApi(AgentUserApi.class).bankcards(1).execute().body().getData().getBankcards();
    }

    @Test
    public void picksSetsDefaultAndDeletesCardsFromWithdrawScreen() throws Exception {
        login();
        AgentUserApi api = RetrofitUtil.addUrlApi(AgentUserApi.class);
        api.addbankcard(1, "深圳分行", "王五", "6222000011112222", 1).execute();
        api.addbankcard(2, "南山支行", "王五", "6225000033334444", 0).execute();
        // Both cards are stored before the app starts, so the card list loads them on its first
        // request.
        Activity main = launch();
        main.findViewById(R.id.line_me).performClick();
        View zz4 = main.findViewById(R.id.zz4);
        // zz4 lives on the Mine tab opened by line_me, so it is clicked only once it is shown.
        waitFor(zz4::isShown);
        zz4.performClick();
        Activity cash = next();
        ((TabLayout) cash.findViewById(R.id.tabLayout)).getTabAt(1).select();
        cash.findViewById(R.id.bind_bank_btn).performClick();
        Activity cards = next();
        View root = cards.getWindow().getDecorView();
        // The list is filled only after its reply arrives; the 招商银行 row marks that moment.
        waitFor(() -> byText(root, "招商银行") != null);
        byText(root, "设为默认").performClick();
        // After the click, the first 设为默认 text found must sit in the 中国工商银行 row, so the label has
        // moved to the card that is not the default.
        waitFor(() -> texts((View) byText(root, "设为默认").getParent()).contains("中国工商银行"));
        assertEquals(1, serverCards().get(0).getIs_default());
        // the first row (the new default, newest first) is deleted; the main screen stays on its tab
        cards.findViewById(R.id.btn_del).performClick();
        // The deleted row is gone once no 招商银行 text is left in the window.
        waitFor(() -> byText(root, "招商银行") == null);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
        // Climbs from the text to the nearest ancestor with a click listener, which is the whole
        // row that picks the card.
        View row = byText(root, "中国工商银行");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertTrue(cards.isFinishing());
        // Robolectric does not pass results between activities by itself, so the cards screen's
        // result intent is handed to the withdraw screen as the reply to the request it started.
        shadowOf(cash).receiveResult(shadowOf(cash).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(cards).getResultIntent());
        // The picked card's number is shown as the bound card.
        assertEquals("6222000011112222", ((TextView) cash.findViewById(R.id.bind_bank_tv)).getText().toString());
    }

    @Test
    public void addsCardWithBankFromServerList() throws Exception {
        login();
        // Opened directly, without the main screen, since only the add flow is tested.
        Activity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        cards.findViewById(R.id.btn_add).performClick();
        Activity add = next();
        View root = add.getWindow().getDecorView();
        // The bank menu is clicked inside the condition, so every retry reopens it until the
        // server's bank list has reached it.
        waitFor(() -> {
            add.findViewById(R.id.bank_choose).performClick();
            return byText(root, "招商银行") != null;
        });
        // Climbs to the direct child of the AdapterView, whose bounds give the touch point inside
        // the menu.
        View item = byText(root, "招商银行");
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> menu = (AdapterView<?>) item.getParent();
        // DialogX takes an item click only after a touch on the menu: a real tap
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Sends a down and then an up event 5 px inside the item's top-left corner, in the
            // menu's own coordinates.
            menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.getLeft() + 5, item.getTop() + 5, 0));
        }
        // The chosen bank's name must show inside bank_choose before the form is filled.
        waitFor(() -> byText(add.findViewById(R.id.bank_choose), "招商银行") != null);
        ((TextView) add.findViewById(R.id.name_et)).setText("王五");
        ((TextView) add.findViewById(R.id.publish_bank_et)).setText("南山支行");
        ((TextView) add.findViewById(R.id.card_num_et)).setText("6225000033334444");
        add.findViewById(R.id.login_btn).performClick();
        waitFor(add::isFinishing);
        // get(0) is the card just added, because it is the only card that this test stores.
        BankList.DataDTO.BankcardsDTO card = serverCards().get(0);
        assertEquals("招商银行", card.getBankname());
        assertEquals("6225000033334444", card.getBankcard_number());
    }

    /** 11 cards: after the second page, coming back to the screen lists page 1 again, no card twice. */
    @Test
    public void returningAfterTheSecondPageListsEachCardOnce() throws Exception {
        login();
        // Stores 11 cards, numbered 10 to 20, which is one more than the 10 rows of the first
        // page.
        for (int i = 10; i <= 20; i++) RetrofitUtil.addUrlApi(AgentUserApi.class).addbankcard(1, "深圳分行", "王五", "62220000111122" + i, 0).execute();
        ActivityController<BankCardActivity> c = Robolectric.buildActivity(BankCardActivity.class).setup();
        RecyclerView list = c.get().findViewById(R.id.rv_order);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((RefreshLayout) c.get().findViewById(R.id.refreshLayout)).autoLoadMore();
        // Advances the main looper 2 s so that the load-more footer can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Pausing and resuming reloads from page 1; a count of 10 rather than 21 shows that the
        // list was replaced and not appended to.
        c.pause().resume();
        // Waits for the count to leave 11 first, so the assertion sees the reloaded list and not
        // the old one.
        waitFor(() -> list.getAdapter().getItemCount() != 11);
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
