/*
 * Robolectric test of the ticket screen, started with an empty intent. It checks that choosing
 * "余额" gives it the selected background while "代金券" keeps the plain one.
 */
package com.jh.charing.user_assets.ui.act.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jh.charing.R;
import com.jh.charing.user_assets.MoneyTestCase;

import org.junit.Test;

public class TicketActivityTest extends MoneyTestCase {

    /** Started directly: three tabs; 余额 / 代金券 switch which half looks selected. */
    @Test
    public void tickets() {
        Activity tickets = open(TicketActivity.class, new Intent());
        tap(tickets, "已过期");
        tap(tickets, "余额");
        // getCreatedFromResId gives the drawable resource the background was inflated from, so the
        // check is on which shape each half uses.
        assertEquals(R.drawable.shape_ticket_right_sel, shadowOf(byText(tickets.getWindow().getDecorView(), "余额").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_ticket_left, shadowOf(byText(tickets.getWindow().getDecorView(), "代金券").getBackground()).getCreatedFromResId());
    }
}
