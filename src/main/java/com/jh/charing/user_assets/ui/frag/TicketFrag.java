/*
 * Marked deprecated. It is a two-tab ticket view whose tabs, coupon_tv and money_tv, swap selected
 * and unselected backgrounds on click, plus an info panel whose visibility isShow toggles.
 */
package com.jh.charing.user_assets.ui.frag;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.demo.app.AppFragment;
import com.jh.charing.user_assets.R;
import com.jh.charing.user_assets.ui.act.money.TicketActivity;

@Deprecated
public class TicketFrag extends AppFragment<TicketActivity> {
    private TextView coupon_tv;
    private TextView money_tv;
    private LinearLayout info_line;
    private int status = 0;
    /**
     * Tracks whether the last toggle showed info_line. It starts false, so the first toggle makes
     * the panel visible.
     */
    private boolean isShow;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_ticket;
    }

    public TicketFrag(int status) {
        this.status = status;
    }

    @Override
    protected void initView() {
        coupon_tv = findViewById(R.id.coupon_tv);
        money_tv = findViewById(R.id.money_tv);
        info_line = findViewById(R.id.info_line);
        // Only these two views get this fragment as their click listener here.
        setOnClickListener(coupon_tv, money_tv);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // After a click exactly one tab carries a _sel background. A selected coupon_tv pairs with
        // a plain right tab, and a selected money_tv pairs with a plain left tab.
        if (view.getId() == R.id.coupon_tv) {
            money_tv.setBackground(getDrawable(R.drawable.shape_ticket_right));
            coupon_tv.setBackground(getDrawable(R.drawable.shape_ticket_left_sel));
        } else if (view.getId() == R.id.money_tv) {
            money_tv.setBackground(getDrawable(R.drawable.shape_ticket_right_sel));
            coupon_tv.setBackground(getDrawable(R.drawable.shape_ticket_left));
        } else if (view.getId() == R.id.info_show_iv || view.getId() == R.id.info_tv) {
            if (isShow) {
                info_line.setVisibility(View.GONE);
            } else {
                info_line.setVisibility(View.VISIBLE);
            }
            isShow = !isShow;
        }
    }
}
